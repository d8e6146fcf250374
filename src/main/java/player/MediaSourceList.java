package player;

import java.util.ArrayList;
import java.util.List;

/**
 * One media source of a playlist: its uid, the index of its first window in the playlist and the
 * ids of the periods created from it.
 */
public final class MediaSourceList {
    public final Object uid;
    public final List periodIds = new ArrayList();
    /**
     * Starts at 0 until set; periodIds starts empty.
     */
    public int firstWindowIndex;

    public MediaSourceList(Object uid) {
        this.uid = uid;
    }
}
