/*
 * Stand-in of the TPTP Common Base Event 1.0.1 model's CommonBaseEventImpl (not the product's
 * code): a plain, serializable event.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;

/**
 * Holds each attribute of an event in a plain field and takes equality, hashing, printing and
 * serialization from ModelObject. The optional numbers are boxed, so their getters give 0 while
 * unset and the isSet methods tell an unset value from a set 0. The list getters return the
 * event's own lists, which callers fill directly.
 */
public class CommonBaseEventImpl extends ModelObject implements CommonBaseEvent {

    private static final long serialVersionUID = 1L;

    private String globalInstanceId, version, extensionName, localInstanceId, creationTime, msg;
    private Short severity, priority, repeatCount;
    private Long sequenceNumber, elapsedTime;
    private MsgDataElement msgDataElement;
    private Situation situation;
    private ComponentIdentification sourceComponentId, reporterComponentId;
    private final List<ContextDataElement> contextDataElements = new ArrayList<>();
    private final List<ExtendedDataElement> extendedDataElements = new ArrayList<>();
    private final List<AssociatedEvent> associatedEvents = new ArrayList<>();
    private final List<String> any = new ArrayList<>();

    public String getGlobalInstanceId() { return globalInstanceId; }
    public void setGlobalInstanceId(String value) { globalInstanceId = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { version = value; }
    public String getExtensionName() { return extensionName; }
    public void setExtensionName(String value) { extensionName = value; }
    public String getLocalInstanceId() { return localInstanceId; }
    public void setLocalInstanceId(String value) { localInstanceId = value; }
    public String getCreationTime() { return creationTime; }
    public void setCreationTime(String value) { creationTime = value; }
    public long getCreationTimeAsLong() { return toMillis(creationTime); }

    public short getSeverity() { return severity == null ? 0 : severity; }
    public void setSeverity(short value) { severity = value; }
    public boolean isSetSeverity() { return severity != null; }
    public short getPriority() { return priority == null ? 0 : priority; }
    public void setPriority(short value) { priority = value; }
    public boolean isSetPriority() { return priority != null; }
    public short getRepeatCount() { return repeatCount == null ? 0 : repeatCount; }
    public void setRepeatCount(short value) { repeatCount = value; }
    public boolean isSetRepeatCount() { return repeatCount != null; }
    public long getSequenceNumber() { return sequenceNumber == null ? 0 : sequenceNumber; }
    public void setSequenceNumber(long value) { sequenceNumber = value; }
    public boolean isSetSequenceNumber() { return sequenceNumber != null; }
    public long getElapsedTime() { return elapsedTime == null ? 0 : elapsedTime; }
    public void setElapsedTime(long value) { elapsedTime = value; }
    public boolean isSetElapsedTime() { return elapsedTime != null; }

    public String getMsg() { return msg; }
    public void setMsg(String value) { msg = value; }
    public MsgDataElement getMsgDataElement() { return msgDataElement; }
    public void setMsgDataElement(MsgDataElement value) { msgDataElement = value; }
    public Situation getSituation() { return situation; }
    public void setSituation(Situation value) { situation = value; }
    public ComponentIdentification getSourceComponentId() { return sourceComponentId; }
    public void setSourceComponentId(ComponentIdentification value) { sourceComponentId = value; }
    public ComponentIdentification getReporterComponentId() { return reporterComponentId; }
    public void setReporterComponentId(ComponentIdentification value) { reporterComponentId = value; }

    public List<ContextDataElement> getContextDataElements() { return contextDataElements; }
    public List<ExtendedDataElement> getExtendedDataElements() { return extendedDataElements; }
    public List<AssociatedEvent> getAssociatedEvents() { return associatedEvents; }
    public List<String> getAny() { return any; }
    public void addAny(String value) { any.add(value); }
}
