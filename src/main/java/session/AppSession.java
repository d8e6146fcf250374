package session;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * Static state and helpers shared by the screens: the violation being edited and the file path behind
 * a content Uri.
 */
public final class AppSession {
    /** Plate number ("number-suffix") and plate category (issue place) of the violation being edited. */
    public static String plateText, plateCategory;

    /** The other fields of the violation being edited, as the list row held them. */
    public static String governorateCode, violationKind, country, ownerId, plateType, ownerName, locationCode,
            violationTime, date;

    /** The date chosen on the list screen and the document serial of the violation being edited. */
    public static String selectedDate, recordId;

    /** The charges of the violation being edited. */
    public static List selectedDocuments;

    /** The attachment picked while editing; cleared when an edit starts. */
    public static Object attachment;

    /**
     * Not instantiable: everything here is static, so values last for the process and any reader
     * sees the last write.
     */
    private AppSession() {
    }

    /**
     * The "_data" column (the file path) of the first row the content resolver gives for the Uri
     * and selection, or null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The file-path column of media and file providers; other providers may not expose it.
        final String column = "_data";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // A null cursor or an empty result both fall through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException when the provider's result has no _data column.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            // The finally block closes the cursor on the early return and when query or getString
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
