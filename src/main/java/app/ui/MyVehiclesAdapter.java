/*
 * Adapts a list of VehicleInfo records to RecyclerView rows that show a plate, its remaining
 * licence time and its request state. The constructor prepares shared state: the context, a
 * Calendar and yyyyMMdd format fixed at construction, the stored token and the shared request
 * queue. onCreateViewHolder inflates list_my_vehicles and stores the needed views in a
 * MyVehicleViewHolder, which onBindViewHolder then fills. Binding runs in a fixed order, and later
 * steps overwrite earlier ones: plate title, remaining time, order status, running-request label,
 * ownership check, then fresh click listeners. Moving a step changes which text and colour a row
 * ends with.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

import app.database.TrafficDatabaseHelper;
import app.listener.ToggleClickListener;
import app.model.VehicleInfo;
import app.multiplex.RequestQueueHolder;
import l6.AppLogger;
import net.selbeto.tpsapplication1.MyVehiclesActivity;
import net.selbeto.tpsapplication1.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds VehicleInfo rows to the list_my_vehicles layout. The list is used as passed in, so its
 * size and order drive getItemCount() and onBindViewHolder().
 */
public final class MyVehiclesAdapter extends RecyclerView.Adapter {
    /**
     * Source for inflation, strings, colours and drawables during binding; only the remaining-time
     * colours come from activity instead.
     */
    public final Context context;

    /**
     * Captured once in the constructor and never advanced, so calendar.getTime() in every bind
     * returns the construction moment.
     */
    public final Calendar calendar;

    /**
     * Pattern yyyyMMdd yields eight digits with no separators (year, then month, then day) and is
     * formatted with the default locale.
     */
    public final SimpleDateFormat multiDateFormat;
    public final String token;
    public final List<VehicleInfo> vehicles;
    /**
     * Used only for the colours of the remaining-time text.
     */
    public final MyVehiclesActivity activity;

    /**
     * activity and context are both MyVehiclesActivity and may be the same object. context serves
     * the preferences, the request queue and inflation.
     */
    public MyVehiclesAdapter(MyVehiclesActivity activity, MyVehiclesActivity context, List<VehicleInfo> vehicles) {
        this.activity = activity;
        new SparseArray<>();
        Collections.newSetFromMap(new IdentityHashMap<>());
        this.context = context;
        this.vehicles = vehicles;
        new TrafficDatabaseHelper(context);
        // The shared request queue is initialised from the application context rather than from
        // the activity.
        RequestQueueHolder.getInstance(context.getApplicationContext()).init();
        calendar = Calendar.getInstance();
        multiDateFormat = new SimpleDateFormat("yyyyMMdd");
        new ArrayList<>();
        // The token defaults to "" when no login has been stored.
        SharedPreferences sharedPrefs = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
        sharedPrefs.getString("userFullName", "");
        sharedPrefs.getString("userId", "192");
        token = sharedPrefs.getString("token", "");
    }

    @Override
    public final int getItemCount() {
        // Row count equals the size of the vehicle list, so every bound position indexes it
        // directly.
        return vehicles.size();
    }

    /**
     * Views are recycled, so every bind sets the edit, details, request-label and show views
     * shown or hidden for its own vehicle.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyVehicleViewHolder instances.
        MyVehicleViewHolder myHolder = (MyVehicleViewHolder) holder;
        VehicleInfo vehicle = vehicles.get(position);
        AppLogger.encode(multiDateFormat.format(calendar.getTime()));

        String userId1 = vehicle.id;
        String phoneNo = vehicle.mobile;
        String renewalFlag = vehicle.ownerType;
        // canRenew decides whether the renew details layout is shown, but a running request can
        // still hide it further down.
        boolean expanded = vehicle.canRenew;
        boolean canEdit = vehicle.canEdit;
        // Date and status texts are cleared on every bind, so a recycled row never keeps another
        // vehicle's values.
        myHolder.dateText.setText(null);
        myHolder.amountText.setText(vehicle.licenseNo);
        myHolder.statusText.setText(null);

        // The detail text always shows the plate type name, whichever title branch runs below.
        myHolder.detailText.setText(vehicle.plateTypeName);
        // These vehicle types, which include spelling variants of one word, show plateNo and
        // plateIssuePlaceCode as title and subtitle. The match is exact, so any other spelling falls
        // through to the dash split below.
        if ("خصوصي".equals(vehicle.plateTypeName) || "اجرة".equals(vehicle.plateTypeName) || "أجرة".equals(vehicle.plateTypeName) || "أجره".equals(vehicle.plateTypeName) || "اجره".equals(vehicle.plateTypeName) || "نقل".equals(vehicle.plateTypeName)) {
            myHolder.titleText.setText(vehicle.plateNo);
            myHolder.typeText.setVisibility(View.VISIBLE);
            myHolder.subtitleText.setVisibility(View.VISIBLE);
            myHolder.subtitleText.setText(vehicle.plateIssuePlaceCode);
        } else if (vehicle.plateNo.contains("-")) {
            try {
                String[] split = vehicle.plateNo.split("-");
                if (split.length > 1) {
                    myHolder.titleText.setText(split[0]);
                    myHolder.typeText.setVisibility(View.VISIBLE);
                    myHolder.subtitleText.setVisibility(View.VISIBLE);
                    myHolder.subtitleText.setText(split[1]);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            // Without a dash, the whole plate is the title, and the dash and subtitle views become
            // INVISIBLE, so they keep their space in the layout.
            myHolder.titleText.setText(vehicle.plateNo);
            myHolder.typeText.setVisibility(View.INVISIBLE);
            myHolder.subtitleText.setVisibility(View.INVISIBLE);
        }

        int days = vehicle.days;
        int months = vehicle.months;
        int years = vehicle.years;
        // Edit follows canEdit, while delete is always made visible, which undoes any hiding left
        // on a recycled row.
        myHolder.editButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        myHolder.deleteButton.setVisibility(View.VISIBLE);
        myHolder.detailsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        StringBuilder distanceBuilder = new StringBuilder();

        // Any positive part counts as time left. Only when all three are zero or below does the
        // row get the expired label in red, with the time label gone.
        if (days > 0 || months > 0 || years > 0) {
            myHolder.timeText.setVisibility(View.VISIBLE);
            myHolder.plateText.setTextColor(activity.getResources().getColor(R.color.white_black));

            // Years use a singular word for 1 and a dual word for 2. Above 2, the number is
            // followed directly by a plural word, with no space.
            if (years > 0) {
                if (years == 1) {
                    distanceBuilder.append("سنة");
                } else if (years == 2) {
                    distanceBuilder.append("سنتين");
                } else if (years > 2) {
                    distanceBuilder.append(years + "سنوات");
                }
                // The separator is appended only when a smaller unit follows. For example, years
                // 1, months 0 and days 3 give the year word, the separator, then 3 and the plural
                // day word.
                if (months > 0 || days > 0) {
                    distanceBuilder.append(" و ");
                }
            }

            if (months > 0) {
                if (months == 1) {
                    distanceBuilder.append("شهر");
                } else if (months == 2) {
                    distanceBuilder.append("شهرين");
                } else if (months > 2 && months < 11) {
                    distanceBuilder.append(months + "أشهر");
                } else {
                    distanceBuilder.append(months + "شهر");
                }
                if (days > 0) {
                    distanceBuilder.append(" و ");
                }
            }

            if (days > 0) {
                if (days == 1) {
                    distanceBuilder.append("يوم");
                } else if (days == 2) {
                    distanceBuilder.append("يومين");
                } else if (days > 2 && days < 11) {
                    distanceBuilder.append(days + " أيام");
                } else {
                    distanceBuilder.append(days + " يوم");
                }
            }
        } else {
            distanceBuilder.append("الرخصة منتهية");
            myHolder.timeText.setVisibility(View.GONE);
            myHolder.plateText.setTextColor(activity.getResources().getColor(R.color.red));
        }

        myHolder.plateText.setText(distanceBuilder.toString());
        // An order status replaces the remaining-time text with its status name. Code 1 or 3
        // colours it orange, 2 colours it green, and other codes keep the name with the colour set
        // above.
        if (vehicle.order != null) {

            JSONObject statusObject = vehicle.order.optJSONObject("status");
            context.getString(R.string.waiting_for_checking_out);
            if (statusObject != null) {
                // parseInt needs the status code as integer text; a missing or non-numeric value
                // throws NumberFormatException out of the bind.
                int statusCode = Integer.parseInt(statusObject.optString("tfldOrderMassageStatusCode"));
                String statusName = statusObject.optString("tfldOrderMassageStatusName");
                myHolder.timeText.setVisibility(View.GONE);
                myHolder.plateText.setText(statusName);
                if (statusCode == 1 || statusCode == 3) {
                    myHolder.plateText.setTextColor(context.getResources().getColor(R.color.orange1));
                    myHolder.iconImage.setBackground(context.getResources().getDrawable(R.drawable.orange_bg));
                } else if (statusCode == 2) {
                    myHolder.plateText.setTextColor(context.getResources().getColor(R.color.green));
                    myHolder.plateText.setText(statusName);
                    myHolder.iconImage.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
                }
            }
        }

        // A running request hides the renew details even when canRenew showed them, and shows the
        // request label instead.
        if (vehicle.currentRequest != null) {
            if (myHolder.detailsLayout.getVisibility() == View.VISIBLE) myHolder.detailsLayout.setVisibility(View.GONE);
            myHolder.locationText.setVisibility(View.VISIBLE);
            myHolder.locationText.setText(context.getString(R.string.there_is_request_running));
        } else {
            myHolder.locationText.setVisibility(View.GONE);
        }

        Drawable redDrawable;
        boolean matches;
        // With renewalFlag "0", ownership is decided by matching national IDs. With "1", it is
        // decided by the owner's first phone number. Any other flag leaves the row as set above,
        // with the show button hidden.
        myHolder.showButton.setVisibility(View.GONE);
        // This step runs after the order status, so its waiting-for-checkout text and red colour
        // replace any status name shown above.
        if ("0".equals(renewalFlag)) {
            String ownerNationalId = vehicle.personalId;
            // Both IDs are trimmed, so surrounding spaces never block a match, and both fields
            // must be non-null for trim to succeed. A mismatch shows waiting-for-checkout in red
            // whatever approved and rejected hold.
            if (ownerNationalId.trim().equals(vehicle.citizenNo.trim())) {
                // Approved and unpaid shows the show button with a green icon. Unapproved and
                // unpaid shows the waiting-for-checkout state in red. Other combinations leave
                // the show button hidden and change nothing else here.
                if ("1".equals(vehicle.approved) && "0".equals(vehicle.rejected)) {
                    myHolder.showButton.setVisibility(View.VISIBLE);
                    myHolder.iconImage.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
                } else {
                    matches = "0".equals(vehicle.approved) && "0".equals(vehicle.rejected);
                    if (matches) {
                        myHolder.showButton.setVisibility(View.GONE);
                        myHolder.timeText.setVisibility(View.GONE);
                        myHolder.plateText.setTextColor(context.getResources().getColor(R.color.red));
                        myHolder.plateText.setText(context.getString(R.string.waiting_for_checking_out));
                        redDrawable = context.getResources().getDrawable(R.drawable.red_bg);
                        myHolder.iconImage.setBackground(redDrawable);
                    }
                }
            } else {
                myHolder.showButton.setVisibility(View.GONE);
                myHolder.timeText.setVisibility(View.GONE);
                myHolder.plateText.setTextColor(context.getResources().getColor(R.color.red));
                myHolder.plateText.setText(context.getString(R.string.waiting_for_checking_out));
                myHolder.iconImage.setBackground(context.getResources().getDrawable(R.drawable.red_bg));
            }
        } else if ("1".equals(renewalFlag)) {
            // A null company or an empty tfldPTCPhoneNo1 skips the check entirely, leaving the
            // show button hidden and the earlier text in place.
            JSONObject ownerJson = vehicle.company;
            if (ownerJson != null) {
                String ownerPhone = ownerJson.optString("tfldPTCPhoneNo1");
                if (!"".equals(ownerPhone)) {
                    // Only the stored phone is trimmed, and vehicle.mobile is compared as is. So a
                    // stored " 123 " matches a mobile of "123", but a mobile of " 123" matches
                    // nothing.
                    matches = ownerPhone.trim().equals(phoneNo);
                    if (matches) {
                        if ("1".equals(vehicle.approved) && "0".equals(vehicle.rejected)) {
                            myHolder.showButton.setVisibility(View.VISIBLE);
                            myHolder.iconImage.setBackground(context.getResources().getDrawable(R.drawable.green_bg));
                        } else {
                            matches = "0".equals(vehicle.approved) && "0".equals(vehicle.rejected);
                            if (matches) {
                                myHolder.showButton.setVisibility(View.GONE);
                                myHolder.timeText.setVisibility(View.GONE);
                                myHolder.plateText.setTextColor(context.getResources().getColor(R.color.red));
                                myHolder.plateText.setText(context.getString(R.string.waiting_for_checking_out));
                                redDrawable = context.getResources().getDrawable(R.drawable.red_bg);
                                myHolder.iconImage.setBackground(redDrawable);
                            }
                        }
                    } else {
                        myHolder.showButton.setVisibility(View.GONE);
                        myHolder.timeText.setVisibility(View.GONE);
                        myHolder.plateText.setTextColor(context.getResources().getColor(R.color.red));
                        myHolder.plateText.setText(context.getString(R.string.waiting_for_checking_out));
                        redDrawable = context.getResources().getDrawable(R.drawable.red_bg);
                        myHolder.iconImage.setBackground(redDrawable);
                    }
                }
            }
        }

        new JSONObject();
        new JSONArray();
        // Listeners are replaced on every bind, so a recycled row's buttons act on this row's id
        // and vehicle. Show and action share VehicleClickListener, with modes 0 and 1.
        myHolder.showButton.setOnClickListener(new VehicleClickListener(this, userId1, 0));
        myHolder.actionButton.setOnClickListener(new VehicleClickListener(this, userId1, 1));
        myHolder.editButton.setOnClickListener(new ToggleClickListener(this, 2, vehicle));
        myHolder.deleteButton.setOnClickListener(new ViolationClickListener(this, myHolder, vehicle, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.list_my_vehicles, parent, false);
        MyVehicleViewHolder vvh = new MyVehicleViewHolder(inflate);
        ProgressBar progressBar = inflate.findViewById(R.id.progressBar);

        LinearLayout buttonsLayout = inflate.findViewById(R.id.buttons_layout);
        LinearLayout trashLayout = inflate.findViewById(R.id.trash_layout);
        LinearLayout attachLayout = inflate.findViewById(R.id.attach_layout);

        // onBindViewHolder uses only the views stored in the holder. If one of these ids is absent
        // from list_my_vehicles, findViewById returns null and the bind that touches that view
        // fails.
        vvh.detailsLayout = inflate.findViewById(R.id.renew_layout);
        vvh.actionButton = inflate.findViewById(R.id.renew_my_vehicle_license_btn);
        vvh.timeText = inflate.findViewById(R.id.remain_time_to_be_expired_label_tv);
        vvh.editButton = inflate.findViewById(R.id.edit_my_vehicle_btn);
        vvh.iconImage = inflate.findViewById(R.id.approvedIV);
        vvh.showButton = inflate.findViewById(R.id.register_vehicle_btn);
        vvh.titleText = inflate.findViewById(R.id.plat_num_tv1);
        vvh.subtitleText = inflate.findViewById(R.id.plat_place_issue_tv);
        vvh.detailText = inflate.findViewById(R.id.plat_type_tv1);

        TextView totalTv = inflate.findViewById(R.id.total_tv);
        vvh.typeText = inflate.findViewById(R.id.dash_tv1);
        vvh.dateText = inflate.findViewById(R.id.country_tv);
        TextView violationLocationTv = inflate.findViewById(R.id.violation_location_tv);
        TextView totalCopyTv = inflate.findViewById(R.id.total_tv);

        vvh.amountText = inflate.findViewById(R.id.car_card_no_tv);
        vvh.statusText = inflate.findViewById(R.id.car_card_type_tv);
        TextView violationDateTimeTv = inflate.findViewById(R.id.violation_datetime11_tv);
        TextView carAttachmentTv = inflate.findViewById(R.id.vehicle_attachment_tv);
        vvh.plateText = inflate.findViewById(R.id.vehicle_status_tv);
        vvh.locationText = inflate.findViewById(R.id.request_info_label_tv);
        TextView reasonTv = inflate.findViewById(R.id.reason_tv);
        TextView refIdTv = inflate.findViewById(R.id.ref_id_tv);
        RecyclerView violChargeLv = inflate.findViewById(R.id.viol_charge_lv);
        ImageView fileImageIv = inflate.findViewById(R.id.file_image_iv);
        vvh.deleteButton = inflate.findViewById(R.id.cancel_btn);

        LinearLayout platLayout = inflate.findViewById(R.id.plat_layout);
        LinearLayout platBorderLayout = inflate.findViewById(R.id.plat_border_layout);
        LinearLayout platGovLayout = inflate.findViewById(R.id.plat_gov_layout);
        LinearLayout platGovCodeLayout = inflate.findViewById(R.id.plat_gov_code_layout);
        LinearLayout platHeaderLayout = inflate.findViewById(R.id.plat_header_layout);

        LinearLayout platMotorLayout = inflate.findViewById(R.id.plat_motor_layout);
        LinearLayout ownerNatIdLayout = inflate.findViewById(R.id.owner_national_id_layout);
        TextView ownerNatIdTv = inflate.findViewById(R.id.owner_national_id_tv);
        LinearLayout ownerNatIdEditLayout = inflate.findViewById(R.id.owner_national_id_edit_layout);
        LinearLayout ownerNatIdAddLayout = inflate.findViewById(R.id.owner_national_id_add_layout);
        Button editNidBtn = inflate.findViewById(R.id.edit_nid_btn);
        Button addNidBtn = inflate.findViewById(R.id.add_nid_btn);
        TextView yemenLabelLayoutTv = inflate.findViewById(R.id.yemen_label_layout);
        TextView dashTv = inflate.findViewById(R.id.dash_tv);
        TextView platNumTv = inflate.findViewById(R.id.plat_num_tv);
        TextView platMotorNumTv = inflate.findViewById(R.id.plat_motor_num_tv);
        TextView platGovCodeTv = inflate.findViewById(R.id.plat_gov_code_tv);
        TextView platMotorAlthCodeTv = inflate.findViewById(R.id.plat_motor_alth_code_tv);
        TextView yemenUniquePlatNumTv = inflate.findViewById(R.id.yemen_unique_plat_num_tv);
        LinearLayout yemenUniquePlatLayout = inflate.findViewById(R.id.yemen_unique_plat_layout);
        TextView yemenUniquePlatTv = inflate.findViewById(R.id.yemen_unique_plat_tv);
        LinearLayout glPlatLayout = inflate.findViewById(R.id.gl_plat_layout);
        LinearLayout bhrPlatBorderLayout = inflate.findViewById(R.id.bahreen_plat_border_layout);
        TextView bhrPlatNumTv = inflate.findViewById(R.id.bahreen_plat_num_tv);
        LinearLayout qtrPlatBorderLayout = inflate.findViewById(R.id.qater_plat_border_layout);
        TextView qtrPlatNumTv = inflate.findViewById(R.id.qater_plat_num_tv);
        LinearLayout ueaPlatBorderLayout = inflate.findViewById(R.id.uea_plat_border_layout);
        TextView ueaPlatNumTv = inflate.findViewById(R.id.uea_plat_num_tv);
        TextView ueaPlatAltTv = inflate.findViewById(R.id.uae_plat_alt_tv);
        LinearLayout omaPlatBorderLayout = inflate.findViewById(R.id.oman_plat_border_layout);
        TextView omaPlatNumTv = inflate.findViewById(R.id.oman_plat_num_tv);
        TextView omaPlatAltTv = inflate.findViewById(R.id.oman_plat_alth_tv);
        LinearLayout kuwPlatBorderLayout = inflate.findViewById(R.id.kuwit_plat_border_layout);
        TextView kuwPlatNumTv = inflate.findViewById(R.id.kuwit_plat_num_tv);
        TextView kuwPlatAltTv = inflate.findViewById(R.id.kuwit_plat_alth_tv);
        LinearLayout ksaPlatLayout = inflate.findViewById(R.id.ksa_plat_layout);
        TextView ksaPlatAltTv = inflate.findViewById(R.id.ksa_plat_alth_tv);
        TextView ksaPlatNumTv = inflate.findViewById(R.id.ksa_plat_num_tv);
        TextView platTypeTv = inflate.findViewById(R.id.plat_type_tv);
        return vvh;
    }
}
