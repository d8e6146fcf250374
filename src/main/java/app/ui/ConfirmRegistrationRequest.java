/*
 * Volley JSON request that POSTs to the given URL with no body. It authenticates with the bearer
 * token held by the ConfirmRegistration screen and asks for a JSON reply. Parsed replies go to
 * successListener and failures to the RegistrationCallback.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import net.selbeto.tpsapplication1.ConfirmRegistration;

/**
 * POST request with no JSON body; kind is kept but both branches send identical
 * headers.
 */
public final class ConfirmRegistrationRequest extends JsonObjectRequest {
    /**
     * Read only in getHeaders.
     */
    public final int kind;

    public ConfirmRegistrationRequest(ConfirmRegistration registration, String url, Response.Listener successListener, RegistrationCallback errorListener, int kind) {
        super(Request.Method.POST, url, null, successListener, errorListener);
        this.kind = kind;
        this.registration = registration;
    }
    public final ConfirmRegistration registration;

    /**
     * Builds a new map on each call and reads registration.token at that moment, so a token set
     * after construction is still sent.
     */
    @Override
    public final Map getHeaders() {
        if (this.kind != 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer " + this.registration.token);
            hashMap.put("Accept", "application/json");
            return hashMap;
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("Authorization", "Bearer " + this.registration.token);
        hashMap2.put("Accept", "application/json");
        return hashMap2;
    }
}
