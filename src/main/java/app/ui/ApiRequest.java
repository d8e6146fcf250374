/*
 * Builds the Volley string request that each screen of the app sends, choosing headers and form
 * fields by an integer kind fixed at construction. The caller passes the screen object as target.
 * getHeaders and getParams cast target to the class that goes with the kind and read its token and
 * input fields only when Volley calls them while performing the request, so values typed after
 * construction are the ones sent. Some kinds read static fields of ViewFinder or
 * VehicleLicenseRenewActivity instead of the target. Response and error handling stay with the
 * listeners handed to the constructor.
 */
package app.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import listeners.ActionClickListener;
import app.compat.ClickHandler;
import session.ViewFinder;
import net.selbeto.tpsapplication1.AddMyDrivingLicenseActivity;
import net.selbeto.tpsapplication1.AddMyVehicle;
import net.selbeto.tpsapplication1.ContactActivity;
import net.selbeto.tpsapplication1.DriveLicensesRenewActivity;
import net.selbeto.tpsapplication1.EditMyVehicle;
import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.MapsActivity;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.PasswordRestActivity;
import net.selbeto.tpsapplication1.RegisterActivity;
import net.selbeto.tpsapplication1.SettingActivity;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;
import net.selbeto.tpsapplication1.ViolationQueryActivity;

// Request whose headers and form fields depend on the screen (kind) that sent it
public final class ApiRequest extends StringRequest {
    /**
     * Picks the branch in getHeaders and getParams. Values 0 to 14 each have their own branch, and
     * any other value falls to the defaults, which send no headers and no body.
     */
    public final int kind;
    /**
     * Object that the branches cast and read from. It must be of the class the kind expects, or
     * the cast throws ClassCastException. Kind 6 expects a ClickHandler wrapping a LoginActivity,
     * kind 9 a MyVehiclesAdapter and kind 10 an ActionClickListener.
     */
    public final Object target;

    /**
     * Passes the method, url and both listeners straight to StringRequest. Nothing is read from
     * target here, so the screen's fields may still change before the request runs.
     */
    public ApiRequest(Object target, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, listener, errorListener);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Map getHeaders() {
        Map headers;
        String bearer;
        // Most kinds send Authorization with the target's token plus Accept json. Kinds 10 and 11
        // send Accept only, and kind 6 and unknown kinds send no headers. Example: kind 5 with a
        // HomActivity whose token is abc gives the header Authorization: Bearer abc.
        switch (this.kind) {
            case 0:
                headers = (Map)(new HashMap());
                // String concatenation turns a null token into the header value Bearer null rather
                // than throwing.
                bearer = "Bearer " + ((AddMyDrivingLicenseActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 1:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((AddMyVehicle)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 2:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((ContactActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 3:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((DriveLicensesRenewActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 4:
                headers = (Map)(new HashMap());
                // EditMyVehicle keeps its token in authToken, not in token like the other screens.
                bearer = "Bearer " + ((EditMyVehicle)this.target).authToken;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 5:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((HomActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 6:
                // The login request carries no token; the map returned here is immutable.
                headers = Collections.emptyMap();
                break;
            case 7:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((MapsActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 8:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((MyDriveLicenseActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 9:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((MyVehiclesAdapter)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            // Kinds 10 and 11 build their request without a session token, so only Accept is set.
            case 10:
                headers = (Map)(new HashMap());
                headers.put("Accept", "application/json");
                break;
            case 11:
                headers = (Map)(new HashMap());
                headers.put("Accept", "application/json");
                break;
            case 12:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((SettingActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 13:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((VehicleLicenseRenewActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            case 14:
                headers = (Map)(new HashMap());
                bearer = "Bearer " + ((ViolationQueryActivity)this.target).token;
                headers.put("Authorization", bearer);
                headers.put("Accept", "application/json");
                break;
            default:
                headers = Collections.emptyMap();
        }

        return headers;
    }

    @Override
    public final Map getParams() {
        Map params;
        // Each branch builds the form body for one screen. Kinds 7, 8 and unknown kinds return
        // null and kind 5 returns an empty map; Volley's default getBody sends no body in either
        // case, so those requests carry only the URL and headers.
        switch (this.kind) {
            case 0:
                params = (Map)(new HashMap());
                // Only this branch trims the text fields. The other screens send the text as
                // typed, surrounding spaces included.
                params.put("phone", ((AddMyDrivingLicenseActivity)this.target).phoneEdit.getText().toString().trim());
                params.put("idCard", ((AddMyDrivingLicenseActivity)this.target).nationalNoEdit.getText().toString().trim());
                params.put("tfldLicenseNo", ((AddMyDrivingLicenseActivity)this.target).licenseNoEdit.getText().toString().trim());
                params.put("tfldLicRegistrationCenter", ((AddMyDrivingLicenseActivity)this.target).centerNoEdit.getText().toString().trim());
                break;
            case 1:
                params = (Map)(new HashMap());
                // Reads static ViewFinder fields rather than the target, so they must be filled
                // before Volley builds the body. The target is used only for the token header.
                params.put("tfldPlatNo", ViewFinder.plateNumber);
                params.put("governorate_id", ViewFinder.plateFlag);
                params.put("cardType_id", ViewFinder.licenceTypeId);
                params.put("tfldLicenseNo", ViewFinder.payload);
                params.put("personal_id", ViewFinder.ownerNationalNo);
                params.put("plateType_id", ViewFinder.platTypeId);
                params.put("country_id", ViewFinder.countryId);
                params.put("vmobile", ViewFinder.ownerMobile);
                break;
            case 2:
                params = (Map)(new HashMap());
                params.put("name", ((ContactActivity)this.target).nameEt.getText().toString());
                params.put("phone", ((ContactActivity)this.target).phoneEt.getText().toString());
                params.put("subject", ((ContactActivity)this.target).subjectEt.getText().toString());
                params.put("message", ((ContactActivity)this.target).contentEt.getText().toString());
                params.put("contactType", ((ContactActivity)this.target).selectedTypeId);
                break;
            case 3:
                params = (Map)(new HashMap());
                // Sends three values held on the activity under gover_id, branch_id and
                // postoffice_id; kind 13 uses the same three keys.
                params.put("gover_id", ((DriveLicensesRenewActivity)this.target).cachedTitle);
                params.put("branch_id", ((DriveLicensesRenewActivity)this.target).cachedDescription);
                params.put("postoffice_id", ((DriveLicensesRenewActivity)this.target).cachedNote);
                break;
            case 4:
                params = (Map)(new HashMap());
                // Adds _method=PUT as a form field next to vmobile. The HTTP verb actually used is
                // still the method given to the constructor.
                params.put("_method", "PUT");
                params.put("vmobile", ViewFinder.ownerMobile);
                break;
            case 5:
                params = (Map)(new HashMap());
                break;
            case 6:
                params = (Map)(new HashMap());
                // Reaches the LoginActivity through the ClickHandler's own target field. device is
                // always the constant android.
                params.put("mobile", ((LoginActivity)((ClickHandler)this.target).target).usernameEditText.getText().toString());
                params.put("password", ((LoginActivity)((ClickHandler)this.target).target).passwordEditText.getText().toString());
                params.put("device", "android");
                break;
            case 7:
                // Null here, like an empty map, makes Volley send no form body.
                params = null;
                break;
            case 8:
                params = null;
                break;
            case 9:
                params = (Map)(new HashMap());
                // Adds _method=DELETE as the only form field. The request itself goes out with the
                // constructor's method.
                params.put("_method", "DELETE");
                break;
            case 10:
                params = (Map)(new HashMap());
                // For kind 10, target is an ActionClickListener: arg holds the mobile number and
                // activity holds the PasswordRestActivity.
                params.put("mobile", (String)((ActionClickListener)this.target).arg);
                params.put("token", "YOUR_APP_TOKEN");
                params.put("mobileToken", ((PasswordRestActivity)((ActionClickListener)this.target).activity).shortCodeInput.getText().toString());
                params.put("password", ((PasswordRestActivity)((ActionClickListener)this.target).activity).newPasswordInput.getText().toString());
                params.put("password_confirmation", ((PasswordRestActivity)((ActionClickListener)this.target).activity).confirmPasswordInput.getText().toString());
                params.put("_token", "YOUR_APP_TOKEN");
                break;
            case 11:
                params = (Map)(new HashMap());
                params.put("name", ((RegisterActivity)this.target).nameField.getText().toString());
                params.put("mobile", ((RegisterActivity)this.target).phoneField.getText().toString());
                params.put("password", ((RegisterActivity)this.target).passwordField.getText().toString());
                params.put("password_confirmation", ((RegisterActivity)this.target).confirmPasswordField.getText().toString());
                break;
            case 12:
                params = (Map)(new HashMap());
                params.put("_method", "put");
                params.put("name", ((SettingActivity)this.target).username_et.getText().toString());
                params.put("old_password", ((SettingActivity)this.target).old_password_et.getText().toString());
                params.put("password", ((SettingActivity)this.target).new_password_et.getText().toString());
                params.put("password_confirmation", ((SettingActivity)this.target).confirm_new_password_et.getText().toString());
                break;
            case 13:
                params = (Map)(new HashMap());
                params.put("gover_id", ((VehicleLicenseRenewActivity)this.target).dateText);
                params.put("branch_id", ((VehicleLicenseRenewActivity)this.target).timeText);
                params.put("postoffice_id", ((VehicleLicenseRenewActivity)this.target).titleText);
                // id comes from a static field, so VehicleLicenseRenewActivity.vehicleLicense must
                // be set before the request runs, or this line throws NullPointerException.
                params.put("id", VehicleLicenseRenewActivity.vehicleLicense.id);
                break;
            case 14:
                params = (Map)(new HashMap());
                // Plate values come from fields already stored on the activity, not from its input
                // views.
                params.put("plat_no", ((ViolationQueryActivity)this.target).plateNumber);
                params.put("plat_issue_place", ((ViolationQueryActivity)this.target).plateFlag);
                params.put("country_id", ((ViolationQueryActivity)this.target).countryCode);
                params.put("plat_type_id", ((ViolationQueryActivity)this.target).plateType);
                break;
            default:
                params = null;
        }

        return params;
    }
}
