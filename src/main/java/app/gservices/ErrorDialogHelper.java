/*
 * Builds alert dialogs for HTTP error codes and checks a package's signing certificate against
 * known certificates. initialize creates one shared helper under the class lock after loading
 * CertificateSources, keeping the application context. showHttpError turns a status code into a
 * message string and hands it, with an icon and the raw detail text, to showErrorDialog, which
 * builds and shows the dialog. matchSignature and isTrustedPackage are static and use no instance
 * state; isTrustedPackage picks which certificates matchSignature compares against.
 */
package app.gservices;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.ui.EditVehicleDialogListener;
import com.google.common.base.Preconditions;
import app.ui.DismissListener;
import net.selbeto.tpsapplication1.R;
import l6.AppLogger;

public final class ErrorDialogHelper {

    /**
     * Set only inside initialize while holding the class lock; null until initialize has run.
     */
    public static ErrorDialogHelper instance;

    //to be used to create obj of this class
    public ErrorDialogHelper(){
        super();
    }
    //obj attr
    public Context context;

    /**
     * Keeps the given context as passed, whereas initialize stores the application context.
     */
    public ErrorDialogHelper(Context context){
        this.context = context;
    }
    //helper init
    public static void initialize(Context context) {
        Preconditions.checkNotNull(context);
        // The class lock plus the null check make concurrent first calls load certificate sources
        // and create the instance once; later calls change nothing, even when given a different
        // context.
        synchronized (ErrorDialogHelper.class) {
            if (instance == null) {
                CertificateSources.load(context);
                ErrorDialogHelper helper = new ErrorDialogHelper();
                // The application context keeps the long-lived shared instance from holding a
                // short-lived context such as an activity.
                helper.context = context.getApplicationContext();
                instance = helper;
            }
        }
    }
    /**
     * Returns the first element of knownCerts equal to the package's signing certificate, or null
     * when signatures is null, has any length other than one (zero included), or nothing matches.
     */
    public static final GoogleCertificate matchSignature(PackageInfo caller, GoogleCertificate... knownCerts) {
        Signature[] signatures = caller.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            // ByteCertificate hashes the first 25 bytes, and Arrays.copyOfRange pads a shorter
            // signature with zero bytes instead of throwing.
            ByteCertificate callerSig = new ByteCertificate(caller.signatures[0].toByteArray());
            for (int i = 0; i < knownCerts.length; i++) {
                // equals checks the cached hash first and only then compares the full byte arrays,
                // so order in knownCerts decides which match is returned.
                if (knownCerts[i].equals(callerSig)) {
                    return knownCerts[i];
                }
            }
        }
        return null;
    }
    /**
     * The two package names below are compared against only the first known certificate unless
     * their application info carries a system flag; every other package, and a system-flagged one
     * with those names, is compared against all known certificates. Example:
     * com.google.android.gms with FLAG_SYSTEM set gives true at the flag test, so the full list is
     * used.
     */
    public static final boolean isTrustedPackage(PackageInfo callerPkg) {
        boolean possiblyRestricted;
        if (callerPkg != null) {
            possiblyRestricted = !("com.android.vending".equals(callerPkg.packageName)
                    || "com.google.android.gms".equals(callerPkg.packageName));
            if (!possiblyRestricted) {
                ApplicationInfo applicationInfo = callerPkg.applicationInfo;
                // Null application info leaves the flag false, so such a package uses the
                // single-certificate path.
                possiblyRestricted = applicationInfo != null && (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM |
                        ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
            }
        } else {
            // For a null package this value does not matter, because the return expression
            // short-circuits to false.
            possiblyRestricted = true;
        }
        // The single-certificate call passes one element through varargs, so matchSignature
        // receives a one-element array.
        return callerPkg != null && callerPkg.signatures != null &&
                (possiblyRestricted ? matchSignature(callerPkg, KnownSignatures.certificates)
                        : matchSignature(callerPkg, KnownSignatures.certificates[0])) != null;
    }
    /**
     * Builds a main dialog from errorMessage and errorICON plus a second builder holding
     * fullMessage; only the main dialog is shown here, and the second builder goes to the negative
     * button's listener.
     */
    public void showErrorDialog(String errorMessage, Drawable errorICON,String fullMessage) {
        Context ct = context;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ct);
        alertDialogBuilder.setTitle("تنويه");
        alertDialogBuilder.setMessage(errorMessage);
        alertDialogBuilder.setIcon(errorICON);
        if (fullMessage != null)
        {
            // The detail text is logged at error level only when present; the second builder still
            // receives it even when null.
            Log.e("date", fullMessage);
        }
        AlertDialog.Builder fullMessageBuilder = new AlertDialog.Builder(ct);
        fullMessageBuilder.setTitle("رسالة الخطأ");
        fullMessageBuilder.setMessage(fullMessage);
        fullMessageBuilder.setIcon(errorICON);
        // This replaces the title set at the start, so the shown dialog carries this second title.
        alertDialogBuilder.setTitle("خطأ في الاتصال");
        alertDialogBuilder.setPositiveButton(R.string.done, new DismissListener(2));
        // The listener gets this helper and the detail builder, which is not shown at this point.
        alertDialogBuilder.setNegativeButton(R.string.error_msg, new EditVehicleDialogListener(this,2,fullMessageBuilder));
        alertDialogBuilder.create().show();
    }
    /**
     * Every branch builds the message the same way: a fixed prefix, the code passed through
     * AppLogger.encode inside parentheses, a newline, then a string resource chosen by the code.
     * Example: 404 with body b gives prefix + "(" + encode("404") + ") \n" + the http_not_found
     * text, then showErrorDialog(message, icon, b).
     */
    public void showHttpError(int errorCode, String fullMessage) {
        Context ct = context;
        String message;
        // The icon is loaded once before the switch and shared by every branch.
        Drawable errorICON = ct.getResources().getDrawable(R.drawable.ic_error);
        switch (errorCode) {
            case 400: //Bad Request
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_bad_request);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 401: //Unauthorized
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_unauthorized);
                this.showErrorDialog(message,errorICON,fullMessage);
                // 401 is the only code that also writes its own log line besides the dialog.
                Log.e("i", "User is Unauthorized Error Code :401");
                break;
            case 403: //Forbidden
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_forbidden);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 404: //Not Found
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_not_found);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 406: //Not Acceptable
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_not_acceptable);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 408: //Request Timeout
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_client_timeout);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 409: //Conflict
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_conflict);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 410: //Gone
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" +ct.getString(R.string.http_gone);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 413: //Entity Too Long
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_entity_too_long);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 414: //Request-URI Too Long
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_request_too_long);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 415: //Unsupported Media Type
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_unsupported_media);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 429: //Too Many Requests
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_too_many_attempts);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 500: //Internal Server Error
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_internal_error );
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 501: //Not Implemented
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_not_implemented);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 503: //Service Unavailable
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_service_unavailable);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            case 504: //Gateway Time-out
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.http_gateway_timeout);
                this.showErrorDialog(message,errorICON,fullMessage);
                break;
            // Any code not listed, such as 402, 405 or 502, lands here; R.string.error_code is
            // formatted with errorCode as its argument.
            default:
                message = "كود الخطأ (" + AppLogger.encode(String.valueOf(errorCode)) + ") \n" + ct.getString(R.string.error_code, errorCode);
                this.showErrorDialog(message,errorICON,fullMessage);
        }
    }
}
