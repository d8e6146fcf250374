package pointer;

import java.util.Map;

import core.RootCoordinates;
import vectors.NodeArray;

/**
 * A node of the hit path tree with the children reached through it; the root has no node of its own.
 */
public class PointerNodeParent {
    /**
     * Every child must be a Pointer; the loops cast without checking.
     */
    public final NodeArray children = new NodeArray();

    /**
     * Prepares the children that the changes concern; true when any of them takes part.
     */
    public boolean buildCache(Map changes, RootCoordinates coordinates, PointerEventBatch event, boolean inBounds) {
        boolean any = false;
        for (int i = 0; i < children.size; i++) {
            // The call comes before || any, so every child runs even after one has returned true;
            // the same order holds in the other two loops.
            any = ((Pointer) children.items[i]).buildCache(changes, coordinates, event, inBounds) || any;
        }
        return any;
    }

    /**
     * Dispatches the event down the prepared children; true when any of them received it.
     */
    public boolean dispatchMain(Map changes, RootCoordinates coordinates, PointerEventBatch event, boolean inBounds) {
        boolean any = false;
        for (int i = 0; i < children.size; i++) {
            any = ((Pointer) children.items[i]).dispatchMain(changes, coordinates, event, inBounds) || any;
        }
        return any;
    }

    /**
     * Ends the dispatch: children clear what they prepared; true when any of them had taken part.
     */
    public boolean dispatchFinal(PointerEventBatch event) {
        boolean any = false;
        for (int i = 0; i < children.size; i++) {
            any = ((Pointer) children.items[i]).dispatchFinal(event) || any;
        }
        return any;
    }
}
