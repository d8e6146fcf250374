package trackselection;

import com.google.common.collect.ImmutableList;

import java.util.List;

import source.TrackFormat;

/**
 * Forces the selection of the given tracks of a track group.
 */
public final class TrackSelection {
    public final TrackFormat format;
    public final ImmutableList<Integer> trackIndices;

    public TrackSelection(TrackFormat format, List<Integer> trackIndices) {
        this.format = format;
        // Copied, so later changes to the caller's list do not show here. copyOf throws
        // NullPointerException on a null element.
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }
}
