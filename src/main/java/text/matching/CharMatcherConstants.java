/*
 * Sets the constant ZERO to 0 and obtains a logger when the class loads.
 */
package text.matching;

import java.util.logging.Logger;

public abstract class CharMatcherConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        Logger.getLogger(CharMatcherConstants.class.getName());
    }
}
