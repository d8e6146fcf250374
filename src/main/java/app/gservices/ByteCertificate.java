package app.gservices;

import java.util.Arrays;

/**
 * A certificate backed by the full signature bytes of a package; its hash is
 * taken from the first 25 bytes.
 */
public final class ByteCertificate extends GoogleCertificate {
    /**
     * The full signature bytes.
     */
    public final byte[] certBytes;

    /**
     * {@inheritDoc}
     */
    @Override
    public final byte[] getCertificateBytes() {
        return certBytes;
    }

    /**
     * The hash uses the first 25 bytes, zero-padded if the array is shorter. The full array is
     * kept without copying.
     */
    public ByteCertificate(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }
}
