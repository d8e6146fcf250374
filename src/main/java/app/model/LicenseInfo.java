package app.model;

import org.json.JSONObject;

/**
 * One driving licence card as the licence list builds it from the server's answer and the renewal
 * screen shows it; every field starts null.
 */
public final class LicenseInfo {
    /** The whole answer and its parts: request details, current request, expiry info, "can request", licence. */
    public JSONObject response, reqDetails, currentReq, expInfo, canReq, driverLicense;

    /** Holder's names (Arabic, Latin), birth date, blood type, citizen and id card numbers. */
    public String fullNameAr, fullNameEn, birthDate, bloodType, citizenNo, idCardNo;

    /** Registration centre, licence number and "centre-number" as shown; expiry date. */
    public String centerNo, licenseNo, licenseKey, expirationDate;

    /** Licence class symbol and name. */
    public String classSymbol, className;
}
