/*
 * Instances of one class serve as many unrelated callbacks and helpers, with the integer what
 * choosing the behaviour and data and data2 holding whatever collaborators that behaviour needs.
 * Each constructor fixes what and fills data and data2, and the matching method later casts those
 * fields back to the types the constructor stored. Volley successes enter onResponse, which hands
 * the string to handleResponse; there the switch either updates the activity held in data2 or
 * falls back to saveRenewalResponse, and Volley failures go to onErrorResponse. The other methods
 * (encode, getAvailability, onComplete, get, parse, createPlaylistParser, onApplyWindowInsets,
 * addField and toString) read the same two fields under their own assumptions about type, so
 * calling a method on an instance built for a different purpose fails with a ClassCastException.
 */
package app.response;

import a1.m_2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.maps.model.LatLng;
import bottomsheet.BottomSheetBehavior;
import bottomsheet.BottomSheetInsetsListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.exoplayer2.offline.FilterableManifest;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import app.ui.DriveLicenseAdapter;
import app.ui.DismissListener;
import app.ui.MyVehiclesAdapter;
import app.ui.ComplaintViewHolder;
import app.ui.ComplaintsAdapter;
import app.ui.LogoutClickListener2;
import app.ui.DismissDialogListener4;
import app.ui.VehicleDialogClickListener;

import app.gservices.ErrorDialogHelper;
import app.multiplex.RequestQueueHolder;
import app.model.BranchLocation;
import app.model.Vehicle;

import functions.Provider;



import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import k6.j_2;


import net.selbeto.tpsapplication1.HomActivity;
import net.selbeto.tpsapplication1.MapsActivity;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.SettingActivity;
import net.selbeto.tpsapplication1.ShowMyVehicleActivity;
import net.selbeto.tpsapplication1.VehicleLicenseRenewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils.RelativePadding;

/**
 * Shared callback and helper object; the behaviour of each instance is chosen by {@link #what}.
 */
public final class ResponseHandler implements ParsingLoadable.Parser, HlsPlaylistParserFactory, OnCompleteListener, OnApplyWindowInsetsListener, Provider, Response.Listener, Response.ErrorListener {
    /**
     * Selects the branch taken by the switches in onComplete, handleResponse, toString, onResponse
     * and onErrorResponse; any value those switches do not list falls through to their default
     * branch.
     */
    public int what;
    /**
     * First collaborator, whose runtime type depends on what: for example a boolean[] flag for the
     * network callbacks, a GenericGF for encode, a SparseIntArray cache for getAvailability, or a
     * wrapped parser for parse.
     */
    public Object data;
    /**
     * Second collaborator, usually the activity, adapter, list or service that the chosen
     * behaviour reads or updates.
     */
    public Object data2;

    /**
     * With what set to 10 and two empty Rect objects, none of the switch methods has a matching
     * branch, so they take their default paths.
     */
    public ResponseHandler() {
        what = 10;
        data = new Rect();
        data2 = new Rect();
    }

    /**
     * Requires data2 to be a VehicleLicenseRenewActivity and response to be the server's JSON
     * text. The raw text is stored in preferences, then each field of the "data" object is copied
     * into a ContentValues row whose keys are the helper's column names, and that row is inserted
     * into tblRenewLicenseRequest.
     */
    private void saveRenewalResponse(String response)
    {
        // The button is re-enabled and the progress dialog dismissed before any parsing, so the
        // screen becomes usable again even when the response turns out not to be valid JSON.
        VehicleLicenseRenewActivity.getAddEventButton(((VehicleLicenseRenewActivity) data2)).setEnabled(true);
        VehicleLicenseRenewActivity.dismissProgressDialog(((VehicleLicenseRenewActivity) data2));
        ((VehicleLicenseRenewActivity) data2).prefsEditor.putString("myDLRenewOperation", response);
        ((VehicleLicenseRenewActivity) data2).prefsEditor.apply();

        // Collects one value per column; the same column-name string serves both as the JSON key
        // read from the response and as the key of the database row.
        ContentValues cv=new ContentValues();
        try
        {
            JSONObject jsonObject= new JSONObject(response);
            // optString yields an empty string when "message" is missing, so the success dialog
            // may show an empty message.
            String message=jsonObject.optString("message");
            JSONObject requestObject=jsonObject.optJSONObject("data");
            // When "data" is missing or is not an object, nothing is inserted and no dialog
            // appears; only the preference write has taken effect.
            if (requestObject != null){
                // Every missing JSON key is stored as an empty string rather than left out,
                // because optString returns an empty string for an absent key.
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.renewRequestIdColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.renewRequestIdColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.centerNoColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.centerNoColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.requestDocColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.requestDocColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.requestChargeIdColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.requestChargeIdColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.personIdColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.personIdColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.personSerialKindColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.personSerialKindColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.vehicleIdColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.vehicleIdColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.renewFeeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.renewFeeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.oldRequestNoColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.oldRequestNoColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.renewDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.renewDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.endDateTimeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.endDateTimeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.operationCodeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.operationCodeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.renewStatusColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.renewStatusColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.documentDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.documentDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.enterUserNameColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.enterUserNameColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.editDateTfldColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.editDateTfldColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.editUserAltColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.editUserAltColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.lastActiveDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.lastActiveDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.lockedColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.lockedColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.lockedUserColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.lockedUserColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.requestTargetColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.requestTargetColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.lockedDateTimeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.lockedDateTimeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.requestDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.requestDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.requestReasonColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.requestReasonColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.lockedComputerColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.lockedComputerColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.renewFeeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.renewFeeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.statusValueColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.statusValueColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.noteColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.noteColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.computerIdColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.computerIdColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.groupColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.groupColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.licenseNoValueColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.licenseNoValueColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.licRegistrationCenterColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.licRegistrationCenterColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.blackListEntryNoColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.blackListEntryNoColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.liceseOwnerNameColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.liceseOwnerNameColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.liceseIssueDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.liceseIssueDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.expDateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.expDateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.destinationGovernorateColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.destinationGovernorateColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.detailOfficerColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.detailOfficerColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.platLostTypeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.platLostTypeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.conflictPlatNoColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.conflictPlatNoColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.deletedFlagColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.deletedFlagColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.passCountColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.passCountColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.chargeCodeColumn2,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.chargeCodeColumn2));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.chargeAmountColumn2,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.chargeAmountColumn2));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.chargeTypeColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.chargeTypeColumn));
                cv.put(((VehicleLicenseRenewActivity) data2).dbHelper.chargeActiveColumn,requestObject.optString(((VehicleLicenseRenewActivity) data2).dbHelper.chargeActiveColumn));
                // The success dialog depends on insertRow returning true; a failed insert leaves
                // the user with no dialog and no other feedback from this method.
                if(((VehicleLicenseRenewActivity) data2).dbHelper.insertRow("tblRenewLicenseRequest",cv)){
                    // The positive button's listener receives this handler, so any follow-up
                    // action it takes can reach the same activity through data2.
                    new AlertDialog.Builder(((VehicleLicenseRenewActivity) data2))
                            .setTitle(((VehicleLicenseRenewActivity) data2).getString(R.string.added_successfully))
                            .setMessage(message)
                            .setIcon(R.drawable.ic_baseline_done_outline_24)
                            .setPositiveButton(
                                    ((VehicleLicenseRenewActivity) data2).getString(R.string.done),
                                    new VehicleDialogClickListener(12,this)
                            )
                            .show();
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged; the raw response is already in preferences and the
            // button is already enabled at this point.
            Log.e("jsonError :",e.toString());
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Case 6 removes the task source in data from the collection in data2. Every other case takes
        // the owner's lock first, so the removal cannot interleave with other access guarded by
        // owner.lock.
        switch (what) {
            case 6:
                {
                    ((PendingTaskHolder) data2).pendingTasks.remove((TaskCompletionSource) data);
                    return;
                }
            default:
                {
                    // In this branch the field roles are the reverse of case 6: data holds the
                    // lock owner and data2 holds the task source to remove.
                    GuardedPendingTaskHolder owner = (GuardedPendingTaskHolder) data;
                    TaskCompletionSource source = (TaskCompletionSource) data2;
                    // The removal happens inside the owner's lock so that other code synchronizing
                    // on owner.lock never sees pendingTasks in the middle of a change.
                    synchronized (owner.lock) {
                        owner.pendingTasks.remove(source);
                        return;
                    }
                }
        }
    }

    /**
     * Builds a MetadataBackendRegistry from the application context held by the
     * ApplicationContextProvider in data and from the object that the Provider in data2 supplies.
     */
    @Override
    public final Object get() {
        Context context = ((ApplicationContextProvider) data).instance.context;
        // The null check comes before data2's provider is asked for its value, so a missing
        // context fails fast and that dependency is never created.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // A fresh dependency is requested on every call to get, so each registry receives whatever
        // object this provider returns at that moment.
        Object dependency = ((Provider) data2).get();
        return new MetadataBackendRegistry(context, (CreationContextFactory) dependency);
    }

    /**
     * Appends one "name=value" entry to the list in data2 for the case 8 toString to join; for
     * example addField(3, "count") adds "count=3", and a null value becomes "count=null" through
     * string concatenation.
     */
    public final void addField(Object value, String name) {
        String entry = name + "=" + value;
        ((List) data2).add(entry);
    }

    /**
     * Reed-Solomon encoding: the last {@code ecBytes} entries of {@code toEncode} receive the
     * error correction bytes computed from the data entries before them.
     */
    public final void encode(int[] toEncode, int ecBytes) {
        // With no parity entries there is nothing to compute, so the request is rejected before
        // any generator is built.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // The data part is the prefix of the array; for example a length of 10 with ecBytes 4
        // leaves 6 data entries at indices 0 to 5, and the parity goes to indices 6 to 9.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // data2 caches the generator polynomials so that the entry at index i has degree i; the
        // generator needed here sits at index ecBytes, so the list is grown only when its size
        // does not exceed ecBytes.
        if (ecBytes >= ((List) data2).size()) {
            List generators = (List) data2;
            // Growth starts from the highest-degree generator already cached, so earlier
            // multiplications are not repeated.
            GenericGFPoly lastGenerator = (GenericGFPoly) generators.get(generators.size() - 1);
            // Each new generator is the previous one multiplied by the factor (x + alpha^(degree -
            // 1 + generatorBase)). Starting at the current list size keeps the index of every entry equal to
            // its degree.
            for (int degree = ((List) data2).size(); degree <= ecBytes; degree++) {
                // Coefficient arrays hold the highest degree first, so {1, alpha^k} is the
                // polynomial x + alpha^k; in a field of characteristic 2, adding and subtracting
                // the root give the same result.
                int[] factor = new int[2];
                factor[0] = 1;
                GenericGF field = (GenericGF) data;
                int expIndex = degree - 1 + field.generatorBase;
                // The table in field.expTable maps an exponent to a field element, so this is the root
                // alpha raised to degree - 1 + generatorBase.
                factor[1] = field.expTable[expIndex];
                // This normalization strips leading zero coefficients so that index 0 holds the
                // highest nonzero term, and it collapses an all-zero array to {0}.
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int remaining = 2 - firstNonZero;
                        int[] trimmed = new int[remaining];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, remaining);
                        factor = trimmed;
                    }
                }
                GenericGF lastField = lastGenerator.field;
                // Multiplying polynomials over different fields has no meaning, so a mismatch
                // throws instead of producing a mixed product.
                if (!lastField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] lastCoefficients = lastGenerator.coefficients;
                // If either operand is the zero polynomial, the product is the field's zero
                // polynomial in lastField.zero.
                if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.zero;
                } else {
                    int lastLength = lastCoefficients.length;
                    int factorLength = factor.length;
                    // The product of polynomials with m and n coefficients has m + n - 1
                    // coefficients; for example degree 2 (three entries) times degree 1 (two
                    // entries) gives four entries, which is degree 3.
                    int[] product = new int[lastLength + factorLength - 1];
                    for (int i = 0; i < lastLength; i++) {
                        int coefficient = lastCoefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            // Field addition is XOR, so this accumulates the convolution sum of
                            // all coefficient pairs whose degrees add up to the same position.
                            product[i + j] ^= lastField.multiply(coefficient, factor[j]);
                        }
                    }
                    lastGenerator = new GenericGFPoly(lastField, product);
                }
                ((List) data2).add(lastGenerator);
            }
        }
        // Looked up by index, which equals the degree, so this is the generator of degree ecBytes.
        GenericGFPoly generator = (GenericGFPoly) ((List) data2).get(ecBytes);
        // The data entries become the message polynomial, with toEncode[0] as the coefficient of
        // the highest degree.
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GenericGF field = (GenericGF) data;
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Leading zeros are stripped so that the degree is correct for division; for example {0,
        // 0, 5, 7} becomes {5, 7}, and an all-zero message becomes {0}.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == dataBytes) {
                infoCoefficients = new int[]{0};
            } else {
                int remaining = dataBytes - firstNonZero;
                int[] trimmed = new int[remaining];
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, remaining);
                infoCoefficients = trimmed;
            }
        }
        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }
        int infoLength = infoCoefficients.length;
        // Allocating ecBytes extra zero slots multiplies the message by x^ecBytes; for example {5,
        // 7} with ecBytes 2 becomes {5, 7, 0, 0}.
        int[] shifted = new int[infoLength + ecBytes];
        for (int i = 0; i < infoLength; i++) {
            // The monomial's coefficient is 1, so multiplying by it leaves each message
            // coefficient at its own value.
            shifted[i] = field.multiply(infoCoefficients[i], 1);
        }
        GenericGFPoly remainder = new GenericGFPoly(field, shifted);
        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] generatorCoefficients = generator.coefficients;
        // A generator whose leading coefficient is 0 is the zero polynomial, and the remainder
        // could not be found by dividing by it.
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generator.getDegree();
        // With the highest degree stored first, the index length - 1 - degree points at the
        // leading coefficient, which is index 0 for a normalized polynomial.
        int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        int leadingLog = field.logTable[leadingTerm];
        // With field.logTable as the log table and field.size as the number of exponents, exp[size - log - 1]
        // gives the multiplicative inverse of the leading term. It is computed once here and
        // reused in every division step.
        int inverseIndex = field.size - leadingLog - 1;
        int inverseLeadingTerm = field.expTable[inverseIndex];
        GenericGFPoly quotient;
        GenericGFPoly zero = quotient = field.zero;
        int[] remainderCoefficients;
        // Long division over the field: each pass cancels the remainder's leading term by
        // subtracting a scaled and shifted copy of the generator, and the loop ends once the
        // remainder's degree falls below the generator's or the remainder becomes zero.
        while (true) {
            int remainderDegree = remainder.getDegree();
            int divisorDegree = generator.getDegree();
            remainderCoefficients = remainder.coefficients;
            if (remainderDegree < divisorDegree || remainderCoefficients[0] == 0) {
                break;
            }
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int leadingDegree = remainder.getDegree();
            // The scale is the remainder's leading coefficient divided by the generator's leading
            // coefficient, computed as a multiplication by the precomputed inverse.
            int scale = field.multiply(remainderCoefficients[remainderCoefficients.length - 1 - leadingDegree], inverseLeadingTerm);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GenericGF generatorField = generator.field;
            GenericGFPoly term;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                int generatorLength = generatorCoefficients.length;
                // The extra degreeDifference zero slots at the end multiply the scaled generator
                // by x^degreeDifference, which lines its leading term up with the remainder's.
                int[] product = new int[generatorLength + degreeDifference];
                for (int i = 0; i < generatorLength; i++) {
                    product[i] = generatorField.multiply(generatorCoefficients[i], scale);
                }
                term = new GenericGFPoly(generatorField, product);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GenericGFPoly monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                // A monomial of degree d needs d + 1 slots, with the scale in the first slot and
                // zeros after it.
                degreeDifference++;
                int[] monomialCoefficients = new int[degreeDifference];
                monomialCoefficients[0] = scale;
                monomial = new GenericGFPoly(field, monomialCoefficients);
            }
            // The quotient is accumulated for completeness, but only the remainder is written to
            // the output.
            quotient = quotient.addOrSubtract(monomial);
            // Since the leading terms are equal, subtracting here (XOR in this field) removes the
            // remainder's top term and lowers its degree.
            remainder = remainder.addOrSubtract(term);
        }
        // The remainder can have fewer than ecBytes coefficients when its high terms are zero, so
        // the gap is filled with leading zeros; for example ecBytes 4 and remainder {3, 9} give
        // the tail 0, 0, 3, 9.
        int numZeroCoefficients = ecBytes - remainderCoefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        // The remainder fills the end of the array, which makes the data followed by parity
        // divisible by the generator.
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, remainderCoefficients.length);
    }

    /**
     * Applies system bar and gesture insets to a bottom sheet view. The behavior's inset fields
     * are updated, padding and margins are adjusted according to its flags, and the peek height is
     * recomputed; the insets are returned unchanged, so child views still receive them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BottomSheetInsetsListener listener = (BottomSheetInsetsListener) this.data;
        RelativePadding initialPadding = (RelativePadding) this.data2;
        // The sizes start from the padding recorded in data2 rather than the view's current
        // padding, so repeated inset passes replace the added inset instead of adding it again.
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets mandatoryGestures = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        ((BottomSheetBehavior) listener.behavior).insetTop = systemBars.top;
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior behavior = (BottomSheetBehavior) listener.behavior;
        // Bottom padding becomes the system bottom inset plus the recorded bottom padding; for
        // example an inset of 48 and a recorded padding of 16 give 64.
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.getSystemWindowInsetBottom();
            paddingBottom = ((BottomSheetBehavior) listener.behavior).insetBottom + bottom;
        }
        behavior = (BottomSheetBehavior) listener.behavior;
        int leftInset = systemBars.left;
        if (behavior.paddingLeftSystemWindowInsets) {
            // Start and end padding map to left and right by layout direction: in right-to-left
            // layouts the left edge is the end side.
            paddingLeft = (isRtl ? end : start) + leftInset;
        }
        int rightInset = systemBars.right;
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (!isRtl ? end : start) + rightInset;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        behavior = (BottomSheetBehavior) listener.behavior;
        // marginsChanged ends up true only if the left or right margin was actually changed, so
        // setLayoutParams runs only when a margin differs and a layout pass is requested only
        // then.
        boolean marginsChanged = true;
        boolean leftChanged;
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != leftInset) {
            layoutParams.leftMargin = leftInset;
            leftChanged = true;
        } else {
            leftChanged = false;
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != rightInset) {
            layoutParams.rightMargin = rightInset;
        } else {
            // When the right margin stays the same, whether the layout parameters need reapplying
            // depends on the left margin alone.
            marginsChanged = leftChanged;
        }
        // A changed top margin reapplies the layout parameters directly, and these parameters
        // include any left or right margin changed above.
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top;
            view.setLayoutParams(layoutParams);
        } else if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        // Top padding is left as the view's current value; only left, right and bottom follow the
        // insets.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean updateGestureInset = listener.shouldHandleGestureInsets;
        // The mandatory gesture bottom inset is recorded only when the listener's flag asks for
        // gesture handling.
        if (updateGestureInset) {
            ((BottomSheetBehavior) listener.behavior).gestureInsetBottom = mandatoryGestures.bottom;
        }
        behavior = (BottomSheetBehavior) listener.behavior;
        // The peek height depends on the bottom and gesture insets, so it is recomputed only when
        // one of those could have changed.
        if (behavior.paddingBottomSystemWindowInsets || updateGestureInset) {
            behavior.updatePeekHeight();
        }
        return insets;
    }

    /**
     * Handles a successful server response according to what. Cases 18, 19, 20, 21 and 24 first
     * set the boolean[] flag in data to true, which marks the response as received. Case 23 treats
     * data as a View, and any other value saves a licence-renewal request.
     */
    public final void handleResponse(String response) {
        // Used only as the loop counter in case 19, where it is also the position at which each
        // map point is inserted.
        int index = 0;
        switch (this.what) {
            // After an account deletion the server's message is shown with two buttons; both pass
            // this handler to LogoutClickListener2 and differ only in the flag, 1 or 0.
            case 18:
                {
                    ((boolean[]) data)[0] = true;
                    HomActivity activity = (HomActivity) data2;
                    // Dismissing only when the dialog is showing avoids dismissing one that is
                    // already gone.
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    try {
                        String message = new JSONObject(response).optString("message");
                        new AlertDialog.Builder((HomActivity) data2)
                                .setTitle(((HomActivity) data2).getString(R.string.account_deleted))
                                .setMessage(message)
                                .setIcon(R.drawable.ic_baseline_done_outline_24)
                                .setPositiveButton(
                                        ((HomActivity) data2).getString(R.string.done),
                                        new LogoutClickListener2(this, 1)
                                )
                                .setNegativeButton(
                                        ((HomActivity) data2).getString(R.string.login_later),
                                        new LogoutClickListener2(this, 0)
                                )
                                .show();
                    } catch (JSONException e) {
                        Log.e("jsonError :", e.toString());
                    }
                    return;
                }
            // Rebuilds the branch list and the map markers. The whole response is cached under
            // SELECTED_LOCATION, then each location object becomes a BranchLocation, a LatLng
            // point and a marker whose snippet holds the address and phone.
            case 19:
                {
                    ((boolean[]) data)[0] = true;
                    MapsActivity maps = (MapsActivity) data2;
                    if (maps.progressDialog.isShowing()) {
                        maps.progressDialog.dismiss();
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(response);
                        JSONArray jSONArray = jSONObject.optJSONArray("selectedLocation");
                        if (jSONArray != null) {
                            ((MapsActivity) data2).prefsEditor.putString("SELECTED_LOCATION", jSONObject.toString());
                            ((MapsActivity) data2).prefsEditor.apply();
                            // Clearing first keeps a repeated response from adding duplicate
                            // branches and points.
                            if (((MapsActivity) data2).locations.size() > 0) {
                                ((MapsActivity) data2).locations.clear();
                            }
                            if (((MapsActivity) data2).locationPoints.size() > 0) {
                                ((MapsActivity) data2).locationPoints.clear();
                            }
                            for (; index < jSONArray.length(); index++) {
                                JSONObject location = jSONArray.optJSONObject(index);
                                if (location != null) {
                                    ((MapsActivity) data2).locations.add(new BranchLocation(location.optString("id"), location.optString("name"),
                                            location.optString("gov"), location.optString("phone"),
                                            location.optString("address"), location.optString("lat"),
                                            location.optString("lng"), location.optString("user_id"),
                                            location.optString("isMain"), location.optString("isDeleted")));
                                    String snippet = location.optString("address") + "\n" + location.optString("phone");
                                    // These numeric parses throw NumberFormatException when a
                                    // value is missing or not a number, and the JSONException
                                    // handler below does not catch that.
                                    int isMain = Integer.parseInt(location.optString("isMain"));
                                    int governorate = Integer.parseInt(location.optString("gov"));
                                    double latitude = Double.parseDouble(location.optString("lat"));
                                    double longitude = Double.parseDouble(location.optString("lng"));
                                    ((MapsActivity) data2).locationPoints.add(index, new LatLng(latitude, longitude));
                                    String title = location.optString("name");
                                    if (isMain == 1 && governorate == 1) {
                                        ((MapsActivity) data2).addMarker(latitude, longitude, title, snippet, false);
                                    } else {
                                        ((MapsActivity) data2).addMarker(latitude, longitude, title, snippet, false);
                                    }
                                }
                            }
                        }
                    } catch (JSONException jSONException) {
                        String message = jSONException.getMessage();
                        // Log.e needs a non-null message, so an exception without one fails here
                        // with a NullPointerException instead of being logged.
                        Objects.requireNonNull(message);
                        Log.e("net.selbeto.tpsapplication1.MapsActivity", message);
                    }
                    return;
                }
            // Shows the user's driving licence when the response holds a nested driver_license
            // object; otherwise shows a no-data dialog, reveals the add button and hides the list.
            case 20:
                {
                    Log.e("response :", response);
                    ((boolean[]) data)[0] = true;
                    MyDriveLicenseActivity activity = (MyDriveLicenseActivity) data2;
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("response :", jsonObject.toString());
                        JSONObject driverLicense = jsonObject.optJSONObject("DriverLicense");
                        View view;
                        if (driverLicense != null) {
                            if (driverLicense.optJSONObject("driver_license") != null) {
                                // The argument is the licence's registration-center value and
                                // licence-number value, joined with a hyphen.
                                l6.AppLogger.encode(driverLicense.optString(((MyDriveLicenseActivity) data2).databaseHelper.licRegistrationCenterColumn) + "-"
                                        + driverLicense.optString(((MyDriveLicenseActivity) data2).databaseHelper.licenseNoValueColumn));
                                ((FloatingActionButton) ((MyDriveLicenseActivity) data2).binding.fabAdd).setVisibility(View.GONE);
                                ((MyDriveLicenseActivity) data2).recyclerView.setVisibility(View.VISIBLE);
                                MyDriveLicenseActivity owner = (MyDriveLicenseActivity) data2;
                                // The adapter receives the whole response, not only the licence
                                // object, along with the activity passed twice.
                                owner.adapter = new DriveLicenseAdapter(owner, owner, jsonObject);
                                ((MyDriveLicenseActivity) data2).recyclerView.setLayoutManager(new LinearLayoutManager((MyDriveLicenseActivity) data2));
                                ((MyDriveLicenseActivity) data2).recyclerView.setAdapter(((MyDriveLicenseActivity) data2).adapter);
                                // Returning here skips the list-hiding step shared by the two
                                // no-data paths below.
                                return;
                            }
                            new AlertDialog.Builder((MyDriveLicenseActivity) data2)
                                    .setTitle(((MyDriveLicenseActivity) data2).getString(R.string.no_data_is_recive))
                                    .setMessage(((MyDriveLicenseActivity) data2)
                                            .getString(R.string.no_data_is_recive_in_drive_license_on_your_account))
                                    .setIcon(R.drawable.info)
                                    .setNegativeButton(((MyDriveLicenseActivity) data2).getString(R.string.done),
                                            new DismissDialogListener4(0))
                                    .show();
                            ((FloatingActionButton) ((MyDriveLicenseActivity) data2).binding.fabAdd).setVisibility(View.VISIBLE);
                            // Both no-data paths hand the list view to the step after the if,
                            // which hides it; the paths differ only in the dialog listener's
                            // argument.
                            view = ((MyDriveLicenseActivity) data2).recyclerView;
                        } else {
                            new AlertDialog.Builder((MyDriveLicenseActivity) data2)
                                    .setTitle(((MyDriveLicenseActivity) data2).getString(R.string.no_data_is_recive))
                                    .setMessage(((MyDriveLicenseActivity) data2)
                                            .getString(R.string.no_data_is_recive_in_drive_license_on_your_account))
                                    .setIcon(R.drawable.info)
                                    .setNegativeButton(((MyDriveLicenseActivity) data2).getString(R.string.done),
                                            new DismissDialogListener4(1))
                                    .show();
                            ((FloatingActionButton) ((MyDriveLicenseActivity) data2).binding.fabAdd).setVisibility(View.VISIBLE);
                            view = ((MyDriveLicenseActivity) data2).recyclerView;
                        }
                        view.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        String message = e.getMessage();
                        Objects.requireNonNull(message);
                        Log.e("jsonError :", message);
                    }
                    return;
                }
            // Stores the procedure and condition text in the licence preferences, builds a Vehicle
            // from the same response and passes it to requestRenewal; a missing procedure or
            // condition leaves its stored text unchanged.
            case 21:
                ((boolean[]) data)[0] = true;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject procedure = jsonObject.optJSONObject("procedure");
                    JSONObject condition = jsonObject.optJSONObject("condition");
                    if (procedure != null) {
                        String content = procedure.optString("content");
                        ((MyVehiclesActivity) data2).licenseEditor.putString("VehicleLicProceduresApp", content);
                        ((MyVehiclesActivity) data2).licenseEditor.apply();
                    }
                    if (condition != null) {
                        String content = condition.optString("content");
                        ((MyVehiclesActivity) data2).licenseEditor.putString("VehicleLicConditionsApp", content);
                        ((MyVehiclesActivity) data2).licenseEditor.apply();
                    }
                    // Vehicle construction and the renewal request run whether or not the two text
                    // objects were present.
                    Vehicle vehicle = MyVehiclesActivity.buildVehicle((MyVehiclesActivity) data2, jsonObject);
                    MyVehiclesActivity.requestRenewal((MyVehiclesActivity) data2, vehicle);
                } catch (JSONException e) {
                    Log.e("jsonError :", e.toString());
                }
                return;
            // Unlike the other cases, data here is the View that gets disabled, and the form is
            // locked with editing re-enabled before any parsing, so even a malformed response
            // leaves the fields read-only.
            case 23:
                if (((SettingActivity) data2).progressBar.isShown()) {
                    ((SettingActivity) data2).progressBar.setVisibility(View.INVISIBLE);
                }
                ((View) data).setEnabled(false);
                ((SettingActivity) data2).editButton.setEnabled(true);
                ((SettingActivity) data2).username_et.setEnabled(false);
                ((SettingActivity) data2).old_password_et.setEnabled(false);
                ((SettingActivity) data2).new_password_et.setEnabled(false);
                ((SettingActivity) data2).confirm_new_password_et.setEnabled(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "message" is missing, which skips the preference
                    // update below; the form has already been locked.
                    Toast.makeText((SettingActivity) data2, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    JSONObject userObject = jsonObject.getJSONObject("user");
                    Context context = (SettingActivity) data2;
                    // The user's id and full name are written together with one apply, so both
                    // values are saved or neither is.
                    SharedPreferences.Editor editor = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE).edit();
                    editor.putString("userId", userObject.getString("id"));
                    editor.putString("userFullName", userObject.getString("name"));
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            // Stores the procedure and condition text like case 21, then builds the vehicle data
            // from the response and shows it on the screen.
            case 24:
                {
                    ((boolean[]) data)[0] = true;
                    ShowMyVehicleActivity activity = (ShowMyVehicleActivity) data2;
                    // The progress indicator is hidden before parsing, so it goes away even when
                    // the JSON is invalid.
                    activity.hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject procedure = jsonObject.optJSONObject("procedure");
                        JSONObject condition = jsonObject.optJSONObject("condition");
                        if (procedure != null) {
                            String content = procedure.optString("content");
                            ((ShowMyVehicleActivity) data2).licenseEditor.putString("VehicleLicProceduresApp", content);
                            ((ShowMyVehicleActivity) data2).licenseEditor.apply();
                        }
                        if (condition != null) {
                            String content = condition.optString("content");
                            ((ShowMyVehicleActivity) data2).licenseEditor.putString("VehicleLicConditionsApp", content);
                            ((ShowMyVehicleActivity) data2).licenseEditor.apply();
                        }
                        ((ShowMyVehicleActivity) data2).vehicleData = ShowMyVehicleActivity.buildVehicleData((ShowMyVehicleActivity) data2, jsonObject);
                        ShowMyVehicleActivity.populateVehicle((ShowMyVehicleActivity) data2, ((ShowMyVehicleActivity) data2).vehicleData);
                    } catch (JSONException e) {
                        Log.e("jsonError :", e.toString());
                    }
                    return;
                }
            // Any what value not listed above is treated as a licence-renewal response and
            // requires data2 to be a VehicleLicenseRenewActivity.
            default:
                saveRenewalResponse(response);
                return;
        }
    }

    public final void fail() {
        Objects.requireNonNull((j_2) ((m.k_2) data2).u);
        throw null;
    }

    /**
     * Returns a cached availability code for the client's minimum APK version. data is a
     * SparseIntArray mapping a version to its code, and data2 is the ApiAvailability asked on a
     * cache miss; -1 marks a version that is not yet cached.
     */
    public final int getAvailability(Context context, BaseGmsClient client) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(client);
        int minVersion = client.getMinApkVersion();
        int availability = ((SparseIntArray) data).get(minVersion, -1);
        if (availability == -1) {
            // The code starts at 0 on the assumption that a cached higher version will be found,
            // and it is reset to -1 if the scan ends without one.
            availability = 0;
            int index = 0;
            while (true) {
                if (index >= ((SparseIntArray) data).size()) {
                    availability = -1;
                    break;
                }
                int key = ((SparseIntArray) data).keyAt(index);
                // a higher required version already known to be available implies this one is too
                if (key > minVersion && ((SparseIntArray) data).get(key) == 0) {
                    break;
                }
                index++;
            }
            if (availability == -1) {
                availability = ((app.gservices.ApiAvailability) data2).getErrorCode(context, minVersion);
            }
            ((SparseIntArray) data).put(minVersion, availability);
            return availability;
        }
        return availability;
    }

    @Override
    public final ParsingLoadable.Parser createPlaylistParser() {
        // The parser from the factory in data is wrapped in a ResponseHandler with what 0, the
        // parser in data and the same list in data2, so its parse output is filtered by that list.
        return new ResponseHandler(((HlsPlaylistParserFactory) data).createPlaylistParser(), 0, (List) data2);
    }

    @Override
    public final ParsingLoadable.Parser createPlaylistParser(HlsMultivariantPlaylist multivariantPlaylist, HlsMediaPlaylist previousMediaPlaylist) {
        return new ResponseHandler(((HlsPlaylistParserFactory) data).createPlaylistParser(multivariantPlaylist, previousMediaPlaylist), 0, (List) data2);
    }

    @Override
    public final Object parse(Uri uri, InputStream inputStream) throws IOException {
        // The wrapped parser reads the stream, and the manifest is then copied with the list from
        // data2 only when that list is non-empty; a null or empty list returns the parsed manifest
        // as it is.
        FilterableManifest result = (FilterableManifest) ((ParsingLoadable.Parser) data).parse(uri, inputStream);
        List list = (List) this.data2;
        return list != null && !list.isEmpty() ? result.copy((List) this.data2) : result;
    }

    @Override
    public final String toString() {
        // Case 8 renders the simple class name of data followed by the addField entries in braces;
        // for example a Foo with entries "x=1" and "y=2" gives "Foo{x=1, y=2}", and no entries
        // give "Foo{}".
        switch (this.what) {
            case 8:
                {
                    StringBuilder stringBuilder = new StringBuilder(100);
                    stringBuilder.append(data.getClass().getSimpleName());
                    stringBuilder.append('{');
                    int size = ((List) data2).size();
                    for (int i = 0; i < size; i++) {
                        stringBuilder.append((String) ((List) data2).get(i));
                        // The separator is omitted after the last entry, so no trailing comma
                        // appears.
                        if (i < size - 1) {
                            stringBuilder.append(", ");
                        }
                    }
                    return stringBuilder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final void onResponse(Object response) {
        // Every branch casts the response to String and calls handleResponse, so a response that
        // is not a String fails with a ClassCastException, and handleResponse's own switch makes
        // the real choice.
        switch (this.what) {
            case 18:
                handleResponse((String) response);
                return;
            case 19:
                handleResponse((String) response);
                return;
            case 20:
                handleResponse((String) response);
                return;
            case 21:
                handleResponse((String) response);
                return;
            case 23:
                handleResponse((String) response);
                return;
            case 24:
                handleResponse((String) response);
                return;
            default:
                handleResponse((String) response);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // An empty default keeps the contains checks below from failing when the response has no
        // Content-Type header.
        String contentType = "";
        switch (this.what) {
            // Case 22 reports a failed vehicle request for the MyVehiclesAdapter in data2: the
            // progress indicator is hidden, the flag in data is set to false, and a dialog
            // explains the error where one applies.
            case 22:
                {
                    NetworkResponse networkResponse = error.networkResponse;
                    MyVehiclesActivity activity = ((MyVehiclesAdapter) data2).activity;
                    activity.hideProgress();
                    ((boolean[]) data)[0] = false;
                    AlertDialog.Builder builder;
                    String doneText;
                    DismissListener dismissListener;
                    if (networkResponse != null) {
                        Map responseHeaders = networkResponse.headers;
                        if (responseHeaders.size() > 0 && responseHeaders.containsKey("Content-Type")) {
                            contentType = (String) responseHeaders.get("Content-Type");
                        }
                        int statusCode = networkResponse.statusCode;
                        byte[] body = networkResponse.data;
                        // With a body, only a JSON body produces feedback, an HTTP error dialog
                        // carrying the status and the server's message; any other body returns
                        // silently.
                        if (body != null) {
                            Objects.requireNonNull(contentType);
                            if (contentType.contains("application/json")) {
                                String str = new String(body);
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    new ErrorDialogHelper(((MyVehiclesAdapter) data2).activity).showHttpError(statusCode, jsonObject.getString("message"));
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            return;
                        }
                        // Without a body, only statuses 302 and 450 show the service-unavailable
                        // dialog; every other status returns with no dialog.
                        if (statusCode != 302 && statusCode != 450) {
                            return;
                        }
                        builder = new AlertDialog.Builder(((MyVehiclesAdapter) data2).activity)
                                .setTitle(((MyVehiclesAdapter) data2).activity.getString(R.string.unexpected_error))
                                .setMessage(((MyVehiclesAdapter) data2).activity.getBaseContext().getString(R.string.http_service_unavailable))
                                .setIcon(R.drawable.ic_warning);
                        doneText = ((MyVehiclesAdapter) data2).activity.getString(R.string.done);
                        dismissListener = new DismissListener(0);
                    } else {
                        builder = new AlertDialog.Builder(((MyVehiclesAdapter) data2).activity)
                                .setTitle(((MyVehiclesAdapter) data2).activity.getString(R.string.network_error))
                                .setMessage(((MyVehiclesAdapter) data2).activity.getBaseContext().getString(R.string.network_connection_error))
                                .setIcon(R.drawable.baseline_signal_wifi_off_24);
                        doneText = ((MyVehiclesAdapter) data2).activity.getString(R.string.done);
                        dismissListener = new DismissListener(1);
                    }
                    // Both dialog paths share this line, and the DismissListener argument (0 or 1)
                    // is the only difference between their buttons.
                    builder.setPositiveButton(doneText, dismissListener).show();
                    return;
                }
            default:
                {
                    // Reports a failed complaint submission: the send button in the
                    // ComplaintViewHolder is re-enabled first, so the user can retry whatever the
                    // error turns out to be.
                    NetworkResponse networkResponse = error.networkResponse;
                    ((ComplaintViewHolder) data).sendBtn.setEnabled(true);
                    if (networkResponse != null) {
                        Map responseHeaders = networkResponse.headers;
                        if (responseHeaders.size() > 0 && responseHeaders.containsKey("Content-Type")) {
                            contentType = (String) responseHeaders.get("Content-Type");
                        }
                    } else {
                        Context context = ((ComplaintsAdapter) data2).context;
                        // Without a response only this connection toast is shown; the later checks
                        // all need networkResponse and are skipped.
                        Toast.makeText(context, context.getString(R.string.network_connection_error), Toast.LENGTH_LONG).show();
                    }
                    if (networkResponse != null) {
                        byte[] body = networkResponse.data;
                        // A JSON body shows the server's message only for status 401; other
                        // statuses with a JSON body return without a toast.
                        if (body != null && contentType.contains("application/json")) {
                            String str = new String(body);
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                if (networkResponse.statusCode == 401) {
                                    Toast.makeText(((ComplaintsAdapter) data2).context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                }
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    // Reached with a response whose body is missing or not JSON, and shows the
                    // status and error text, for example "Status Code: 500" followed by the
                    // message on a new line.
                    if (networkResponse != null) {
                        Toast.makeText(((ComplaintsAdapter) data2).context, "Status Code: " + String.valueOf(error.networkResponse.statusCode) + "\n" + error.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                    return;
                }
        }
    }

    /**
     * Sets up getAvailability: what 9, an empty version-to-code cache in data and the
     * ApiAvailability that is asked on a cache miss in data2; the int argument is not read.
     */
    public ResponseHandler(int ignored) {
        app.gservices.ApiAvailability availability = new app.gservices.ApiAvailability();
        what = 9;
        data = new SparseIntArray();
        data2 = availability;
    }

    /**
     * Only sets what to 14; the argument is not stored, and data and data2 stay null.
     */
    public ResponseHandler(m_2 source) {
        what = 14;
    }

    public ResponseHandler(j7.e_2 first, j7.e_2 second) {
        what = 11;
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        // Stores the first argument in data and the second in data2 with what 11.
        this.data = first;
        this.data2 = second;
    }

    /**
     * Sets up the addField and toString pair: data must be non-null because toString calls
     * data.getClass(), and data2 starts as the empty list of entries.
     */
    public ResponseHandler(Object object) {
        what = 8;
        Objects.requireNonNull(object);
        this.data = object;
        this.data2 = new ArrayList<>();
    }

    /**
     * Argument order is data, what, data2; the position of the int parameter is what tells this
     * overload apart from the next one.
     */
    public ResponseHandler(Object data, int what, Object data2) {
        this.what = what;
        this.data = data;
        this.data2 = data2;
    }

    /**
     * Argument order is data2, data, what, the reverse of the previous overload for the two object
     * fields.
     */
    public ResponseHandler(Object data2, Object data, int what) {
        this.what = what;
        this.data2 = data2;
        this.data = data;
    }

    public ResponseHandler(String value, Map params) {
        // Delegates with what 4, storing the string in data and the map in data2.
        this(value, 4, params);
    }

    /**
     * Stores the dialog in data and the owner in data2 with what 7.
     */
    public ResponseHandler(m.k_2 owner, AlertDialog dialog) {
        what = 7;
        this.data2 = owner;
        this.data = dialog;
    }

    public ResponseHandler(RequestQueueHolder source) {
        // Keeps the RequestQueueHolder in data2 with what 28.
        what = 28;
        this.data2 = source;
        // data is a cache of at most 20 entries.
        this.data = new LruCache(20);
    }

    /**
     * Sets up encode: the field goes in data, and the generator list in data2 starts with the
     * constant polynomial 1 of degree 0, so encode's growth loop can start at index 1 with each
     * index equal to its degree.
     */
    public ResponseHandler(GenericGF field) {
        what = 17;
        this.data = field;
        List generators = new ArrayList<>();
        this.data2 = generators;
        generators.add(new GenericGFPoly(field, new int[]{1}));
    }
}
