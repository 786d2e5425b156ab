/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's CommonBaseEvent (not the product's code):
 * an event: its attributes, component ids, situation, message, context, extended data and
 * associations. Implemented by impl.CommonBaseEventImpl.
 */
package org.eclipse.hyades.logging.events.cbe;

import java.util.List;

public interface CommonBaseEvent {

    String getGlobalInstanceId();

    void setGlobalInstanceId(String value);

    String getVersion();

    void setVersion(String value);

    String getExtensionName();

    void setExtensionName(String value);

    String getLocalInstanceId();

    void setLocalInstanceId(String value);

    /** The creation time as an xsd:dateTime. */
    String getCreationTime();

    void setCreationTime(String value);

    /** The creation time in milliseconds since 1970 (UTC). */
    long getCreationTimeAsLong();

    short getSeverity();

    void setSeverity(short value);

    boolean isSetSeverity();

    short getPriority();

    void setPriority(short value);

    boolean isSetPriority();

    short getRepeatCount();

    void setRepeatCount(short value);

    boolean isSetRepeatCount();

    long getSequenceNumber();

    void setSequenceNumber(long value);

    boolean isSetSequenceNumber();

    long getElapsedTime();

    void setElapsedTime(long value);

    boolean isSetElapsedTime();

    String getMsg();

    void setMsg(String value);

    MsgDataElement getMsgDataElement();

    void setMsgDataElement(MsgDataElement value);

    Situation getSituation();

    void setSituation(Situation value);

    ComponentIdentification getSourceComponentId();

    void setSourceComponentId(ComponentIdentification value);

    ComponentIdentification getReporterComponentId();

    void setReporterComponentId(ComponentIdentification value);

    List<ContextDataElement> getContextDataElements();

    List<ExtendedDataElement> getExtendedDataElements();

    List<AssociatedEvent> getAssociatedEvents();

    /** The other XML elements of the event, each as XML text. */
    List<String> getAny();

    void addAny(String value);
}
