package cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A card whose padding is its shadow plus its content padding: contentPadding holds the content
 * padding, shadowBounds the space the shadow takes.
 */
public class CardView extends FrameLayout {
    /**
     * Both rects are final. Callers change their fields rather than replacing them.
     */
    public final Rect contentPadding = new Rect();
    public final Rect shadowBounds = new Rect();

    public CardView(Context context) {
        super(context);
    }

    /**
     * Sets the card's own padding.
     */
    public static void applyPadding(CardView card, int left, int top, int right, int bottom) {
        // The values are applied as given; contentPadding and shadowBounds are not added here.
        card.setPadding(left, top, right, bottom);
    }
}
