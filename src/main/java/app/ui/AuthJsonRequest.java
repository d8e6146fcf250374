/*
 * Builds authenticated JSON requests whose headers and form fields depend on requestType. The same
 * value also picks the class the owner object is cast to when Volley asks for headers. Types 1, 2
 * and 3 read a bearer token from the owner, type 0 sends no token, and every other value reads the
 * token from a ViolationSubmitListener's page. getHeaders runs when the queue sends the request,
 * so it reads owner state at that moment rather than at construction. An owner that doesn't match
 * its type's cast fails with a ClassCastException.
 */
package app.ui;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import app.compat.ClickHandler;
import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.VerifyCACBankCode;

import org.json.JSONObject;

public final class AuthJsonRequest extends JsonObjectRequest {

    /**
     * Holds the token and inputs; its runtime class must match the cast that requestType chooses.
     */
    public final Object owner;
    public final int requestType;

    public AuthJsonRequest(Object owner, int method, String url, JSONObject params,
                           Listener successListener,
                           ErrorListener errorListener, int requestType) {
        super(method, url, params, successListener, errorListener);
        this.requestType = requestType;
        this.owner = owner;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Types 3 and default also declare a text/plain Content-Type, while 0, 1 and 2 set only
        // Accept plus, for 1 and 2, the bearer token.
        return switch (this.requestType) {
            case 1 -> {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + ((MyVehiclesActivity) owner).token);
                map.put("Accept", "application/json");
                yield map;
            }

            case 2 -> {
                Map<String, String> map = new HashMap<>();
                map.put("Accept", "application/json");
                map.put("Authorization", "Bearer " + ((VerifyCACBankCode) owner).token);
                yield map;
            }

            case 3 -> {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "text/plain");
                map.put("Authorization", "Bearer " + ((ComplaintsAdapter) owner).token);
                map.put("Accept", "application/json");
                yield map;
            }
            case 0 -> {
                Map<String, String> map = new HashMap<>();
                map.put("Accept", "application/json");
                yield map;
            }
            // Any type outside 0 to 3 lands here, for example 4 or -1, and needs a
            // ViolationSubmitListener owner with a non-null page.
            default -> {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "text/plain");
                map.put("Authorization", "Bearer " + ((ViolationSubmitListener) owner).page.token);
                map.put("Accept", "application/json");
                yield map;
            }
        };
    }

    @Override
    public final Map<String, String> getParams() {
        return switch (this.requestType) {
            case 0 -> {
                Map<String, String> map = new HashMap<>();
                // Type 0 reaches the activity through the ClickHandler's target; the mobile number
                // is taken as typed, untrimmed.
                map.put("mobile", ((ForgetPasswordActivity) ((ClickHandler) owner).target).mobileEt.getText().toString());
                map.put("_token", "FORM_TOKEN_PLACEHOLDER");
                yield map;
            }

            case 2 -> {
                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < ((VerifyCACBankCode) owner).violationIds.length; i++) {
                    // Each id becomes an indexed field: violationIds {7, 9} give violations[0]=7
                    // and violations[1]=9. An empty array adds none, so only cacBankToken is sent.
                    map.put("violations[" + i + "]", ((VerifyCACBankCode) owner).violationIds[i] + "");
                    Toast.makeText(((VerifyCACBankCode) owner), ((VerifyCACBankCode) owner).violationIds[i] + "", Toast.LENGTH_SHORT).show();
                }
                map.put("cacBankToken", ((VerifyCACBankCode) owner).codeInput.getText().toString());
                yield map;
            }
            // Types other than 0 and 2 supply no form fields.
            default -> null;
        };
    }
}
