package app.gservices;

import android.content.Context;

/**
 * Where the known signing certificates come from.
 */
public abstract class CertificateSources {
    /**
     * The two certificates a trusted store or services package is signed with. Their data is not part
     * of this source tree, so they stay null until it is supplied.
     */
    public static GoogleCertificate first;
    public static GoogleCertificate second;

    public static Context appContext;

    /**
     * Keeps the application context of the first caller for later certificate lookups.
     */
    public static synchronized void load(Context context) {
        // Only the first non-null context is kept. Its application context is stored so no
        // activity stays referenced.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
