package listener;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener of NewsService's background sync requests; kind names the request
 * (23, 24 and 25). A failed sync is only logged, the next run asks again.
 */
public final class ErrorListener implements Response.ErrorListener {
    public final int kind;

    public ErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The kind in the message is the only way to tell which of the sync requests failed.
        Log.e("NewsService", "sync request " + kind + " failed: " + error);
    }
}
