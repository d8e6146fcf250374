/*
 * Keeps direct references to the views of one complaint row so that the adapter can fill them
 * without looking them up again. It covers a set of plate designs, the detail texts, a nested
 * charge list and the action buttons.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the complaints list (layout list_complaints): the plate views of each country, the
 * complaint details, the list of its charges and the action buttons. ComplaintsAdapter fills the
 * fields when it creates the row.
 */
public final class ComplaintViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout buttonsLayout;
    public LinearLayout trashLayout;
    public TextView platNumTv1;
    public TextView platPlaceIssueTv;
    public TextView platTypeTv1;
    public TextView countryTv;
    public TextView violationLocationTv;
    public TextView totalTv;
    public TextView violationDatetimeTv;
    /**
     * After a successful send, RenewResponseListener writes the new reference id straight into
     * this view without rebinding the row.
     */
    public TextView refIdTv;
    /**
     * A RecyclerView inside the row, so it needs its own adapter and layout manager before it can
     * show the charges.
     */
    public RecyclerView violChargeLv;
    public Button sendBtn;
    public Button editBtn;
    public Button deleteBtn;
    public Button cancelBtn;
    public Button editConfirmBtn;
    public Button printBtn;
    /**
     * The fields from here to yemenUniquePlatTv make up one plate design, built from layouts for
     * the border, the governorate parts, the header and the motor parts, plus their texts.
     */
    public LinearLayout platLayout;
    public LinearLayout platBorderLayout;
    public LinearLayout platGovLayout;
    public LinearLayout platGovCodeLayout;
    public LinearLayout platHeaderLayout;
    public LinearLayout platMotorLayout;
    public TextView yemenLabelTv;
    public TextView dashTv;
    public TextView platNumTv;
    public TextView platMotorNumTv;
    public TextView platGovCodeTv;
    public TextView platMotorAlthCodeTv;
    public TextView yemenUniquePlatNumTv;
    public LinearLayout yemenUniquePlatLayout;
    public TextView yemenUniquePlatTv;
    /**
     * The bahreen, qater, uea, oman, kuwit and ksa groups each have a border or layout view and a
     * number text; all except bahreen and qater also have a second text.
     */
    public LinearLayout glPlatLayout;
    public LinearLayout bahreenPlatBorderLayout;
    public TextView bahreenPlatNumTv;
    public LinearLayout qaterPlatBorderLayout;
    public TextView qaterPlatNumTv;
    public LinearLayout ueaPlatBorderLayout;
    public TextView ueaPlatNumTv;
    public TextView uaePlatAltTv;
    public LinearLayout omanPlatBorderLayout;
    public TextView omanPlatNumTv;
    public TextView omanPlatAlthTv;
    public LinearLayout kuwitPlatBorderLayout;
    public TextView kuwitPlatNumTv;
    public TextView kuwitPlatAlthTv;
    public LinearLayout ksaPlatLayout;
    public TextView ksaPlatAlthTv;
    public TextView ksaPlatNumTv;
    public TextView platTypeTv;

    /**
     * Only hands the row view to RecyclerView; every field stays null until the adapter assigns
     * it.
     */
    public ComplaintViewHolder(View itemView) {
        super(itemView);
    }
}
