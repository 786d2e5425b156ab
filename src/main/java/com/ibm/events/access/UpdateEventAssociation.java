package com.ibm.events.access;

import org.eclipse.hyades.logging.events.cbe.AssociationEngine;

/**
 * Associates more events with an event, by an association engine.
 */
public class UpdateEventAssociation extends EventChangeRequest {

    private static final long serialVersionUID = 1L;

    private final AssociationEngine associationEngine;
    private final String[] additionalResolvedEvents;

    /**
     * @param globalInstanceId the global instance id of the event.
     * @param associationEngine the association engine.
     * @param additionalResolvedEvents the global instance ids of the events to associate.
     */
    public UpdateEventAssociation(String globalInstanceId, AssociationEngine associationEngine,
            String[] additionalResolvedEvents) {
        super(globalInstanceId);
        this.associationEngine = associationEngine;
        this.additionalResolvedEvents = additionalResolvedEvents;
    }

    public int getChangeRequestType() {
        return 5;
    }

    public AssociationEngine getAssociationEngine() {
        return associationEngine;
    }

    public String[] getAdditionalResolvedEvents() {
        return additionalResolvedEvents;
    }
}
