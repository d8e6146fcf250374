package app.gservices;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * A certificate kept as its full bytes; hands out copies, reusing the last one while it is still held.
 */
public class CertificateBase extends GoogleCertificate {
    /**
     * No copy handed out yet.
     */
    public static final WeakReference<byte[]> DEFAULT = new WeakReference<>(null);

    public WeakReference<byte[]> current = DEFAULT;

    public final byte[] certBytes;

    /**
     * The hash is taken from the first 25 of the full bytes.
     */
    public CertificateBase(byte[] bytes) {
        // Only the first 25 bytes feed the hash, and shorter input is padded with zeros.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }

    @Override
    public synchronized byte[] getCertificateBytes() {
        // The copy is held weakly, so callers share it while any holds it. After it is collected a
        // fresh one is made; certBytes itself is never returned.
        byte[] copy = current.get();
        if (copy == null) {
            copy = certBytes.clone();
            current = new WeakReference<>(copy);
        }
        return copy;
    }
}
