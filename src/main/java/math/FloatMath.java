package math;

import android.os.Build;
import android.view.View;

import autofill.AutofillIdHolder;

/**
 * View helpers.
 */
public abstract class FloatMath {
    /**
     * The view's autofill id, or null before API 26.
     */
    public static AutofillIdHolder autofillIdOf(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdHolder(view.getAutofillId());
        }
        return null;
    }
}
