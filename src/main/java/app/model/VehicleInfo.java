package app.model;

import org.json.JSONObject;

/**
 * One row of the user's vehicle list, as read from the server's vehicle list; every field starts
 * null (false, 0).
 */
public final class VehicleInfo {
    /** Server id of the vehicle. */
    public String id;

    /** Plate number, plate type code and name, issue place code and country code. */
    public String plateNo, plateTypeCode, plateTypeName, plateIssuePlaceCode, plateCountryCode;

    /** Licence card number and card type id; "approved" and "rejected" flags ("0"/"1"). */
    public String licenseNo, cardTypeId, approved, rejected;

    /** Personal id and mobile given with the vehicle; the owner's citizen number. */
    public String personalId, mobile, citizenNo;

    /** Owner type: "0" a person, "1" a company. */
    public String ownerType;

    /** The owning company, the licence order and the current renewal request. */
    public JSONObject company, order, currentRequest;

    /** Whether the licence can be renewed or edited, and the time left on it. */
    public boolean canRenew, canEdit;
    /**
     * Time left on the licence, split into days, months and years; all three stay 0 until set, so
     * 0 alone does not mean expired.
     */
    public int days, months, years;
}
