package i8;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Owner of listeners e, guarded by the lock f.
 */
public final class q_2 {
    public final Object f = new Object();
    public final Collection e = new ArrayList();
}
