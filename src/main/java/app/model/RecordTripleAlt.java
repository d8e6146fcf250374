/*
 * Holds code, message and detail strings as plain public fields.
 */
package app.model;

public final class RecordTripleAlt {
    public String code;
    public String message;
    public String detail;
}
