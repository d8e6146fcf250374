package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a title and value pair; the views are assigned after construction.
 */
public final class TextRowHolder extends t3.f1_2 {

    public TextView titleView;
    public TextView valueView;

    public TextRowHolder(View itemView) {
        super(itemView);
    }
}
