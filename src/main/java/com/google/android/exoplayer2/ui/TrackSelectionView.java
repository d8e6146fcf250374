package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trackselection.TrackSelection;
import trackui.TrackTag;

/**
 * A list of check views for picking the tracks of a player: "disable", "default", then one view
 * a track, each tagged with its TrackTag. overrides maps a track group to its TrackSelection.
 */
public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView disableView;
    public final CheckedTextView defaultView;
    /**
     * Keyed by the group's format, which is what updateViewStates looks up.
     */
    public final HashMap overrides = new HashMap();
    public final List trackGroups = new ArrayList();
    public boolean isDisabled;
    public boolean allowMultipleOverrides;
    public boolean allowAdaptiveSelections;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        disableView = new CheckedTextView(context);
        defaultView = new CheckedTextView(context);
        addView(disableView);
        addView(defaultView);
    }

    /**
     * Checks the views that match the current state.
     */
    public void updateViewStates() {
        disableView.setChecked(isDisabled);
        // Default is checked only when the view is not disabled and no group has an override.
        defaultView.setChecked(!isDisabled && overrides.isEmpty());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Views without a TrackTag are skipped; disable and default, as built here, carry
            // none.
            if (child.getTag() instanceof TrackTag) {
                TrackTag tag = (TrackTag) child.getTag();
                // A track is checked only when its group has an override that lists its index.
                TrackSelection override = (TrackSelection) overrides.get(tag.group.format);
                ((CheckedTextView) child).setChecked(override != null && override.trackIndices.contains(tag.trackIndex));
            }
        }
    }
}
