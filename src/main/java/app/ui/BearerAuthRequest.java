/*
 * Builds an authenticated Volley GET whose response body comes back as a string. The activity is
 * kept so that its current token is read each time Volley asks for headers, not at construction.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import a1.UrlBuilder;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;

public final class BearerAuthRequest extends StringRequest {

   public final int variant;
   public final ShowMyVehicleActivity activity;


   /**
    * The request method passed to the superclass is GET, and it is the same for every
    * variant.
    */
   public BearerAuthRequest(ShowMyVehicleActivity activity, String url, Response.Listener listener, ResponseErrorHandler errorHandler, int variant) {
      super(Request.Method.GET, url, listener, errorHandler);
      this.variant = variant;
      this.activity = activity;
   }

   @Override
   public final Map getHeaders() {
      int variant = this.variant;
      ShowMyVehicleActivity activity = this.activity;
      HashMap headers;
      // Both branches build identical headers, so the variant does not change the result. Each
      // call makes a fresh map holding an Authorization value of "Bearer " plus the activity's
      // token, assembled through UrlBuilder.appendToMap, and a JSON Accept header.
      switch(variant) {
      case 0:
         headers = new HashMap();
         UrlBuilder.appendToMap(new StringBuilder("Bearer "), activity.token, headers, "Authorization");
         headers.put("Accept", "application/json");
         return headers;
      default:
         headers = new HashMap();
         UrlBuilder.appendToMap(new StringBuilder("Bearer "), activity.token, headers, "Authorization");
         headers.put("Accept", "application/json");
         return headers;
      }
   }
}
