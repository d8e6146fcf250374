/*
 * Takes part in a three-phase pointer dispatch: buildCache marks this node when any of its pointer
 * ids is a key in the changes, dispatchMain passes the event on to the children only for marked
 * nodes, and dispatchFinal clears the mark. The cached flag carries state between the phases, so
 * buildCache must run before dispatchMain for each event.
 */
package pointer;

import java.util.Map;

import core.RootCoordinates;
import modifiers.ModifierNode;
import vectors.NodeArray;

/**
 * A pointer input node of the hit path tree and the ids of the pointers that hit it.
 */
public final class Pointer extends PointerNodeParent {
    public final ModifierNode node;
    public final NodeArray pointerIds = new NodeArray();
    public boolean matched;
    private boolean cached;

    public Pointer(ModifierNode node) {
        this.node = node;
    }

    @Override
    public boolean buildCache(Map changes, RootCoordinates coordinates, PointerEventBatch event, boolean inBounds) {
        // Reset first so that a mark from an earlier event never survives into this one.
        cached = false;
        for (int i = 0; i < pointerIds.size; i++) {
            if (changes.containsKey(((PointerEvent) pointerIds.items[i]).id)) {
                cached = true;
            }
        }
        boolean childCached = super.buildCache(changes, coordinates, event, inBounds);
        return cached || childCached;
    }

    @Override
    public boolean dispatchMain(Map changes, RootCoordinates coordinates, PointerEventBatch event, boolean inBounds) {
        if (!cached) {
            return false;
        }
        super.dispatchMain(changes, coordinates, event, inBounds);
        return true;
    }

    @Override
    public boolean dispatchFinal(PointerEventBatch event) {
        boolean hadCache = cached;
        cached = false;
        return super.dispatchFinal(event) || hadCache;
    }
}
