/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's ContextDataElement (not the product's
 * code): a context (e.g. a correlation id) an event belongs to.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface ContextDataElement {

    String getName();

    void setName(String value);

    String getType();

    void setType(String value);

    String getContextValue();

    void setContextValue(String value);

    String getContextId();

    void setContextId(String value);
}
