package remote;

/**
 * A signing certificate served through a Binder interface.
 */
public interface CertificateProxy {
}
