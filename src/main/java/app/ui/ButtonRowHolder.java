/*
 * Holds a list row's label and two buttons; the constructor leaves all three null until the caller
 * assigns them.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class ButtonRowHolder extends RecyclerView.ViewHolder {

    public TextView label;
    public Button firstButton;
    public Button secondButton;

    public ButtonRowHolder(View itemView) {
        super(itemView);
    }
}
