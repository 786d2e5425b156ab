/*
 * A change request of type 1 in which severity, priority, repeat count and elapsed time are each
 * optional. Each value stays null until its setter runs, and the matching isXSet method reports
 * whether it was given.
 */
package com.ibm.events.access;

/**
 * Sets attributes of an event: priority, repeat count and elapsed time; severity only if it is not
 * set yet.
 */
public class UpdateEventAttribute extends EventChangeRequest {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are boxed so that null can mean "not set", which a primitive could not express.
     */
    private Short severity;
    private Short priority;
    private Short repeatCount;
    private Long elapsedTime;

    public UpdateEventAttribute(String globalInstanceId) {
        super(globalInstanceId);
    }

    public int getChangeRequestType() {
        return 1;
    }

    /**
     * The getters unbox their field. Calling one before its setter throws NullPointerException, so
     * check the matching isXSet method first.
     */
    public short getSeverity() {
        return severity;
    }

    public void setSeverity(short severity) {
        this.severity = severity;
    }

    public boolean isSeveritySet() {
        return severity != null;
    }

    public short getPriority() {
        return priority;
    }

    public void setPriority(short priority) {
        this.priority = priority;
    }

    public boolean isPrioritySet() {
        return priority != null;
    }

    public short getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(short repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isRepeatCountSet() {
        return repeatCount != null;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public boolean isElapsedTimeSet() {
        return elapsedTime != null;
    }
}
