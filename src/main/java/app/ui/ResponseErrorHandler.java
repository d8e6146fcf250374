/*
 * Volley error listener for ShowMyVehicleActivity. Each variant first hides the progress indicator
 * and clears the caller's loading flag. Variant 0 shows a session dialog for 401 and logs the
 * server message. Other variants turn the failure into a dialog. A JSON body gives a
 * service-unavailable dialog for 302 and 450, and otherwise goes to ErrorDialogHelper with the
 * status and message. A non-JSON body gives a session dialog for 401 and a service-unavailable one
 * otherwise. A missing body or response gives a network error dialog. The dialog buttons use
 * LogoutDialogListener with a distinct variant number each.
 */
package app.ui;

import android.app.AlertDialog;
import android.util.Log;

import app.gservices.ErrorDialogHelper;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;

import java.util.Map;
import java.util.Objects;

import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseErrorHandler implements ErrorListener
{
  public final ShowMyVehicleActivity activity;

  /**
   * A one-element array lets this listener reset a flag that the caller also holds; only index 0
   * is used.
   */
  public final boolean[] loadingFlag;

  public final int variant;

  public ResponseErrorHandler(ShowMyVehicleActivity activity, boolean[] loadingFlag, int variant)
  {
    this.variant = variant;
    this.activity = activity;
    this.loadingFlag = loadingFlag;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    switch(variant)
    {
      case 0:
      {
        // Starts empty, so a response without a Content-Type header takes the non-JSON path
        // instead of failing on the contains checks.
        String contentType = "";
        String bodyData;
        String errCodeText;

        NetworkResponse response = error.networkResponse;
        activity.hideProgress();
        // Mark that the request is done
        loadingFlag[0] = false;
        if (response != null) {
          int statusCode = response.statusCode;
          Map headerMap = response.headers;
          if (headerMap !=null &&  headerMap.size() > 0 && headerMap.containsKey("Content-Type"))
            contentType = (String)headerMap.get("Content-Type");
          byte[] data = response.data;

          if (data !=null) {
            // Decodes the body with the platform default charset.
            bodyData = new String(data);

            // Session expired: offer to log in again
            if (statusCode == 401) {
              new AlertDialog.Builder(activity)
                      .setTitle(activity.getString(R.string.session_timeout))
                      .setMessage(activity.getString(R.string.session_timeout_msg))
                      .setIcon(R.drawable .ic_error)
                      .setPositiveButton(activity.getString(R.string.login_now),
                              new LogoutDialogListener(activity,1))
                      .setNegativeButton(activity.getString(R.string.login_later),
                              new LogoutDialogListener(activity,0))
                      .show();
            }
            Objects.requireNonNull(contentType);
            // A substring test, so a header such as "application/json; charset=utf-8" still counts
            // as JSON.
            if (contentType.contains("application/json")) {
              try {
                JSONObject errorBody = new JSONObject(bodyData);
                // A status of 500 with message "X" logs "errorCode: 500 Error: X". Variant 0 only
                // logs; it shows no dialog for anything but 401.
                errCodeText = "errorCode: " + statusCode + " Error: " + errorBody.getString("message");
                  Log.d("TAG", errCodeText);
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              // A non-JSON body is logged as it is.
              errCodeText = bodyData;
              Log.d("TAG", errCodeText);
            }
          }
        }
        break;
      }

      default:
      {
        String bodyData;
        int statusCode;
        String contentType = "";
        String errorMessage;

        NetworkResponse response = error.networkResponse;
        activity.hideProgress();
        // Mark that the request is done
        loadingFlag[0] = false;

        if (response != null) {
          Map headerMap = response.headers;
          if (headerMap != null && headerMap.size() > 0 && headerMap.containsKey("Content-Type"))
            contentType = (String) headerMap.get("Content-Type");

          byte[] data = response.data;
          if (data != null) {
            bodyData = new String(data);

            Objects.requireNonNull(contentType);
            // The status is read only once a body exists; the no-body branches below never use it.
            statusCode = response.statusCode;
            if (contentType.contains("application/json")) {
              try {
                JSONObject errorBody = new JSONObject(bodyData);

                // 302 and 450 mean the service is unavailable
                if (statusCode == 302 || statusCode == 450) {
                  new AlertDialog.Builder(activity)
                          .setTitle(activity.getString(R.string.unexpected_error))
                          .setMessage(activity.getBaseContext()
                                  .getString(R.string.http_service_unavailable))
                          .setIcon(R.drawable.ic_warning)
                          .setPositiveButton(activity.getString(R.string.done),
                                  new LogoutDialogListener(activity, 3))
                          .show();
                } else {
                  // A JSON body without a "message" field throws from getString, and the error is
                  // only printed, so no dialog appears in that case.
                  ErrorDialogHelper errDialogHelper = new ErrorDialogHelper(activity);
                    errorMessage = errorBody.getString("message");

                  errDialogHelper.showHttpError(statusCode, errorMessage);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            } else {
              // A non-JSON body with a status other than 401 shows the service-unavailable dialog.
              AlertDialog.Builder dialogBuilder = null;
              // Only a non-JSON 401 reaches this session dialog; a 401 with a JSON body goes to
              // ErrorDialogHelper instead.
              if (statusCode == 401) {
                dialogBuilder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.session_timeout))
                    .setMessage(activity.getString(R.string.session_timeout_msg))
                    .setIcon(R.drawable.ic_error)
                    .setPositiveButton(activity.getString(R.string.login_now),
                        new LogoutDialogListener(activity, 5))
                    .setNegativeButton(activity.getString(R.string.login_later),
                        new LogoutDialogListener(activity, 4));
              } else {
                dialogBuilder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.unexpected_error))
                    .setMessage(activity.getBaseContext()
                        .getString(R.string.http_service_unavailable))
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(activity.getString(R.string.done),
                        new LogoutDialogListener(activity, 6));
              }
              if(dialogBuilder != null) dialogBuilder.show();
            }
          } else {
            // No response body: report a network connection error
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.network_error))
                .setMessage(activity.getBaseContext()
                    .getString(R.string.network_connection_error))
                .setIcon(R.drawable.baseline_signal_wifi_off_24)
                .setPositiveButton(activity.getString(R.string.done),
                    new LogoutDialogListener(activity, 7));
            // Shown when a response arrived without a body; it is the same dialog as the
            // no-response case below.
            dialogBuilder.show();
          }
        } else {
          // No response at all (timeout, no connection): the same network connection error
          new AlertDialog.Builder(activity)
              .setTitle(activity.getString(R.string.network_error))
              .setMessage(activity.getBaseContext()
                  .getString(R.string.network_connection_error))
              .setIcon(R.drawable.baseline_signal_wifi_off_24)
              .setPositiveButton(activity.getString(R.string.done),
                  new LogoutDialogListener(activity, 7))
              .show();
        }

        break;
      }
    }
  }
}
