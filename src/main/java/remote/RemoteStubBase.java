package remote;

import android.os.Binder;

/**
 * Binder base of an object served under a remote interface descriptor.
 */
public abstract class RemoteStubBase extends Binder implements CertificateProxy {
    public final int kind;

    public RemoteStubBase(String descriptor, int kind) {
        // The descriptor names the remote interface this Binder serves.
        super(descriptor);
        this.kind = kind;
    }
}
