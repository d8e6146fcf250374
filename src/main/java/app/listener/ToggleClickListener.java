package app.listener;

import android.view.View;

import app.ui.StatisticsViewHolder;
import app.ui.NewsAdapter;
import app.ui.NewsViewHolder;

/**
 * Show/hide toggles of list rows, picked by kind: 1 = a news row's full text (NewsAdapter),
 * 3 = a statistics year's month list (state[0] true while hidden).
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object holder;

    public ToggleClickListener(Object owner, int kind, Object holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                NewsAdapter adapter = (NewsAdapter) owner;
                NewsViewHolder views = (NewsViewHolder) holder;
                adapter.loaded = !adapter.loaded;
                views.descriptionView.setMaxLines(adapter.loaded ? Integer.MAX_VALUE : 3);
                break;
            }
            case 3: {
                boolean[] hidden = (boolean[]) owner;
                StatisticsViewHolder row = (StatisticsViewHolder) holder;
                hidden[0] = !hidden[0];
                row.recyclerView.setVisibility(hidden[0] ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
