package res;

/**
 * Attribute arrays read from the styled attributes of views.
 */
public abstract class Styleable {
    /**
     * The attributes of AppCompatTextView.
     */
    public static final int[] textViewAttrs = androidx.appcompat.R.styleable.AppCompatTextView;
}
