package edit;

import android.widget.EditText;

/**
 * Input helper of an EditText; helper does the work.
 */
public final class EditTextHelper {
    public final EditText editText;
    public final InputHelper helper;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
        // Each EditText gets its own helper, which starts enabled.
        this.helper = new InputHelper();
    }
}
