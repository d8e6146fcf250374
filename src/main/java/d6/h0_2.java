package d6;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Owner of the completion listeners still waiting for their task.
 */
public final class h0_2 {
    public final Collection b = new ArrayList();
}
