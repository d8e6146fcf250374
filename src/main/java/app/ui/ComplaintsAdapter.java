/*
 * Binds a list of Complaint records to rows of the list_complaints layout for a RecyclerView, one
 * row per list element. onCreateViewHolder inflates a row and looks up each child view once into a
 * ComplaintViewHolder. onBindViewHolder then fills those views from the complaint at the given
 * position: it sets the button states from postStatus, editRequest and the date, picks a plate
 * layout from the country and plate type strings, and nests a ViolationsAdapter for the
 * complaint's charges. The constructor reads userId and token from shared preferences when a
 * permission check passes, and the click listeners made during binding receive this adapter
 * together with the bound complaint.
 */
package app.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import app.database.TrafficDatabaseHelper;
import app.model.Complaint;
import app.multiplex.RequestQueueHolder;
import l6.AppLogger;
import net.selbeto.tpsapplication1.R;

/**
 * The adapter and the list are raw types, so each access casts: the holder to ComplaintViewHolder
 * and the item to Complaint. A list element of any other type throws ClassCastException in
 * onBindViewHolder.
 */
public final class ComplaintsAdapter extends RecyclerView.Adapter {
    /**
     * Public and non-final; within this class it is assigned only in the constructor, and only
     * when the permission check passes.
     */
    public String userId;
    public final Context context;
    /**
     * The caller's list is held by reference and is not copied. getItemCount and onBindViewHolder
     * read it directly, so any change to it must be followed by the matching RecyclerView notify
     * call on this adapter to keep the rows in step.
     */
    public final List complaints;
    public final TrafficDatabaseHelper dbHelper;
    /**
     * Follows the same rule as userId: it stays null without the permission, and otherwise holds
     * the stored value or an empty string.
     */
    public String token;
    /**
     * Captured once, when the adapter is built. A Calendar does not advance on its own, so
     * calendar.getTime() in every bind returns the construction instant, and currentDate keeps
     * naming that day even if the list stays on screen past midnight.
     */
    public final Calendar calendar;
    /**
     * The pattern gives the year, a two-digit month and a two-digit day, joined by dashes, so
     * month 3 prints as 03. One instance is shared by every bind.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Fixed for the adapter's life. True hides buttonsLayout and shows trashLayout in every row;
     * false does the reverse.
     */
    public final boolean readOnly;
    /**
     * A single pool shared by the inner violChargeLv of every row, so charge item views that
     * scroll out with one complaint row can be reused by another row instead of each nested list
     * inflating its own.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    /**
     * The context must be non-null, because it is used at once for the database helper, the
     * request queue holder and the permission check. The list is stored exactly as given.
     */
    public ComplaintsAdapter(Context context, List complaints, boolean readOnly) {
        this.context = context;
        this.complaints = complaints;
        this.dbHelper = new TrafficDatabaseHelper(context);
        RequestQueueHolder.getInstance(context.getApplicationContext()).getRequestQueue();
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.readOnly = readOnly;
        // userId and token are read only when BLUETOOTH_CONNECT is granted; otherwise both fields
        // stay null for the adapter's life. A missing key gives the empty-string default, not
        // null.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.BLUETOOTH_CONNECT)== PackageManager.PERMISSION_GRANTED) {
            SharedPreferences prefs = context.getSharedPreferences("ALMEROR_APP_SR", Context.MODE_PRIVATE);
            String userName = prefs.getString("userFullName", "");
            userId = prefs.getString("userId", "");
            String roleId = prefs.getString("role_id", "");
            token = prefs.getString("token", "");
        }
    }


    /**
     * One row per list element. An empty list shows no rows, and onBindViewHolder is then never
     * called.
     */
    @Override
    public final int getItemCount() {
        return complaints.size();
    }

    /**
     * Runs each time a row is shown or shown again, often on a holder that last displayed another
     * complaint. Because holders are reused, any view a branch here does not set keeps the value
     * from the row bound before. The steps run in this order: button states, summary texts, plate
     * layout, reference id, nested charges list, listeners.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComplaintViewHolder complaintViewHolder= (ComplaintViewHolder) holder;
        // RecyclerView passes a position from 0 to getItemCount() minus 1, so the get stays in
        // range as long as the list is not changed without a notify call.
        Complaint complaint = (Complaint) complaints.get(position);
        // Today's date is formatted as yyyy-MM-dd and then passed through AppLogger.encode.
        // complaint.date is later compared against this result as a string, so both must use the
        // same format.
        String currentDate = AppLogger.encode(dateFormat.format(calendar.getTime()));

        if (readOnly) {
            complaintViewHolder.buttonsLayout.setVisibility(GONE);
            complaintViewHolder.trashLayout.setVisibility(VISIBLE);
        } else {
            complaintViewHolder.buttonsLayout.setVisibility(VISIBLE);
            complaintViewHolder.trashLayout.setVisibility(GONE);
        }

        // equals is called on postStatus itself, so postStatus must be non-null here. Examples:
        // postStatus "1" with a date equal to currentDate turns send off and edit on; "1" with any
        // other date turns both off; "0" turns send on and edit off; any other value turns both
        // off.
        if (complaint.postStatus.equals("1") && complaint.date.equals(currentDate)) {
            complaintViewHolder.sendBtn.setEnabled(false);
            complaintViewHolder.editBtn.setEnabled(true);
        } else {
            complaintViewHolder.sendBtn.setEnabled(complaint.postStatus.equals("0"));
            complaintViewHolder.editBtn.setEnabled(false);
        }
        complaintViewHolder.printBtn.setEnabled(true);
        // Putting the literal first tolerates null: a null postStatus or editRequest falls to the
        // else branch and enables both buttons. Both buttons are disabled only for a complaint
        // with postStatus "1" and editRequest "1".
        if ("1".equals(complaint.postStatus) && "1".equals(complaint.editRequest)) {
            complaintViewHolder.cancelBtn.setEnabled(false);
            complaintViewHolder.editConfirmBtn.setEnabled(false);
        } else {
            complaintViewHolder.cancelBtn.setEnabled(true);
            complaintViewHolder.editConfirmBtn.setEnabled(true);
        }
        // The summary texts are set on every bind, whatever the country, so they never keep a
        // recycled row's values. A null field shows as empty text, because TextView treats a null
        // text as empty.
        complaintViewHolder.platNumTv1.setText(complaint.plateNumber);
        complaintViewHolder.platTypeTv1.setText(complaint.plateType);
        complaintViewHolder.platPlaceIssueTv.setText(complaint.plateIssuePlace);
        complaintViewHolder.violationLocationTv.setText(complaint.violationLocation);
        complaintViewHolder.countryTv.setText(complaint.country);
        complaintViewHolder.totalTv.setText(complaint.total);
        complaintViewHolder.violationDatetimeTv.setText(complaint.violationDatetime);
        // Yemeni plates show the Yemeni plate layout, with the KSA and shared foreign layouts
        // hidden, and are styled by plate type. Matching is exact string equality, so an unknown
        // type, or one with extra spaces, changes none of the other plate views.
        if ("اليمن".equals(complaint.country)) {
            // platLayout is shown and the two other plate families are hidden before the type
            // branch runs, so a recycled row from another country does not leave its plate
            // visible.
            complaintViewHolder.platLayout.setVisibility(VISIBLE);
            complaintViewHolder.ksaPlatLayout.setVisibility(GONE);
            complaintViewHolder.glPlatLayout.setVisibility(GONE);
            // Sets the default number text. The split-number branches below overwrite it, while
            // the types that show the whole number set it again or leave it as it is.
            complaintViewHolder.platNumTv.setText(complaint.plateNumber);
            if ("خصوصي".equals(complaint.plateType)) {
                // The helper receives platBorderLayout with VISIBLE, platMotorLayout with GONE,
                // and the context; getDrawable on its result supplies the plate background. Every
                // branch except the last passes this same pair of views and states, and only the
                // drawable changes.
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.blue));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.khasosi));
                // This branch shows platGovCodeLayout and platGovLayout, with govCode in
                // platGovCodeTv, and hides yemenUniquePlatLayout, which the split-number types
                // show instead.
                complaintViewHolder.platGovCodeLayout.setVisibility(VISIBLE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.platGovLayout.setVisibility(VISIBLE);
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                complaintViewHolder.platNumTv.setText( complaint.plateNumber );
                complaintViewHolder.platGovCodeTv.setText(complaint.govCode);
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat));
            } else if ("اجرة".equals(complaint.plateType) || "أجرة".equals(complaint.plateType) || "اجره".equals(complaint.plateType) || "أجره".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.yellow));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.ajrah));
                complaintViewHolder.platGovCodeLayout.setVisibility(VISIBLE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.platGovLayout.setVisibility(VISIBLE);
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                complaintViewHolder.platNumTv.setText( complaint.plateNumber);
                complaintViewHolder.platGovCodeTv.setText(complaint.govCode);
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat));
            } else if ("نقل".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.red));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat));
                complaintViewHolder.platGovLayout.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.naqel));
                complaintViewHolder.platGovCodeLayout.setVisibility(VISIBLE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                complaintViewHolder.platNumTv.setText( complaint.plateNumber);
                complaintViewHolder.platGovCodeTv.setText(complaint.govCode);
            } else if ("هيئة سياسية".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat2));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platGovCodeLayout,GONE,complaintViewHolder.yemenUniquePlatLayout,VISIBLE,context).getDrawable(R.drawable.red_left_corner));
                complaintViewHolder.yemenUniquePlatTv.setText(context.getResources().getString(R.string.da));
                complaintViewHolder.yemenUniquePlatNumTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.yemenEn));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                // plateNumber must be non-null and contain a dash. For example, "1234-56" puts
                // 1234 in platNumTv and 56 in yemenUniquePlatNumTv. A value with no dash splits
                // into a one-element array, so plate[1] throws ArrayIndexOutOfBoundsException.
                // With more than one dash, only the first two parts are shown.
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platNumTv.setText(plate[0]);
                complaintViewHolder.yemenUniquePlatNumTv.setText(plate[1]);
            } else if ("هيئة قنصلية".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat2));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platGovCodeLayout,GONE,complaintViewHolder.yemenUniquePlatLayout,VISIBLE,context).getDrawable(R.drawable.green_left_corner));
                complaintViewHolder.yemenUniquePlatTv.setText(context.getResources().getString(R.string.qa));
                complaintViewHolder.yemenUniquePlatNumTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.yemenEn));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platNumTv.setText(plate[0]);
                complaintViewHolder.yemenUniquePlatNumTv.setText(plate[1]);
            } else if ("امم متحدة".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat2));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platGovCodeLayout,GONE,complaintViewHolder.yemenUniquePlatLayout,VISIBLE,context).getDrawable(R.drawable.red_left_corner));
                // Two string resources joined by a newline fill the label over two lines.
                complaintViewHolder.yemenUniquePlatTv.setText(context.getResources().getString(R.string.un_ar) + "\n" + context.getResources().getString(R.string.un ));
                complaintViewHolder.yemenUniquePlatNumTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.yemenEn));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platNumTv.setText(plate[0]);
                complaintViewHolder.yemenUniquePlatNumTv.setText(plate[1]);
            } else if ("حكومي".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.green));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat1));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.hakumi));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                complaintViewHolder.platNumTv.setText(complaint.plateNumber);
            } else if ("شرطة".equals(complaint.plateType) || "شرطه".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.purple));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat1));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.police));
                complaintViewHolder.yemenLabelTv.setVisibility(GONE);
                complaintViewHolder.dashTv.setVisibility(GONE);
                complaintViewHolder.platNumTv.setText(complaint.plateNumber);
            } else if ("ادخال جمركي".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat1));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(complaint.plateType);
                complaintViewHolder.platNumTv.setText(complaint.plateNumber);
            } else if ("ادخال مؤقت".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat2));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platGovCodeLayout,GONE,complaintViewHolder.yemenUniquePlatLayout,VISIBLE,context).getDrawable(R.drawable.transparent_left_corner));
                complaintViewHolder.yemenUniquePlatTv.setText(context.getResources().getString(R.string.temp));
                complaintViewHolder.yemenUniquePlatNumTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.yemenEn));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platNumTv.setText(plate[0]);
                complaintViewHolder.yemenUniquePlatNumTv.setText(plate[1]);
            } else if ("اليمن دولي".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent_head));
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat2));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenUniquePlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platGovCodeLayout,GONE,complaintViewHolder.yemenUniquePlatLayout,VISIBLE,context).getDrawable(R.drawable.red_left_corner));
                complaintViewHolder.yemenUniquePlatTv.setText(context.getResources().getString(R.string.international));
                complaintViewHolder.yemenUniquePlatNumTv.setVisibility(VISIBLE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.yemenEn));
                complaintViewHolder.yemenLabelTv.setVisibility(VISIBLE);
                complaintViewHolder.dashTv.setVisibility(VISIBLE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platNumTv.setText(plate[0]);
                complaintViewHolder.yemenUniquePlatNumTv.setText(plate[1]);
            } else if ("جيش".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, VISIBLE, complaintViewHolder.platMotorLayout, GONE, context).getDrawable(R.drawable.milky));
                complaintViewHolder.platHeaderLayout.setBackground(context.getResources().getDrawable(R.drawable.red_head));
                complaintViewHolder.yemenUniquePlatLayout.setVisibility(GONE);
                complaintViewHolder.platBorderLayout.setBackground(context.getResources().getDrawable(R.drawable.plat1));
                complaintViewHolder.platGovLayout.setVisibility(GONE);
                complaintViewHolder.yemenLabelTv.setVisibility(GONE);
                complaintViewHolder.dashTv.setVisibility(GONE);
                complaintViewHolder.platTypeTv.setText(context.getString(R.string.army));
            } else if ("دراجة نارية".equals(complaint.plateType)) {
                complaintViewHolder.platLayout.setBackground( CommonUtils.setVisibilityAndGetResources(complaintViewHolder.platBorderLayout, GONE, complaintViewHolder.platMotorLayout, VISIBLE, context).getDrawable(R.drawable.white));
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.platMotorNumTv.setText(plate[0]);
                complaintViewHolder.platMotorAlthCodeTv.setText(plate[1]);
            }
        } else {
            // Plates from any other country hide platLayout. The country string then selects
            // either ksaPlatLayout or one border layout inside glPlatLayout, again by exact string
            // match.
            if ("السعودية".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.ksaPlatLayout.setVisibility(VISIBLE);
                complaintViewHolder.glPlatLayout.setVisibility(GONE);
                // The helper receives both omanPlatBorderLayout and bahreenPlatBorderLayout with
                // GONE, and its result supplies a white background for glPlatLayout, which was
                // hidden just above. Only ksaPlatLayout shows, with the dash-split number.
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.omanPlatBorderLayout, GONE, complaintViewHolder.bahreenPlatBorderLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.ksaPlatNumTv.setText(plate[0]);
                complaintViewHolder.ksaPlatAlthTv.setText(plate[1]);
            } else if ("عمان".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.ksaPlatLayout.setVisibility(GONE);
                // The helper shows glPlatLayout and omanPlatBorderLayout. The other border layouts
                // are hidden one by one below, so exactly one border layout stays visible.
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.glPlatLayout, VISIBLE, complaintViewHolder.omanPlatBorderLayout, VISIBLE, context).getDrawable(R.drawable.yellow));
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.omanPlatNumTv.setText(plate[0]);
                complaintViewHolder.omanPlatAlthTv.setText(plate[1]);
            } else if ("البحرين".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.ksaPlatLayout.setVisibility(GONE);
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.glPlatLayout, VISIBLE, complaintViewHolder.omanPlatBorderLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(VISIBLE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
                // The whole plateNumber is shown without splitting, so this branch and the next
                // need no dash.
                complaintViewHolder.bahreenPlatNumTv.setText(complaint.plateNumber);
            } else if ("قطر".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.ksaPlatLayout.setVisibility(GONE);
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.glPlatLayout, VISIBLE, complaintViewHolder.omanPlatBorderLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(VISIBLE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatNumTv.setText(complaint.plateNumber);
            } else if ("الامارات".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                // This branch hides ksaPlatLayout and shows glPlatLayout through the helper, and
                // hides omanPlatBorderLayout explicitly instead.
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.ksaPlatLayout, GONE, complaintViewHolder.glPlatLayout, VISIBLE, context).getDrawable(R.drawable.white));
                complaintViewHolder.omanPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(VISIBLE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
                String[] plate = complaint.plateNumber.split("-");
                complaintViewHolder.ueaPlatNumTv.setText(plate[0]);
                complaintViewHolder.uaePlatAltTv.setText(plate[1]);
            } else if ("الكويت".equals(complaint.country)) {
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.ksaPlatLayout, GONE, complaintViewHolder.glPlatLayout, VISIBLE, context).getDrawable(R.drawable.white));
                complaintViewHolder.omanPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(VISIBLE);
                String[] plate = complaint.plateNumber.split("-");
                // Needs a dash, as the other split branches do: the part before it goes to
                // kuwitPlatNumTv and the part after it to kuwitPlatAlthTv.
                complaintViewHolder.kuwitPlatNumTv.setText(plate[0]);
                complaintViewHolder.kuwitPlatAlthTv.setText(plate[1]);
            } else {
                // Any other country hides platLayout, ksaPlatLayout, glPlatLayout and every border
                // layout, so the row shows the plate only through the summary texts.
                complaintViewHolder.platLayout.setVisibility(GONE);
                complaintViewHolder.ksaPlatLayout.setVisibility(GONE);
                complaintViewHolder.glPlatLayout.setBackground(CommonUtils.setVisibilityAndGetResources(complaintViewHolder.glPlatLayout, GONE, complaintViewHolder.omanPlatBorderLayout, GONE, context).getDrawable(R.drawable.white));
                complaintViewHolder.bahreenPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.qaterPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.ueaPlatBorderLayout.setVisibility(GONE);
                complaintViewHolder.kuwitPlatBorderLayout.setVisibility(GONE);
            }
        }
        // A reference id of "0" means the violation has not been posted yet
        if ("0".equals(complaint.refId)) {
            // When editRequest is "1", the message names a pending edit request instead of the
            // violation itself.
            if ("1".equals(complaint.editRequest)) {
                complaintViewHolder.refIdTv.setText("لم يتم ترحيل طلب تعديل المخالفة بعد!");
            } else {
                complaintViewHolder.refIdTv.setText("لم يتم ترحيل المخالفة بعد!");
            }
            // The "not yet posted" messages are shown at size 16; a real refId gets the default 14
            // back, so a recycled row does not keep 16.
            complaintViewHolder.refIdTv.setTextSize(16.0F);
        } else {
            complaintViewHolder.refIdTv.setText(complaint.refId);
            complaintViewHolder.refIdTv.setTextSize(14.0F);
        }
        // A new ViolationsAdapter is built on every bind over complaint.charges, with
        // Boolean.FALSE. charges must be non-null, because its size is read just below.
        ViolationsAdapter adapter = new ViolationsAdapter(context, complaint.charges, Boolean.FALSE);
        // The default orientation is vertical.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The initial prefetch count is set to the number of charges, e.g. 3 for three charges.
        layoutManager.setInitialPrefetchItemCount(complaint.charges.size());
        // The layout manager is set before the adapter, and the shared pool is attached after it.
        // All three calls repeat on each bind of the same inner RecyclerView.
        complaintViewHolder.violChargeLv.setLayoutManager(layoutManager);
        complaintViewHolder.violChargeLv.setAdapter(adapter);
        complaintViewHolder.violChargeLv.setRecycledViewPool(this.viewPool);

        // Listeners are replaced on every bind and capture this complaint, so a recycled holder's
        // buttons act on the row now shown. The int arguments tell the uses apart inside the
        // listener classes: send passes the holder and 1, while edit passes currentDate and 2.
        complaintViewHolder.sendBtn.setOnClickListener(new ViolationClickListener(this,complaintViewHolder,complaint,1 ));
        complaintViewHolder.printBtn.setOnClickListener(new NoOpClickListener());
        complaintViewHolder.editBtn.setOnClickListener(new ViolationClickListener(this,complaint,currentDate,2));
        // Delete and cancel share one listener class and are told apart by the codes 0 and 1.
        complaintViewHolder.deleteBtn.setOnClickListener( new ViolationMenuClickListener(this,complaint,0));
        complaintViewHolder.cancelBtn.setOnClickListener(new ViolationMenuClickListener(this, complaint,1));
        complaintViewHolder.editConfirmBtn.setOnClickListener(new ViolationSubmitListener(this,complaintViewHolder,complaint));
    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches rows itself.
     * viewType is ignored, so every row uses the same layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_complaints, parent, false);
        ComplaintViewHolder holder = new ComplaintViewHolder(view);
        // The holder's fields are filled here rather than in its constructor, so a holder is
        // complete only once this method returns, and binding then needs no view lookups.
        holder.buttonsLayout = (LinearLayout) view.findViewById(R.id.buttons_layout);
        holder.trashLayout = (LinearLayout) view.findViewById(R.id.trash_layout);

        holder.platNumTv1 = view.findViewById(R.id.plat_num_tv1);
        holder.platPlaceIssueTv = view.findViewById(R.id.plat_place_issue_tv);
        holder.platTypeTv1 = view.findViewById(R.id.plat_type_tv1);
        holder.countryTv = view.findViewById(R.id.country_tv);
        holder.violationLocationTv = view.findViewById(R.id.violation_location_tv);
        holder.totalTv = view.findViewById(R.id.total_tv);
        holder.violationDatetimeTv = view.findViewById(R.id.violation_datetime11_tv);

        holder.refIdTv = view.findViewById(R.id.ref_id_tv);
        holder.violChargeLv = view.findViewById(R.id.viol_charge_lv);
        holder.sendBtn = view.findViewById(R.id.send_btn);
        holder.editBtn = view.findViewById(R.id.edit_btn);
        holder.deleteBtn = view.findViewById(R.id.delete_btn);
        holder.cancelBtn = view.findViewById(R.id.cancel_btn);
        holder.editConfirmBtn = view.findViewById(R.id.edit_confirm_btn);
        holder.printBtn = view.findViewById(R.id.print_btn);

        holder.platLayout = (LinearLayout) view.findViewById(R.id.plat_layout);
        holder.platBorderLayout = (LinearLayout) view.findViewById(R.id.plat_border_layout);
        holder.platGovLayout = (LinearLayout) view.findViewById(R.id.plat_gov_layout);
        holder.platGovCodeLayout = (LinearLayout) view.findViewById(R.id.plat_gov_code_layout);
        holder.platHeaderLayout = (LinearLayout) view.findViewById(R.id.plat_header_layout);
        holder.platMotorLayout = (LinearLayout) view.findViewById(R.id.plat_motor_layout);
        // The view with id yemen_label_layout is cast to TextView, so that id must refer to a
        // TextView in the layout, or the cast throws ClassCastException.
        holder.yemenLabelTv = (TextView) view.findViewById(R.id.yemen_label_layout);
        holder.dashTv = (TextView) view.findViewById(R.id.dash_tv);
        holder.platNumTv = (TextView) view.findViewById(R.id.plat_num_tv);
        holder.platMotorNumTv = (TextView) view.findViewById(R.id.plat_motor_num_tv);
        holder.platGovCodeTv = (TextView) view.findViewById(R.id.plat_gov_code_tv);
        holder.platMotorAlthCodeTv = (TextView) view.findViewById(R.id.plat_motor_alth_code_tv);
        holder.yemenUniquePlatNumTv = (TextView) view.findViewById(R.id.yemen_unique_plat_num_tv);
        holder.yemenUniquePlatLayout = (LinearLayout) view.findViewById(R.id.yemen_unique_plat_layout);
        holder.yemenUniquePlatTv = (TextView) view.findViewById(R.id.yemen_unique_plat_tv);
        holder.glPlatLayout = (LinearLayout) view.findViewById(R.id.gl_plat_layout);
        holder.bahreenPlatBorderLayout = (LinearLayout) view.findViewById(R.id.bahreen_plat_border_layout);
        holder.bahreenPlatNumTv = (TextView) view.findViewById(R.id.bahreen_plat_num_tv);
        holder.qaterPlatBorderLayout = (LinearLayout) view.findViewById(R.id.qater_plat_border_layout);
        holder.qaterPlatNumTv = (TextView) view.findViewById(R.id.qater_plat_num_tv);
        holder.ueaPlatBorderLayout = (LinearLayout) view.findViewById(R.id.uea_plat_border_layout);
        holder.ueaPlatNumTv = (TextView) view.findViewById(R.id.uea_plat_num_tv);
        holder.uaePlatAltTv = (TextView) view.findViewById(R.id.uae_plat_alt_tv);
        holder.omanPlatBorderLayout = (LinearLayout) view.findViewById(R.id.oman_plat_border_layout);
        holder.omanPlatNumTv = (TextView) view.findViewById(R.id.oman_plat_num_tv);
        holder.omanPlatAlthTv = (TextView) view.findViewById(R.id.oman_plat_alth_tv);
        holder.kuwitPlatBorderLayout = (LinearLayout) view.findViewById(R.id.kuwit_plat_border_layout);
        holder.kuwitPlatNumTv = (TextView) view.findViewById(R.id.kuwit_plat_num_tv);
        holder.kuwitPlatAlthTv = (TextView) view.findViewById(R.id.kuwit_plat_alth_tv);
        holder.ksaPlatLayout = (LinearLayout) view.findViewById(R.id.ksa_plat_layout);
        holder.ksaPlatAlthTv = (TextView) view.findViewById(R.id.ksa_plat_alth_tv);
        holder.ksaPlatNumTv = (TextView) view.findViewById(R.id.ksa_plat_num_tv);
        holder.platTypeTv = (TextView) view.findViewById(R.id.plat_type_tv);
        return holder;
    }

}
