/*
 * One click listener shared by many screens. The type fixed at construction picks a switch branch,
 * and each branch casts target to the class it expects, so type and target must match or the cast
 * throws ClassCastException. The branches cover dialog buttons, toolbar collapse, track selection
 * overrides, a calendar selector toggle, navigation menu items, password reset and login requests,
 * activity launches and a session reset for a new violation form. The two network branches show
 * the activity's progress dialog, then queue a Volley request whose listeners are built around
 * this handler.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.internal.NavigationMenuItemView;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import app.ui.ApiRequest;
import app.ui.AuthJsonRequest;
import app.ui.CommonUtils;
import app.ui.ForgetPasswordCallback;
import app.ui.LoginResponseHandler;
import trackselection.TrackSelection;
import trackui.TrackTag;
import player.TrackGroupInfo;
import source.TrackFormat;
import androidx.appcompat.view.menu.MenuItemImpl;
import com.google.common.collect.ImmutableList;
import widget.ToolbarHolder;
import navigation.NavigationMenuState;
import navigation.NavigationPresenterHolder;
import app.multiplex.RequestQueueHolder;

import java.util.ArrayList;
import java.util.HashMap;

import net.selbeto.tpsapplication1.AddMyDrivingLicenseActivity;
import net.selbeto.tpsapplication1.ForgetPasswordActivity;
import net.selbeto.tpsapplication1.LoginActivity;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.R;
import net.selbeto.tpsapplication1.ServiceGuideShowActivity;

// Shared click listener; the type selects which target it acts on
public final class ClickHandler implements View.OnClickListener {
    /**
     * type is not final, so a later write changes which branch following clicks take; 10 and any
     * value outside 0–9 and 11 reach the default branch and do nothing.
     */
    public int type;
    public final Object target;

    /**
     * Shortcut for the track selection branch, type 2, acting on the given view.
     */
    public ClickHandler(TrackSelectionView view) {
        this(2, view);
    }
    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // menuItem and message are only set inside their own branches; updateMenu starts at 1 and
        // is cleared only in the navigation branch when no menu refresh is needed.
        MenuItemImpl menuItem = null;
        Message message = null;
        int updateMenu = 1;
        switch (type) {
            case 0:
                {
                    VehicleResponseListener listener = (VehicleResponseListener) target;
                    Message reply;
                    // The clicked view is matched against the positive, negative and neutral
                    // buttons; Message.obtain sends a copy of that button's stored Message, so the
                    // stored one stays usable for later clicks.
                    if (view != listener.positiveButton || (reply = listener.positiveMessage) == null) {
                        if (view == listener.negativeButton && (reply = listener.negativeMessage) != null) {
                            message = Message.obtain(reply);
                        } else if (view == listener.neutralButton) {
                            Message pending = listener.neutralMessage;
                            if (pending != null) {
                                message = Message.obtain(pending);
                            }
                        }
                    } else {
                        message = Message.obtain(reply);
                    }
                    if (message != null) {
                        message.sendToTarget();
                    }
                    // Whichever view was clicked, a message with what 1 and the dialog as obj then
                    // goes to the listener's handler, even when no button message was sent.
                    listener.handler.obtainMessage(1, listener.dialog).sendToTarget();
                    return;
                }
            case 1:
                {
                    // The toolbar's expanded action item is read through a new holder and
                    // collapsed; when no item is expanded the click does nothing.
                    ToolbarHolder holder = new ToolbarHolder((Toolbar) target);
                    if (holder != null) {
                        menuItem = holder.expandedItem;
                    }
                    if (menuItem != null) {
                        menuItem.collapseActionView();
                    }
                    return;
                }
            case 2:
                {
                    TrackSelectionView selectionView = (TrackSelectionView) target;
                    CheckedTextView allCheckBox = selectionView.disableView;
                    HashMap overrides = selectionView.overrides;
                    // The disable view sets isDisabled and drops every override; the default view
                    // clears isDisabled and also drops every override.
                    if (view == allCheckBox) {
                        selectionView.isDisabled = true;
                        overrides.clear();
                    } else if (view == selectionView.defaultView) {
                        selectionView.isDisabled = false;
                        overrides.clear();
                    } else {
                        selectionView.isDisabled = false;
                        Object tag = view.getTag();
                        // getClass is called only to fail early: a view without a tag throws
                        // NullPointerException here, before the cast.
                        tag.getClass();
                        TrackTag trackTag = (TrackTag) tag;
                        TrackGroupInfo groupInfo = trackTag.group;
                        TrackFormat format = groupInfo.format;
                        // Overrides are keyed by the group's format, so each group has at most one
                        // TrackSelection.
                        TrackSelection selection = (TrackSelection) overrides.get(format);
                        int trackIndex = trackTag.trackIndex;
                        TrackSelection newSelection;
                        if (selection == null) {
                            // With no override for this group yet, a single-track override is
                            // created; unless multiple overrides are allowed, the overrides of
                            // other groups are cleared first.
                            if (!selectionView.allowMultipleOverrides && overrides.size() > 0) {
                                overrides.clear();
                            }
                            newSelection = new TrackSelection(format, ImmutableList.of(trackIndex));
                            overrides.put(format, newSelection);
                        } else {
                            ImmutableList tracks = selection.trackIndices;
                            ArrayList list = new ArrayList<>(tracks);
                            boolean checked = ((CheckedTextView) view).isChecked();
                            int multiSelect;
                            if (selectionView.allowAdaptiveSelections && groupInfo.adaptiveSupported) {
                                multiSelect = 1;
                            } else {
                                multiSelect = 0;
                            }
                            // A checked track may be unchecked only if the group allows adaptive
                            // selection, or if multiple overrides are allowed and there is more
                            // than one track group. Example: a non-adaptive group in a view with a
                            // single track group keeps its checked track checked, because neither
                            // branch below runs.
                            int removable = multiSelect != 0 || selectionView.allowMultipleOverrides && selectionView.trackGroups.size() > 1 ? 1 : 0;
                            if (checked && removable != 0) {
                                // Integer.valueOf makes remove drop the matching index value
                                // rather than the element at that position; once the list is empty
                                // the group's override is removed entirely.
                                list.remove(Integer.valueOf(trackIndex));
                                if (list.isEmpty()) {
                                    overrides.remove(format);
                                } else {
                                    newSelection = new TrackSelection(format, list);
                                    overrides.put(format, newSelection);
                                }
                            } else if (!checked) {
                                // Checking an unchecked track adds it for adaptive groups and
                                // replaces the selection otherwise. Example: with list [0],
                                // clicking unchecked track 2 gives [0, 2] when adaptive and [2]
                                // when not.
                                if (multiSelect != 0) {
                                    list.add(Integer.valueOf(trackIndex));
                                    newSelection = new TrackSelection(format, list);
                                } else {
                                    newSelection = new TrackSelection(format, ImmutableList.of(trackIndex));
                                }
                                overrides.put(format, newSelection);
                            }
                        }
                    }
                    // Every path through this branch ends by refreshing the views from isDisabled
                    // and overrides.
                    selectionView.updateViewStates();
                    return;
                }
            case 3:
                {
                    MaterialCalendar picker = (MaterialCalendar) target;
                    // Toggles the selector between modes 1 and 2; any other current mode is left
                    // unchanged.
                    int currentMode = picker.calendarSelector;
                    if (currentMode == 2) {
                        picker.setSelector(1);
                    } else if (currentMode == 1) {
                        picker.setSelector(2);
                    }
                    return;
                }
            case 4:
                {
                    NavigationMenuItemView menuView = (NavigationMenuItemView) view;
                    NavigationPresenterHolder holder = (NavigationPresenterHolder) target;
                    NavigationMenuState menuState = holder.menuState;
                    // The menu state's updateSuspended flag is held true around performItemAction
                    // and reset afterwards; each step is skipped when menuState is null.
                    if (menuState != null) {
                        menuState.updateSuspended = true;
                    }
                    MenuItemImpl itemData = menuView.getItemData();
                    boolean handled = holder.menu.performItemAction(itemData, holder, 0);
                    // Only a checkable item whose action was handled becomes the checked item and
                    // triggers updateMenuView; in every other case the menu view is not refreshed.
                    if (itemData != null && itemData.isCheckable() && handled) {
                        holder.menuState.setCheckedItem(itemData);
                    } else {
                        updateMenu = 0;
                    }
                    NavigationMenuState currentState = holder.menuState;
                    if (currentState != null) {
                        currentState.updateSuspended = false;
                    }
                    if (updateMenu != 0) {
                        holder.updateMenuView();
                    }
                    return;
                }
            case 5:
                {
                    ForgetPasswordActivity activity = (ForgetPasswordActivity) target;
                    // An empty mobile field only shows the required-field error and takes focus;
                    // no request is sent.
                    if (CommonUtils.textEquals(activity.mobileEt, "")) {
                        activity.mobileEt.setError(activity.getResources().getString(R.string.this_field_is_required));
                        activity.mobileEt.requestFocus();
                    } else {
                        String title = activity.getString(R.string.reset_password_request);
                        String message2 = activity.getString(R.string.reset_password);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_key);
                        activity.progressDialog.setMessage(message2);
                        activity.progressDialog.setTitle(title);
                        activity.progressDialog.setIcon(drawable);
                        activity.progressDialog.show();
                        // Uri.encode keeps characters such as + or & in the typed number from
                        // breaking the query string.
                        String url = "https://api.example/api/forgot-password?mobile=" + Uri.encode(activity.mobileEt.getText().toString())
                                + "&_token=YOUR_API_TOKEN";
                        // Two separate ForgetPasswordCallback instances serve as the success and
                        // error listeners, both built around this handler.
                        Request request = new AuthJsonRequest(this, Request.Method.POST, url, null, new ForgetPasswordCallback(this), new ForgetPasswordCallback(this), 0);
                        // Volley adds timeout × multiplier after each failed attempt, so the
                        // single retry gets 5000 + 5000 × 1.0 = 10000 ms.
                        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
                        RequestQueueHolder.getQueue(activity).add(request);
                        // Logged without the token
                        Log.e("getViolation", url.substring(0, url.indexOf("&_token=")));
                    }
                    return;
                }
            case 6:
                {
                    // Shows a long snackbar anchored to the clicked view; its action has a null
                    // listener.
                    Snackbar snackbar = Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    return;
                }
            case 7:
                {
                    LoginActivity activity = (LoginActivity) target;
                    // The request is sent only when both username and password are non-empty; the
                    // credentials are not passed in this call, and ApiRequest receives this
                    // handler, whose target is the activity.
                    if (!CommonUtils.textEquals(activity.usernameEditText, "") && !CommonUtils.textEquals(activity.passwordEditText, "")) {
                        String title = activity.getString(R.string.login);
                        String message2 = activity.getString(R.string.loggingin);
                        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_login);
                        activity.progressDialog.setMessage(message2);
                        activity.progressDialog.setTitle(title);
                        activity.progressDialog.setIcon(drawable);
                        activity.progressDialog.show();
                        LoginResponseHandler listener = new LoginResponseHandler(this);
                        LoginResponseHandler errorListener = new LoginResponseHandler(this);
                        Request request = new ApiRequest(this, Request.Method.POST, "https://api.example/api/login", listener, errorListener, 6);
                        // Two retries with multiplier 2.0: attempts time out after 5000, then 5000
                        // + 10000 = 15000, then 15000 + 30000 = 45000 ms.
                        request.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
                        RequestQueueHolder.getQueue(activity).add(request);
                        Log.e("login", "https://api.example/api/login");
                    } else {
                        // Each empty field gets the required error and focus, and a filled field
                        // has its error cleared with an empty string; when both are empty, the
                        // password field asks for focus last and so keeps it.
                        if (CommonUtils.textEquals(activity.usernameEditText, "")) {
                            activity.userFieldLayout.setError(activity.getResources().getString(R.string.this_field_is_required));
                            activity.usernameEditText.requestFocus();
                        } else {
                            activity.userFieldLayout.setError("");
                        }
                        if (CommonUtils.textEquals(activity.passwordEditText, "")) {
                            activity.passFieldLayout.setError(activity.getResources().getString(R.string.this_field_is_required));
                            activity.passwordEditText.requestFocus();
                        } else {
                            activity.passFieldLayout.setError("");
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Opens the add-licence screen, using the licence list activity as the
                    // context.
                    Context context = (MyDriveLicenseActivity) target;
                    context.startActivity(new Intent(context, AddMyDrivingLicenseActivity.class));
                    return;
                }
            case 9:
                ((ServiceGuideShowActivity) target).dialog.dismiss();
                return;
            case 11:
                {
                    // The documents screen's add button: the violation form for a new document
                    // (no record id), dated now.
                    Context context = (Context) target;
                    java.util.Date now = new java.util.Date();
                    // Every field of the static session used by the violation form is overwritten
                    // before the form opens, so values from an earlier record do not carry over.
                    session.AppSession.plateText = "";
                    session.AppSession.plateCategory = "";
                    session.AppSession.governorateCode = "";
                    session.AppSession.selectedDocuments = new ArrayList();
                    session.AppSession.violationKind = "1";
                    session.AppSession.country = "";
                    session.AppSession.ownerId = "";
                    session.AppSession.plateType = "";
                    session.AppSession.ownerName = "";
                    session.AppSession.locationCode = "";
                    // Time and date come from the same Date instance and use the device's default
                    // time zone and locale, formatted as HH:mm and yyyy-MM-dd.
                    session.AppSession.violationTime = new java.text.SimpleDateFormat("HH:mm").format(now);
                    session.AppSession.date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(now);
                    // selectedDate starts equal to the date string just set.
                    session.AppSession.selectedDate = session.AppSession.date;
                    session.AppSession.recordId = null;
                    session.AppSession.attachment = null;
                    context.startActivity(new Intent(context, net.selbeto.tpsapplication1.ViolationEdit.class));
                    return;
                }
            // Type 10 and any unlisted value leave the click without effect.
            default:
                return;
        }
    }
}
