/*
 * Shows a single driver's license card built from one JSON response. onBindViewHolder walks the
 * response into a LicenseInfo, saving side data to the activity's preferences editor and database
 * helper and copying request progress fields onto the activity. It then reads that LicenseInfo
 * back to fill the holder's text, choose which rows are visible and render a QR code for an active
 * request. onCreateViewHolder inflates the card and caches every child view on the holder, which
 * binding depends on. The activity supplies the preferences, database column names, date format
 * and shared request state.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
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

import app.database.TrafficDatabaseHelper;
import app.model.LicenseInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Objects;

import l6.AppLogger;
import listeners.ActionClickListener;
import net.selbeto.tpsapplication1.MyDriveLicenseActivity;
import net.selbeto.tpsapplication1.NewsService;
import net.selbeto.tpsapplication1.R;
import com.google.zxing.WriterException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DriveLicenseAdapter extends RecyclerView.Adapter {

   /**
    * Supplies the preferences editor, the database helper with its column names and the date
    * format, and receives the values that binding writes back (canRequest, progress and the
    * operation fields).
    */
   public final MyDriveLicenseActivity activity;
   /**
    * Used only to get the LayoutInflater in onCreateViewHolder.
    */
   public final Context context;
   /**
    * The whole server response. It is parsed again on every bind, so each rebind repeats the
    * database and preferences writes.
    */
   public final JSONObject response;


   public DriveLicenseAdapter(MyDriveLicenseActivity activity, MyDriveLicenseActivity context, JSONObject response) {
      this.activity = activity;
      new SparseArray();
      Collections.newSetFromMap(new IdentityHashMap());
      this.context = context;
      this.response = response;
   }

   @Override
   public final int getItemCount() {
      // The adapter always shows exactly one card, so binding never reads the position.
      return 1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast relies on onCreateViewHolder having created a DetailViewHolder.
      DetailViewHolder holder = (DetailViewHolder) viewHolder;
      LicenseInfo info = new LicenseInfo();
      JSONObject response = this.response;
      info.response = response;
      Log.e("response :", response.toString());
      // optJSONObject and optJSONArray return null for a missing key or a value of another type,
      // which is why each section below is null-checked before use.
      JSONObject driverLicenseData = response.optJSONObject("DriverLicense");
      response.optJSONObject("order");
      String bloodType = response.optString("personBloodType");
      // optString renders a JSON null as the text "null" and a missing key as an empty string, so
      // in both cases info.bloodType stays unset.
      if (!"".equals(bloodType) && !"null".equals(bloodType)) {
         info.bloodType = bloodType;
      }

      JSONObject licenseClassType = response.optJSONObject("licenseClassType");
      JSONObject procedure = response.optJSONObject("procedure");
      JSONObject condition = response.optJSONObject("condition");
      JSONArray chargeInfo = response.optJSONArray("liceInfo");
      JSONObject reqDetails = response.optJSONObject("driveLicencesReqDetails");
      JSONObject currentReq = response.optJSONObject("currentReq");
      JSONObject canReq = response.optJSONObject("canReq");
      JSONObject expInfo = response.optJSONObject("getExpInfo");
      JSONArray postOfficeBranches = response.optJSONArray("postofficebranch");
      boolean postOfficeDelivery = response.optBoolean("isPostOfficeDelivery");
      ContentValues stageValues = new ContentValues();
      MyDriveLicenseActivity activity = this.activity;
      // Each put is followed by apply, which writes to the shared preferences asynchronously.
      if (procedure != null) {
         String procedures = procedure.optString("content");
         activity.prefsEditor.putString("DriverLicProceduresApp", procedures);
         activity.prefsEditor.apply();
      }

      if (condition != null) {
         String conditions = condition.optString("content");
         activity.prefsEditor.putString("DriverLicConditionsApp", conditions);
         activity.prefsEditor.apply();
      }

      // Stored on every response, so a later false clears an earlier true.
      activity.prefsEditor.putBoolean("isPostOfficeDelivery", postOfficeDelivery);
      activity.prefsEditor.apply();

      if (chargeInfo != null) {
         // The charge list is stored as its JSON text, so whatever reads it must parse it back
         // into a JSONArray.
         activity.prefsEditor.putString("DriverLicChargeInfo", chargeInfo.toString());
         activity.prefsEditor.apply();
      }

      if (reqDetails != null) {
         info.reqDetails = reqDetails;
      }

      // When both the top-level currentReq and a nested DriverLicense.current_req exist, the
      // nested one goes into info.currentReq; otherwise the top-level object is used. Without a
      // top-level currentReq the field stays unset, even if the nested one exists.
      if (currentReq != null) {
         if (driverLicenseData != null) {
            JSONObject currentRequest = driverLicenseData.optJSONObject("current_req");
            if (currentRequest != null) {
               info.currentReq = currentRequest;
               JSONArray stages = currentRequest.optJSONArray("stages");
               if (stages != null) {
                  TrafficDatabaseHelper databaseHelper = activity.databaseHelper;
                  Objects.requireNonNull(databaseHelper);
                  // The table is cleared before inserting so that it holds only this response's
                  // stages; an empty stages array therefore leaves it empty.
                  databaseHelper.deleteAllRows("operation_coding");

                  // stageValues is reused, and each pass overwrites the same two keys, so no value
                  // carries over from one stage to the next. Code and name are trimmed, and a
                  // stage missing a key stores an empty string.
                  for (int i = 0; i < stages.length(); ++i) {
                     JSONObject stage = stages.optJSONObject(i);
                     String codeColumn = activity.databaseHelper.operationTypeCodeColumn;
                     stageValues.put(codeColumn, stage.optString(codeColumn).trim());
                     String nameColumn = activity.databaseHelper.operationNameColumn;
                     stageValues.put(nameColumn, stage.optString(nameColumn).trim());
                     TrafficDatabaseHelper insertHelper = activity.databaseHelper;
                     Objects.requireNonNull(insertHelper);
                     // The stage is logged only when insertRow reports success; a failed insert is
                     // passed over without a message.
                     if (insertHelper.insertRow("operation_coding", stageValues)) {
                        int eventCode = MyDriveLicenseActivity.eventCode;
                        Log.e("net.selbeto.tpsapplication1.MyDriveLicenseActivity", "StageCode: " + stage.optString(activity.databaseHelper.operationTypeCodeColumn).trim() + "\t StageName: " + stage.optString(activity.databaseHelper.operationNameColumn).trim());
                     }
                  }
               }
            } else {
               info.currentReq = currentReq;
            }
         } else {
            info.currentReq = currentReq;
         }
      }

      if (expInfo != null) {
         info.expInfo = expInfo;
         expInfo.optInt("days");
         expInfo.optInt("months");
         expInfo.optInt("years");
      }

      // activity.canRequest is set only when canReq is present; otherwise it keeps its previous
      // value.
      if (canReq != null) {
         info.canReq = canReq;
         activity.canRequest = canReq.optBoolean("status");
         canReq.optString("msg");
      }

      ContentValues branchValues = new ContentValues();
      if (postOfficeBranches != null) {
         // Unlike the stages table, this table is cleared only when the new list is non-empty, so
         // an empty array leaves the previously stored branches in place.
         if (postOfficeBranches.length() > 0) {
            TrafficDatabaseHelper databaseHelper = activity.databaseHelper;
            Objects.requireNonNull(databaseHelper);
            databaseHelper.deleteAllRows("post_office_branches");
         }

         for (int i = 0; i < postOfficeBranches.length(); ++i) {
            JSONObject branch = postOfficeBranches.optJSONObject(i);
            // Entries that are not objects are skipped. branchValues is reused, but all five keys
            // are rewritten each time, so a field missing from a branch stores 0 or an empty
            // string rather than the previous branch's value.
            if (branch != null) {
               String column = activity.databaseHelper.colCardTypeId;
               branchValues.put(column, branch.optInt(column));
               column = activity.databaseHelper.bpointCodeColumn;
               branchValues.put(column, branch.optString(column));
               column = activity.databaseHelper.branchGovernorateColumn;
               branchValues.put(column, branch.optString(column));
               column = activity.databaseHelper.isActiveColumn;
               branchValues.put(column, branch.optString(column));
               column = activity.databaseHelper.activeFlagColumn;
               branchValues.put(column, branch.optString(column));
               TrafficDatabaseHelper databaseHelper = activity.databaseHelper;
               Objects.requireNonNull(databaseHelper);
               databaseHelper.insertRow("post_office_branches", branchValues);
            }
         }
      }

      if (driverLicenseData != null) {
         JSONObject driverLicense = driverLicenseData.optJSONObject("driver_license");
         if (driverLicense != null) {
            info.driverLicense = driverLicense;
            String licenseNo = driverLicense.optString(activity.databaseHelper.licenseNoValueColumn);
            // The key joins the registration center and the license number with a hyphen before
            // AppLogger.encode; for example, center "12" and number "345" give encode("12-345").
            info.licenseKey = AppLogger.encode(driverLicense.optString(activity.databaseHelper.licRegistrationCenterColumn) + "-" + licenseNo);
            JSONObject person = driverLicense.optJSONObject("person");
            if (person != null) {
               try {
                  // The raw blood type is written into the person object even when it was empty or
                  // "null" and so was not stored above.
                  person.put(activity.databaseHelper.bloodTypeColumn, bloodType);
                  // Every name part is followed by one space, so the result always ends in a space
                  // and empty parts leave runs of spaces. For example, parts "A" and "B" followed
                  // by three empty parts give "A B" plus four spaces.
                  info.fullNameAr = person.optString(activity.databaseHelper.aName1AltColumn) + " " + person.optString(activity.databaseHelper.aName2AltColumn) + " " + person.optString(activity.databaseHelper.aName3AltColumn) + " " + person.optString(activity.databaseHelper.aName4AltColumn) + " " + person.optString(activity.databaseHelper.aName5AltColumn) + " ";
                  info.fullNameEn = person.optString(activity.databaseHelper.lName1Column) + " " + person.optString(activity.databaseHelper.lName2Column) + " " + person.optString(activity.databaseHelper.lName3Column) + " " + person.optString(activity.databaseHelper.lName4Column) + " " + person.optString(activity.databaseHelper.lName5Column) + " ";
                  info.birthDate = person.optString(activity.databaseHelper.birthDateColumn);
                  info.citizenNo = person.optString(activity.databaseHelper.citizenNoColumn);
               } catch (JSONException e) {
                  int eventCode = MyDriveLicenseActivity.eventCode;
                  String message = e.getMessage();
                  Objects.requireNonNull(message);
                  Log.e("net.selbeto.tpsapplication1.MyDriveLicenseActivity", message);
               }
            }
         }

         driverLicenseData.optString(activity.databaseHelper.colCardTypeId);
         driverLicenseData.optString(activity.databaseHelper.colCardTypeId);
         driverLicenseData.optString(activity.databaseHelper.licenseHolderFatherColumn);
         driverLicenseData.optString(activity.databaseHelper.licenseHolderNameColumn);
         // These numbers come from the top-level DriverLicense object, not the nested
         // driver_license, and they feed the card title below.
         info.idCardNo = driverLicenseData.optString(activity.databaseHelper.idCardColumn);
         info.centerNo = driverLicenseData.optString(activity.databaseHelper.licRegistrationCenterColumn);
         info.licenseNo = driverLicenseData.optString(activity.databaseHelper.licenseNoValueColumn);
         driverLicenseData.optString(activity.databaseHelper.colCardTypeId);
         driverLicenseData.optBoolean(activity.databaseHelper.approvedAltColumn);
         // Here the activity's progress fields are filled whenever a license exists, whether or
         // not there is an active request; the active-request branch below reads the same keys
         // again.
         if (reqDetails != null) {
            info.reqDetails = reqDetails;
            // A missing or non-numeric progress gives 0, as in the later bind path.
            activity.progress = reqDetails.optInt("progress");
            activity.operationBranch = reqDetails.optString("operationBranch");
            activity.operationStage = reqDetails.optString("operationStage");
            activity.operationType = reqDetails.optString("operationType");
         }

         // The class symbol and class name are set only when a license section exists.
         if (licenseClassType != null) {
            info.classSymbol = licenseClassType.optString("tfldASymbol");
            info.className = licenseClassType.optString("tfldClassName");
         }
      } else {
         info = null;
      }

      JSONObject expiryInfo = info.expInfo;
      JSONObject licenseData = info.driverLicense;
      JSONObject requestStatus = info.canReq;
      JSONObject activeRequest = info.currentReq;
      // The order section is read again from the response rather than kept in info.
      JSONObject order = response.optJSONObject("order");
      JSONObject requestDetails = info.reqDetails;
      Calendar.getInstance();
      StringBuilder remaining = new StringBuilder();
      activity.getClass();
      boolean canRequest;
      // Without canReq, canRequest is false, so every branch that consults it hides the buttons
      // row.
      if (requestStatus != null) {
         canRequest = requestStatus.optBoolean("status");
      } else {
         canRequest = false;
      }

      int days;
      int months;
      int years;
      // Missing expiry info counts as 0 years, 0 months and 0 days, which the display below treats
      // as an expired license.
      if (expiryInfo != null) {
         days = expiryInfo.optInt("days");
         months = expiryInfo.optInt("months");
         years = expiryInfo.optInt("years");
      } else {
         days = 0;
         years = 0;
         months = 0;
      }

      String issueDate;
      String expirationDate;
      String birthDate;
      // The three dates are parsed in order inside one try, each read and reformatted through the
      // same activity.dateFormat. A failure keeps the dates already formatted and leaves the rest
      // empty; for example, a bad expiration date keeps issueDate but blanks the expiration and
      // birth dates.
      if (licenseData != null) {
         issueDate = "";
         expirationDate = "";
         try {
            DateFormat dateFormat = activity.dateFormat;
            Date date = dateFormat.parse(licenseData.optString(activity.databaseHelper.issueDateColumn));
            Objects.requireNonNull(date);
            issueDate = AppLogger.encode(dateFormat.format(date));
            dateFormat = activity.dateFormat;
            date = dateFormat.parse(licenseData.optString(activity.databaseHelper.expirationDateColumn));
            Objects.requireNonNull(date);
            expirationDate = AppLogger.encode(dateFormat.format(date));
            dateFormat = activity.dateFormat;
            date = dateFormat.parse(licenseData.optString(activity.databaseHelper.birthDateColumn));
            Objects.requireNonNull(date);
            // This birth date is read from the license object, not from person, and it later
            // overwrites info.birthDate.
            birthDate = AppLogger.encode(dateFormat.format(date));
         } catch (ParseException e) {
            String message = e.getMessage();
            Objects.requireNonNull(message);
            Log.e("ParseException", message);
            birthDate = "";
         }
      } else {
         expirationDate = "";
         birthDate = "";
         issueDate = "";
      }

      // Visibility 0 is View.VISIBLE and 8 is View.GONE throughout. Without sync, the duration
      // label is hidden and the remaining-time view shows a red connect-to-network message instead
      // of the countdown.
      if (NewsService.syncEnabled) {
         holder.durationLeftView.setVisibility(0);
         View buttonsLayout = holder.rowTwo;
         TextView remainingView = holder.remainingTimeView;
         // All three values at zero, including the case where expiry info was missing, show the
         // expired text in red and always reveal the buttons row. Negative values with none
         // positive match neither branch, so the view's text is left unchanged.
         if (years == 0 && months == 0 && days == 0) {
            StringBuilder expired = remaining.append("الرخصة منتهية");
            remainingView.setTextColor(activity.getResources().getColor(R.color.red));
            remainingView.setText(expired.toString());
            buttonsLayout.setVisibility(0);
         } else if (days > 0 || months > 0 || years > 0) {
            remainingView.setTextColor(activity.getResources().getColor(R.color.black));
            // Each unit chooses its Arabic word by count: 1 and 2 have their own words, 3 to 10
            // use the number with a plural word, and 11 or more use the number with a singular
            // word; years above 2 always use the plural form. A joiner is added only when a later
            // unit is non-zero. For example, 2 years, 0 months and 5 days give the two-years word,
            // the joiner, then "5" with the plural day word.
            if (years > 0) {
               if (years == 1) {
                  remaining.append("سنة");
               } else if (years == 2) {
                  remaining.append("سنتين");
               } else if (years > 2) {
                  remaining.append(years + " سنوات");
               }

               if (months > 0 || days > 0) {
                  remaining.append(" و ");
               }
            }

            if (months > 0) {
               if (months == 1) {
                  remaining.append("شهر");
               } else if (months == 2) {
                  remaining.append("شهرين");
               } else if (months > 2 && months < 11) {
                  remaining.append(months + " أشهر");
               } else {
                  remaining.append(months + " شهر");
               }

               if (days > 0) {
                  remaining.append(" و ");
               }
            }

            if (days > 0) {
               if (days == 1) {
                  remaining.append("يوم");
               } else if (days == 2) {
                  remaining.append("يومين");
               } else if (days > 2 && days < 11) {
                  remaining.append(days + " أيام");
               } else {
                  remaining.append(days + " يوم");
               }
            }

            // Here the buttons row follows canRequest, unlike the expired case, which shows it
            // regardless.
            if (canRequest) {
               buttonsLayout.setVisibility(0);
            } else {
               buttonsLayout.setVisibility(8);
            }

            remainingView.setText(remaining.toString());
         }
      } else {
         holder.durationLeftView.setVisibility(8);
         TextView remainingView = holder.remainingTimeView;
         remainingView.setVisibility(0);
         remainingView.setTextColor(activity.getResources().getColor(R.color.red));
         remainingView.setText(activity.getString(R.string.to_update_your_data_you_should_connect_to_net));
      }

      holder.titleView.setText(AppLogger.encode(info.centerNo + "-" + info.licenseNo));
      String idCardNo = info.idCardNo;
      holder.detailView.setText(idCardNo);
      // The Arabic name sits above the English name, each keeping the trailing space from
      // assembly.
      String fullNames = info.fullNameAr + "\n" + info.fullNameEn;
      holder.subtitleView.setText(fullNames);
      holder.issueDateView.setText(issueDate);
      info.expirationDate = expirationDate;
      holder.expiryDateView.setText(expirationDate);
      holder.birthDateView.setText(birthDate);
      // This replaces the person's raw birth date with the formatted one from the license, or with
      // an empty string after a parse failure.
      info.birthDate = birthDate;
      // Per onCreateViewHolder, rowFour, rowOne, rowThree and rowTwo are the no-details,
      // operations, details and buttons layouts.
      View noDetailsLayout = holder.rowFour;
      View operationsLayout = holder.rowOne;
      View detailsLayout = holder.rowThree;
      View buttonsLayout = holder.rowTwo;
      // Status codes 1 and 3 hide the details, buttons and operations rows and show the status
      // text in red. Code 2 shows both the details and the status line in green and leaves buttons
      // and operations alone. Any other code changes nothing. With no order at all, details are
      // shown and the status line is hidden.
      if (order != null) {
         JSONObject orderStatus = order.optJSONObject("status");
         if (orderStatus != null) {
            int statusCode = orderStatus.optInt("tfldOrderMassageStatusCode");
            String statusName = orderStatus.optString("tfldOrderMassageStatusName");
            TextView statusView = holder.orderStatusView;
            int color;
            if (statusCode == 1) {
               detailsLayout.setVisibility(8);
               buttonsLayout.setVisibility(8);
               operationsLayout.setVisibility(8);
               noDetailsLayout.setVisibility(0);
               color = activity.getResources().getColor(R.color.material_red);
               statusView.setTextColor(color);
               statusView.setText(statusName);
            } else if (statusCode != 3) {
               if (statusCode == 2) {
                  detailsLayout.setVisibility(0);
                  noDetailsLayout.setVisibility(0);
                  color = activity.getResources().getColor(R.color.green);
                  statusView.setTextColor(color);
                  statusView.setText(statusName);
               }
            } else {
               detailsLayout.setVisibility(8);
               buttonsLayout.setVisibility(8);
               operationsLayout.setVisibility(8);
               noDetailsLayout.setVisibility(0);
               color = activity.getResources().getColor(R.color.material_red);
               statusView.setTextColor(color);
               statusView.setText(statusName);
            }
         }
      } else {
         detailsLayout.setVisibility(0);
         noDetailsLayout.setVisibility(8);
      }

      View renewButton = holder.actionButton;
      // This block runs after the order-status block and overrides its operations and buttons
      // visibility. An active request always shows operations and hides buttons; for example,
      // status 1 with an active request ends with operations visible again.
      if (activeRequest != null) {
         renewButton.setVisibility(8);
         operationsLayout.setVisibility(0);
         buttonsLayout.setVisibility(8);
         // The same encoded, hyphenated number is shown as text and fed to the QR builder, so the
         // code scans to the value on screen.
         String requestNo = AppLogger.encode(activeRequest.optString("tfldCenterNO") + "-" + activeRequest.optString("tfldRequestNo"));
         holder.labelOne.setText(requestNo);
         Bitmap qrBitmap;
         // A QR failure is printed and the image view is left as it was; the rest of the card
         // still binds.
         try {
            qrBitmap = AppLogger.buildQrBitmap(requestNo);
         } catch (WriterException | NullPointerException e) {
            e.printStackTrace();
            qrBitmap = null;
         }

         if (qrBitmap != null) {
            ImageView qrView = holder.iconView;
            qrView.setImageBitmap(qrBitmap);
         }

         // Progress is shown both as the bar value on a 0 to 100 scale and as text, so 40 gives
         // "40 % ". The stage text is trimmed; branch and type are shown as received.
         if (requestDetails != null) {
            activity.progress = requestDetails.optInt("progress");
            activity.operationBranch = requestDetails.optString("operationBranch");
            activity.operationType = requestDetails.optString("operationType");
            activity.operationStage = requestDetails.optString("operationStage");
            holder.labelFour.setText(activity.operationBranch);
            holder.labelTwo.setText(activity.operationType);
            String operationStage = activity.operationStage.trim();
            holder.labelThree.setText(operationStage);
            int progress = activity.progress;
            ProgressBar progressBar = holder.loadingBar;
            progressBar.setProgress(progress);
            progressBar.setMax(100);
            String percentage = activity.progress + " % ";
            holder.labelFive.setText(percentage);
         }
      } else {
         // With no active request, the renew button is shown, operations are hidden and the
         // buttons row follows canRequest.
         renewButton.setVisibility(0);
         operationsLayout.setVisibility(8);
         if (canRequest) {
            buttonsLayout.setVisibility(0);
         } else {
            buttonsLayout.setVisibility(8);
         }
      }

      // The listener gets this adapter, action code 4 and the bound LicenseInfo, and a new one is
      // attached on every bind.
      renewButton.setOnClickListener(new ActionClickListener(this, 4, info));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_my_drive_license, parent, false);
      DetailViewHolder holder = new DetailViewHolder(itemView);
      // Every holder field that binding reads is assigned here, and binding uses them without null
      // checks.
      holder.titleView = (TextView)itemView.findViewById(R.id.license_no_tv);
      holder.subtitleView = (TextView)itemView.findViewById(R.id.person_name_tv);
      holder.detailView = (TextView)itemView.findViewById(R.id.national_id_tv);
      holder.birthDateView = (TextView)itemView.findViewById(R.id.birth_date_tv);
      holder.expiryDateView = (TextView)itemView.findViewById(R.id.expired_date_tv);
      holder.issueDateView = (TextView)itemView.findViewById(R.id.issued_date_tv);
      holder.remainingTimeView = (TextView)itemView.findViewById(R.id.remain_time_to_be_expired_tv);
      holder.durationLeftView = (TextView)itemView.findViewById(R.id.duration_left_tv);
      holder.actionButton = (Button)itemView.findViewById(R.id.license_renew_btn);
      holder.rowOne = (LinearLayout)itemView.findViewById(R.id.operations_layout);
      holder.rowTwo = (LinearLayout)itemView.findViewById(R.id.buttons_layout);
      holder.rowThree = (LinearLayout)itemView.findViewById(R.id.lic_details_layout);
      holder.rowFour = (LinearLayout)itemView.findViewById(R.id.lic_no_details_layout);
      holder.orderStatusView = (TextView)itemView.findViewById(R.id.lic_no_details_tv);
      holder.labelOne = (TextView)itemView.findViewById(R.id.operation_no_tv);
      holder.labelThree = (TextView)itemView.findViewById(R.id.operation_stage_tv);
      holder.labelTwo = (TextView)itemView.findViewById(R.id.operation_type_tv);
      holder.labelFour = (TextView)itemView.findViewById(R.id.operation_branch_tv);
      holder.iconView = (ImageView)itemView.findViewById(R.id.opertation_qr_iv);
      TextView progressTextView = (TextView)itemView.findViewById(R.id.progrssTv);
      holder.loadingBar = (ProgressBar)itemView.findViewById(R.id.operationProgressBar);
      holder.labelFive = (TextView)itemView.findViewById(R.id.operationPercentageTv);
      return holder;
   }
}
