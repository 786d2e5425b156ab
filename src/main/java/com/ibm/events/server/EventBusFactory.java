package com.ibm.events.server;

import com.ibm.events.EventsException;
import com.ibm.events.bus.EventBusLocal;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Gives the local view of the event bus bound under a JNDI name.
 */
public class EventBusFactory {

    public static EventBusLocal getEventBusLocal(String jndiName) throws EventsException {
        try {
            return (EventBusLocal) new InitialContext().lookup(jndiName);
        } catch (NamingException e) {
            throw new EventsException(e);
        }
    }
}
