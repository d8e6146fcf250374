package h8;

import android.content.Context;

/**
 * The registry of the transport backends of an application.
 */
public final class k_2 {
    public final Context context;
    public final l_2 creationContextFactory;

    public k_2(Context context, l_2 creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
