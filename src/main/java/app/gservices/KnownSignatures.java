package app.gservices;

/**
 * Certificates a trusted package may be signed with.
 */
public abstract class KnownSignatures {

    /**
     * Order matters: non-system store or services packages are checked against index 0 only.
     */
    public static final GoogleCertificate[] certificates = new GoogleCertificate[] {
            CertificateSources.first, CertificateSources.second
    };
}
