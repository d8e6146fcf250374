package player;

import g5.EventListener;
import util.Handler2;

/**
 * A playlist of media sources: the events of its sources go to listener on the thread of handler.
 */
public final class MediaSourceHolder {
    /**
     * Stored as Object although the constructor takes a Handler2; readers must cast.
     */
    public final Object handler;
    public final EventListener listener;

    public MediaSourceHolder(Handler2 handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
