package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import net.selbeto.tpsapplication1.MyVehiclesActivity;

/**
 * Builds a request whose headers carry the bearer token of the owning MyVehiclesActivity. The type
 * value only selects a branch in getHeaders(), and both branches currently produce the same headers.
 */
public final class AuthorizedRequest extends StringRequest {
    public final MyVehiclesActivity activity;
    public final int type;

    /**
     * The activity is kept so that the token is read when headers are requested, not when the
     * request is constructed.
     */
    public AuthorizedRequest(MyVehiclesActivity activity, String url, Response.Listener successListener, VehicleErrorListener errorListener, int type) {
        super(Request.Method.GET, url, successListener, errorListener);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        MyVehiclesActivity context = this.activity;
        int type = this.type;
        switch (type) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("Authorization", "Bearer " + context.token);
                hashMap.put("Accept", "application/json");
                return hashMap;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("Authorization", "Bearer " + context.token);
                hashMap2.put("Accept", "application/json");
                return hashMap2;
        }
    }

}
