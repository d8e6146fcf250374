package app.response;

import android.content.Context;

/**
 * Provides the application context the backend registry is built with.
 */
public final class ApplicationContextProvider {
    /**
     * Set once at construction.
     */
    public final Instance instance;

    public ApplicationContextProvider(Instance instance) {
        this.instance = instance;
    }

    /**
     * Holds a fixed context.
     */
    public static final class Instance {
        /**
         * The context handed in at construction; it is never replaced.
         */
        public final Context context;

        public Instance(Context context) {
            this.context = context;
        }
    }
}
