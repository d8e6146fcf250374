package session;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Static state and helpers shared by the screens: the violation being edited, the lifecycle owner
 * of a view tree and the file path behind a content Uri.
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

    private static final Map<View, LifecycleOwner> lifecycleOwners = new WeakHashMap<>();

    private AppSession() {
    }

    /**
     * The lifecycle owner set on the view or the nearest of its parents, or null.
     */
    public static LifecycleOwner getLifecycleOwner(View view) {
        Object current = view;
        while (current instanceof View) {
            LifecycleOwner owner = lifecycleOwners.get(current);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ((View) current).getParent();
            current = parent;
        }
        return null;
    }

    /**
     * Sets the lifecycle owner of the view tree rooted at the view.
     */
    public static void setLifecycleOwner(View view, LifecycleOwner owner) {
        lifecycleOwners.put(view, owner);
    }

    /**
     * The "_data" column (the file path) of the first row the content resolver gives for the Uri
     * and selection, or null when there is none.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = "_data";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
