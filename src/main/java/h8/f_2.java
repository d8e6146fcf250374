package h8;

import android.content.Context;

/**
 * Factory of the backend registry; s provides the application context.
 */
public final class f_2 {
    public final Source s;

    public f_2(Source s) {
        this.s = s;
    }

    /**
     * Provides a fixed context.
     */
    public static final class Source {
        public final Context a;

        public Source(Context a) {
            this.a = a;
        }
    }
}
