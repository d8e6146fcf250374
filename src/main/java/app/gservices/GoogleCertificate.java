/*
 * Certificate base type that caches a hash of a 25-byte array, while subclasses supply the full
 * bytes. equals checks the cached hash first and then the full bytes, and only against another
 * CertificateProxy; hashCode returns the cached hash.
 */
package app.gservices;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import remote.CertificateProxy;
import remote.RemoteStubBase;
import wrappers.ObjectWrapper;

public abstract class GoogleCertificate extends RemoteStubBase {

    /**
     * Exactly 25 bytes are required, else IllegalArgumentException; the hash is Arrays.hashCode of
     * them.
     */
    public GoogleCertificate(byte[] certBytes) {
        super("com.google.android.gms.common.internal.ICertData", 0);
        if (certBytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.hash = Arrays.hashCode(certBytes);
    }

    /**
     * ISO-8859-1 maps each char up to U+00FF to one byte and Java guarantees the charset, so the
     * AssertionError branch does not run.
     */
    public static byte[] encodeLatin1(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    public final int hash;

    @Override
    public final boolean equals(Object other) {
        byte[] otherCertBytes;
        if (other != null && (other instanceof CertificateProxy)) {
            try {
                // nothing below declares RemoteException; this keeps its handler legal
                if (false) {
                    throw new RemoteException();
                }
                CertificateProxy proxy = (CertificateProxy) other;
                // Every CertificateProxy reaching here is cast to GoogleCertificate, so it must be
                // one; a hash mismatch returns false before any bytes are fetched.
                if (((GoogleCertificate) proxy).hash != hash) {
                    return false;
                }
                byte[] otherBytes = ((GoogleCertificate) proxy).getCertificateBytes();
                otherCertBytes = (byte[]) ObjectWrapper.unwrap(new ObjectWrapper(otherBytes));
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
            // Equal hashes still need equal full arrays: two certificates sharing the hashed bytes
            // but differing later are unequal.
            return Arrays.equals(getCertificateBytes(), otherCertBytes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
