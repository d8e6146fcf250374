package app.response;

import android.content.Context;

/**
 * The registry of the transport backends of an application.
 */
public final class MetadataBackendRegistry {
    public final Context context;
    public final CreationContextFactory creationContextFactory;

    /**
     * The constructor only stores both references; it builds no backend itself.
     */
    public MetadataBackendRegistry(Context context, CreationContextFactory creationContextFactory) {
        this.context = context;
        this.creationContextFactory = creationContextFactory;
    }
}
