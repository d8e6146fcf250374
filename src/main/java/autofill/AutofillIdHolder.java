package autofill;

/**
 * Holds a view's autofill id (an android.view.autofill.AutofillId from API 26 on).
 */
public final class AutofillIdHolder {
    public final Object value;

    /**
     * Kept as Object; callers cast to AutofillId only on API 26 and later.
     */
    public AutofillIdHolder(Object value) {
        this.value = value;
    }
}
