package app.ui;

import java.util.HashMap;
import java.util.Map;

import a4.o_2;
import b4.i_2;
import net.selbeto.tpsapplication1.MyVehiclesActivity;

/**
 * Builds a request whose headers carry the bearer token of the owning MyVehiclesActivity. The type
 * value only selects a branch in h(), and both branches currently produce the same headers.
 */
public final class AuthorizedRequest extends i_2 {
    public final MyVehiclesActivity activity;
    public final int type;

    /**
     * The activity is kept so that the token is read when headers are requested, not when the
     * request is constructed.
     */
    public AuthorizedRequest(MyVehiclesActivity context, String url, o_2 successListener, VehicleErrorListener errorListener, int type) {
        super(0, url, successListener, errorListener);
        this.type = type;
        this.activity = context;
    }

    @Override
    public final Map h() {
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
