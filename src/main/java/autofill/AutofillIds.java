package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

/**
 * Autofill ids of views (API 26 and later) and of their virtual children (API 29 and later).
 */
public abstract class AutofillIds {
    /**
     * The view's autofill id, or null before API 26.
     */
    public static AutofillIdHolder autofillIdOf(View view) {
        // The check keeps getAutofillId, added in API 26, from running on older devices.
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdHolder(view.getAutofillId());
        }
        return null;
    }

    /**
     * ContentCaptureSession exists from API 29 on, so callers must check the level first.
     */
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId parentId, long virtualChildId) {
        return session.newAutofillId(parentId, virtualChildId);
    }
}
