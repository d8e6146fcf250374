package d0;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.runtime.Composer;

import java.util.HashMap;

import app.modifier.ChainElement;

/**
 * Composes content into a view group: text becomes TextViews, surfaces become coloured frames, and
 * provided values apply to the content they are provided for. Every composition starts from
 * nothing, so nothing is ever skipped.
 */
public final class z_2 implements Composer {
    public final HashMap<Object, Object> provided = new HashMap<>();
    public ViewGroup current;

    public z_2(ViewGroup root) {
        this.current = root;
    }

    /**
     * Whether the current group may be skipped.
     */
    public boolean x() {
        return false;
    }

    /**
     * Skips to the end of the current group.
     */
    public void P() {
    }

    /**
     * Starts a group with the given key.
     */
    public void S(int key) {
    }

    /**
     * Ends the current group.
     */
    public void q(boolean changed) {
    }

    /**
     * The value of the local for the content being composed.
     */
    public Object k(Object local) {
        return provided.containsKey(local) ? provided.get(local) : ((y2_2) local).defaultValue;
    }

    /**
     * Composes content with the given values provided, then restores the previous ones.
     */
    public void provide(t1_2[] values, Runnable content) {
        HashMap<Object, Object> saved = new HashMap<>(provided);
        for (t1_2 value : values) {
            provided.put(value.local, value.value);
        }
        content.run();
        provided.clear();
        provided.putAll(saved);
    }

    /**
     * Composes content inside a frame filled with the given colour.
     */
    public void surface(long color, Runnable content) {
        FrameLayout frame = new FrameLayout(current.getContext());
        frame.setBackgroundColor(s0.k_2.toArgb(color));
        current.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup parent = current;
        current = frame;
        content.run();
        current = parent;
    }

    @Override
    public void emitText(String text, ChainElement modifier) {
        TextView view = new TextView(current.getContext());
        view.setText(text);
        long color = ((s0.k_2) k(b0.e_2.a)).a;
        if (color != s0.k_2.f) {
            view.setTextColor(s0.k_2.toArgb(color));
        }
        current.addView(view);
    }
}
