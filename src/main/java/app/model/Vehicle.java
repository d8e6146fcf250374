package app.model;

import org.json.JSONObject;

/**
 * One of the user's vehicles as the vehicle list builds it for a licence renewal; every field
 * starts null.
 */
public final class Vehicle {
    /** Server id of the vehicle. */
    public String id;

    /** Plate number, plate type code and name, plate issue place code; licence card number. */
    public String platNo, platTypeCode, platTypeName, platIssuePlaceCode, licenseNo;

    /** Owner: personal id, birth date, citizen number, names (Arabic, Latin) and serial kind. */
    public String personalId, birthDate, citizenNo, ownerName, ownerLatinName, personSerialKind;

    /** Issue and expiry dates of the vehicle licence. */
    public String licenseIssueDate, licenseExpiryDate;

    /** Sections of the server's answer: current request, violations, "can request" and licences. */
    public JSONObject currentRequest, violations, canRequest, vehiclesLicences;
}
