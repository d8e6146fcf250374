package util;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Small static helpers of the vehicle and violation forms: field errors, plate backgrounds,
 * spinner selection tests and string building. Callers use several names for the same helper.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Shows the string resId as the error of the input layout. */
    public static void showError(Activity activity, int resId, TextInputLayout layout) {
        // The error shows on the layout, not on the EditText inside it.
        layout.setError(activity.getString(resId));
    }

    /** Shows the string resId as the error of the text field. */
    public static void showError(Activity activity, int resId, EditText field) {
        field.setError(activity.getString(resId));
    }

    /**
     * The same as showError for a layout.
     */
    public static void showFieldError(Activity activity, int resId, TextInputLayout layout) {
        showError(activity, resId, layout);
    }

    /** Sets the drawable resId as the background of the view. */
    public static void applyBackground(Activity activity, int resId, View view) {
        // Loads through the activity's resources, so its current configuration chooses the
        // drawable variant.
        view.setBackground(activity.getResources().getDrawable(resId));
    }

    /**
     * The same as applyBackground.
     */
    public static void setBackgroundRes(Activity activity, int resId, View view) {
        applyBackground(activity, resId, view);
    }

    /** True when the spinner's selected item reads exactly text. */
    public static boolean isSpinnerItem(Spinner spinner, String text) {
        // Needs a selection: getSelectedItem is null when there is none, and toString then throws.
        // The match is exact and case-sensitive.
        return spinner.getSelectedItem().toString().equals(text);
    }

    /**
     * The same as isSpinnerItem.
     */
    public static boolean selectedIs(Spinner spinner, String text) {
        return isSpinnerItem(spinner, text);
    }

    /**
     * The same as isSpinnerItem.
     */
    public static boolean matchesSelected(Spinner spinner, String text) {
        return isSpinnerItem(spinner, text);
    }

    /**
     * The same as isSpinnerItem.
     */
    public static boolean selectionEquals(Spinner spinner, String text) {
        return isSpinnerItem(spinner, text);
    }

    /** Appends the field's text and then the separator. */
    public static void appendFieldText(EditText field, StringBuilder builder, String separator) {
        // The separator follows every field, the last one too.
        builder.append(field.getText().toString()).append(separator);
    }

    /** The base URL followed by the path part. */
    public static String buildUrl(String base, String part) {
        // Plain concatenation: no slash is added or removed, so exactly one side must supply it.
        return base + part;
    }
}
