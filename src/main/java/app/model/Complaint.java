package app.model;

import java.util.List;

/**
 * One locally stored violation document, as the database helper reads it; every field starts null.
 */
public final class Complaint {
    /** Document serial (key of the document and edit tables) and the server's reference id ("0" = not sent). */
    public String id, refId;

    /** "1" once the document was sent; "1" when an edit request is pending. */
    public String postStatus, editRequest;

    /** Plate: number, type, issue place, the governorate code shown on it and the country. */
    public String plateNumber, plateType, plateIssuePlace, govCode, country;

    /**
     * Centre number, governorate code, violation kind and location code of the document, all kept
     * as text.
     */
    public String centerNo, governorateCode, violationKind, locationCode;

    /** Location name, time, date (yyyy-MM-dd) and "date time" as shown. */
    public String violationLocation, violationTime, date, violationDatetime;

    /**
     * The total is text like every other field, so it must be parsed before any arithmetic.
     */
    public String total, ownerId, ownerName;

    /** The charges: header = violation code, body = its name, footer = amount. */
    public List<TextTriple> charges;
}
