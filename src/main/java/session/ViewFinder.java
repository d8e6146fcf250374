package session;

/**
 * Static form hub for the vehicle screens. The add and edit dialogs and the add reply write the
 * values here; the vehicle request and TrafficDatabaseHelper.saveMyVehicle read them.
 */
public final class ViewFinder {
    /** Plate number, plate issue flag (governorate), country, plate type and licence type ids. */
    public static String plateNumber, plateFlag, countryId, platTypeId, licenceTypeId;

    /** Licence card number ("center-card"). */
    public static String payload;

    /** Owner national number and mobile. */
    public static String ownerNationalNo, ownerMobile;

    /** Record date and the pending/sync flags of a new record, the user id and the error text. */
    public static String date, pendingFlag, syncFlag, userId, errorText;

    /** Values of the server's add reply. */
    public static String refId, vehicleRefId, approvedAlt, statusFlag, message;

    /** Plate composed on the edit screen. */
    public static String plateCode;

    /**
     * Not instantiable: the form lives only in these static fields, which last for the process and
     * are never reset here.
     */
    private ViewFinder() {
    }
}
