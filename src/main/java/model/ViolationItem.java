package model;

/** One selected violation detail: its serial and the serial of its document. */
public final class ViolationItem {
    /**
     * Both fields are public and null until assigned.
     */
    public String serial;
    public String documentId;
}
