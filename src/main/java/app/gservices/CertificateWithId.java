/*
 * Holds certificate bytes with an integer id, starting with current set to
 * CertificateBase.DEFAULT.
 */
package app.gservices;

public final class CertificateWithId extends CertificateBase {
    public final int id;

    public CertificateWithId(int id, byte[] bytes) {
        super(bytes);
        this.id = id;
        this.current = CertificateBase.DEFAULT;
    }
}
