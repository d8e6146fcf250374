/*
 * Keeps reference tables in the local SQLite database filled from a remote sync API.
 * onHandleIntent runs a loop that, once a minute while isServiceRunning and syncEnabled are set,
 * reads the highest key value of many tables into the public static fields and compares them with
 * fixed thresholds. When any of them falls short, it queues Volley requests on the shared
 * RequestQueueHolder queue. storeRemoteData turns one JSON response into row inserts for the same
 * tables, so later passes see higher maxima and stop requesting. isServiceRunning starts false and
 * must be set true before the intent is handled, or the loop body never runs.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import listener.ErrorListener;

import app.ui.NewsResponseHandler;
import app.ui.NewsServiceRequest;

import app.database.TrafficDatabaseHelper;

import app.multiplex.RequestQueueHolder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IntentService, onHandleIntent runs on a worker thread, so the minute-long sleeps and
 * database reads below do not block the main thread; while the loop runs, further intents wait
 * their turn.
 */
public class NewsService extends IntentService {

    /**
     * Loop condition of onHandleIntent, checked once per pass, so clearing it ends the loop only
     * after the current sleep, up to a minute later.
     */
    public static boolean isServiceRunning = false;
    /**
     * When false, the loop keeps running but only sleeps, so syncing can be paused without ending
     * the service.
     */
    public static boolean syncEnabled = true;
    /**
     * Per-table maxima written by each loop pass; they stay zero until the first pass with
     * syncEnabled completes.
     */
    public static int lawId = 0, yearId = 0, contactTypeId = 0;
    /**
     * Holds "<year>_<month>" of the newest statistics row once a pass has run, or "0_0" for an
     * empty table; "0" only before the first pass.
     */
    public static String statisticId = "0";
    /**
     * More per-table maxima, rewritten on every pass; public and static, so code outside this
     * instance can read the latest values.
     */
    public static int fixedBlackPointId = 0, blackPointId = 0, blackPointTypesId = 0,
            serviceId = 0, serviceAttachmentsId = 0, serviceTypesId = 0, serviceItemsId = 0;


    /**
     * Coding table maxima compared against the thresholds of the second request.
     */
    public static int violationCodingId = 0, locationCodingId = 0, provinceId = 0, governanceId = 0,
            platTypeCodingId = 0, branchCodingId = 0;

    /**
     * Each of these holds the maximum of its table's key column as of the last pass, feeding the
     * first request's threshold check.
     */
    public static int requestGroupId = 0;
    public static int requestTypeId = 0;
    public static int requestChargeCodingId = 0;
    public static int documentCodingId = 0;
    public static int subRequestTypeId = 0;
    public static int newsId = 0;
    /**
     * Replaced on each pass by the user's vehicles from the database; only its size is used here,
     * in the log line.
     */
    public ArrayList vehicles;

    /**
     * Opened anew in every onHandleIntent call, from which token and userId are read.
     */
    public SharedPreferences preferences;
    /**
     * Empty string when no token has been stored in the preferences.
     */
    public String token = "";
    /**
     * Filters the per-user vehicle query; empty when nothing has been stored.
     */
    public String userId = "";
    /**
     * Joins two independent column maxima of charge_coding with "_", e.g. maxima 5 and 9 give
     * "5_9".
     */
    public String chargeKey = "";
    /**
     * Joins three request_documents maxima in the order doc, document code, charge id; with
     * requestDocument1 = 3, requestDocument2 = 5 and requestDocument3 = 7 the key is "3_7_5".
     */
    public String requestDocumentKey = "";
    /**
     * Created per handled intent; used by both the polling loop and storeRemoteData, so
     * storeRemoteData needs onHandleIntent to have run first.
     */
    public TrafficDatabaseHelper databaseHelper;

    /**
     * The string passed to IntentService names the worker thread that runs onHandleIntent.
     */
    public NewsService() {
        super("WebService");
    }


    /**
     * Polls the tables every minute until isServiceRunning is cleared. Each pass reads maxima,
     * logs them, and may queue up to three requests without waiting for any response.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        // Built from the base context on each call, so the helper always matches the running
        // service instance.
        databaseHelper = new TrafficDatabaseHelper(getBaseContext());
        // MODE_PRIVATE keeps this preferences file readable only by this app.
        preferences = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
        preferences.getString("userFullName", "");
        // Missing keys fall back to the empty string, so token and userId are never null.
        token = preferences.getString("token", "");
        userId = preferences.getString("userId", "");
        // Guarantees a non-null list for the size() call in the log line even if the first
        // database read below fails.
        if (vehicles == null) vehicles = new ArrayList();
        while (isServiceRunning) {
            Log.e("NewsService", "isServiceRunning : true");
            if (syncEnabled) {


                int fixedVehiclesMaxId = databaseHelper.getMaxIdFiltered("myvehicles", databaseHelper.recordIdColumn, userId);
                int drivingLicenseMaxId = databaseHelper.getMaxIdFiltered("tblMyDrivingLicense", databaseHelper.colCardTypeId, userId);
                try {
                    // On IOException the stack trace is printed and vehicles keeps its previous
                    // contents.
                    vehicles = databaseHelper.getMyVehicles(userId);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Most tables are measured by the same colCardTypeId column; the ones after use
                // their own key columns.
                lawId = databaseHelper.getMaxId("laws", databaseHelper.colCardTypeId);
                newsId = databaseHelper.getMaxId("news", databaseHelper.colCardTypeId);
                serviceId = databaseHelper.getMaxId("services", databaseHelper.colCardTypeId);

                // The coding table uses codeColumn instead of colCardTypeId, matching the column
                // storeRemoteData fills for branch codings.
                branchCodingId = databaseHelper.getMaxId("tblBranchCoding", databaseHelper.codeColumn);


                int logsId = databaseHelper.getMaxId("logs", databaseHelper.colCardTypeId);
                serviceTypesId = databaseHelper.getMaxId("servicetypes", databaseHelper.colCardTypeId);
                serviceItemsId = databaseHelper.getMaxId("service_items", databaseHelper.colCardTypeId);
                serviceAttachmentsId = databaseHelper.getMaxId("service_attachments", databaseHelper.colCardTypeId);
                fixedBlackPointId = databaseHelper.getMaxId("fixed_bpoints", databaseHelper.colCardTypeId);
                blackPointId = databaseHelper.getMaxId("blackpoint", databaseHelper.colCardTypeId);
                blackPointTypesId = databaseHelper.getMaxId("blackpointtype", databaseHelper.colCardTypeId);

                yearId = databaseHelper.getMaxId("years", databaseHelper.colCardTypeId);

                // latest statistic as "<year>_<month>", or "0_0" when the table is empty
                String statisticYearColumn = databaseHelper.statisticYearIdColumn;
                String monthColumn = databaseHelper.monthColumn;
                // Sorts by year, then month, both descending, with LIMIT 1, so the cursor holds at
                // most the single newest row.
                String statisticQuery = "SELECT  " + statisticYearColumn + " , " + monthColumn + "  FROM statistics ORDER BY " + statisticYearColumn + " DESC, " + monthColumn + " DESC LIMIT 1";
                // A raw query on the helper's database; the cursor must be closed below before the
                // next pass opens another.
                Cursor cursor = databaseHelper.getWritableDatabase().rawQuery(statisticQuery, null);
                String lastStatistic;
                // With LIMIT 1 the do-while runs exactly once when a row exists; for an empty
                // table the else branch supplies the fallback.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // The year and month are read as strings and joined, e.g. year 7 and month
                        // 3 give "7_3".
                        lastStatistic = cursor.getString(cursor.getColumnIndex(statisticYearColumn)) + "_"
                                + cursor.getString(cursor.getColumnIndex(monthColumn));
                    } while (cursor.moveToNext());
                } else {
                    lastStatistic = "0_0";
                }
                // Closed before the value is published, so no cursor stays open across the
                // minute-long sleep.
                cursor.close();
                // Published through the static field, so readers outside this method see the
                // newest year and month as soon as this pass reaches here.
                NewsService.statisticId = lastStatistic;
                contactTypeId = databaseHelper.getMaxId("contact_types", databaseHelper.colCardTypeId);


                // Coding table maxima; each table is measured by its own key column, e.g. location
                // coding uses locationIdColumn instead of codeColumn.
                violationCodingId = databaseHelper.getMaxId("tblviolationcoding", databaseHelper.codeColumn);
                locationCodingId = databaseHelper.getMaxId("tbllocationcoding", databaseHelper.locationIdColumn);
                provinceId = databaseHelper.getMaxId("tblprovincecoding", databaseHelper.codeColumn);
                governanceId = databaseHelper.getMaxId("tblgovernoratecoding", databaseHelper.codeColumn);
                platTypeCodingId = databaseHelper.getMaxId("tblplattypecoding", databaseHelper.codeColumn);

                // Request-related tables, each measured by the column that storeRemoteData writes
                // as that table's key.
                requestGroupId = databaseHelper.getMaxId("request_group", databaseHelper.requestGroupIdColumn);
                requestTypeId = databaseHelper.getMaxId("request_type_coding", databaseHelper.codeColumn);
                subRequestTypeId = databaseHelper.getMaxId("sub_request_type", databaseHelper.subRequestTypeNoColumn);
                documentCodingId = databaseHelper.getMaxId("documents_codings", databaseHelper.documentCodeColumn);

                requestChargeCodingId = databaseHelper.getMaxId("requestChargeCodings", databaseHelper.rowNoColumn);

                // Both maxima are taken over the whole table separately, so they can come from
                // different rows and together name no single record.
                int chargeCodingId1 = databaseHelper.getMaxId("charge_coding", databaseHelper.requestDocColumn);
                int chargeCodingId2 = databaseHelper.getMaxId("charge_coding", databaseHelper.requestChargeIdColumn);
                chargeKey = chargeCodingId1 + "_" + chargeCodingId2;

                int requestDocument1 = databaseHelper.getMaxId("request_documents", databaseHelper.requestDocColumn);
                int requestDocument2 = databaseHelper.getMaxId("request_documents", databaseHelper.requestChargeIdColumn);
                int requestDocument3 = databaseHelper.getMaxId("request_documents", databaseHelper.documentCodeColumn2);
                // requestDocument3 is placed in the middle, so the key's order differs from the
                // variable numbering.
                requestDocumentKey = requestDocument1 + "_" + requestDocument3 + "_" + requestDocument2;

                // One log line per pass showing every maximum and key, plus the vehicle count.
                Log.e("requestBody", " lawId:" + lawId + " serviceId:" + serviceId + " serviceTypesId:" + serviceTypesId + " serviceItemsId:" + serviceItemsId + " yearId:" + yearId + " statisticId:" + statisticId + " contactTypeId:" + contactTypeId + " serviceAttachmentsId:" + serviceAttachmentsId + " fixedBlackPointId:" + fixedBlackPointId + " blackPointId:" + blackPointId + " blackPointTypesId:" + blackPointTypesId + " requestGroupId:" + requestGroupId + " requestTypeId:" + requestTypeId + " subRequestTypeId:" + subRequestTypeId + " chargeCodingId:" + chargeKey + " documentCodingId:" + documentCodingId + " requestDocumentId:" + requestDocumentKey + " requestChargeCodingId:" + requestChargeCodingId + " platTypeCodingId:" + platTypeCodingId + " locationCodingId:" + locationCodingId + " governanceId:" + governanceId + " provinceId:" + provinceId + " notApprovedVehicleSize:" + vehicles.size() + " branchCodingId:" + branchCodingId + " violationCodingId:" + violationCodingId);


                // Any single table under its fixed threshold triggers the first request. The
                // charge coding and request document groups count only when all of their columns
                // are below, e.g. chargeCodingId1 = 30 with chargeCodingId2 = 10 does not trigger,
                // because 30 is not below 22.
                if (lawId < 16 || yearId < 4 || fixedBlackPointId < 84 || requestGroupId < 3
                        || requestTypeId < 6016 || subRequestTypeId < 66 || (chargeCodingId1 < 22 && chargeCodingId2 < 66)
                        || documentCodingId < 74 || requestChargeCodingId < 2054 ||
                        (requestDocument1 < 22 && requestDocument3 < 74 && requestDocument2 < 66)) {
                    Request jsonRequest;
                    // Handler and request both get mode 0, and the handler receives this service;
                    // the second and third requests use modes 1 and 2 in the same way.
                    jsonRequest = new NewsServiceRequest(this, "https://sync.example/api/getlawsNew", new NewsResponseHandler(this, 0), new ErrorListener(23), 0);
                    try {
                        // Volley's DefaultRetryPolicy takes the timeout in milliseconds, the retry
                        // count and the backoff multiplier: 500000 ms is 500 seconds, and with a
                        // multiplier of 1.0 the single retry waits twice as long.
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
                        // The queue comes from the application context, so it is not tied to this
                        // service's lifetime. Queuing is asynchronous: while the tables stay under
                        // the thresholds, every pass queues another request, even if earlier ones
                        // are still pending.
                        RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(jsonRequest);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    // The second endpoint is asked only when all three request document maxima are
                    // below their thresholds, a subset of the condition above.
                    if (requestDocument1 < 22 && requestDocument3 < 74 && requestDocument2 < 66) {
                        jsonRequest = new NewsServiceRequest(this, "https://203.0.113.10:8000/api/getlawsNew", new NewsResponseHandler(this, 1), new ErrorListener(24), 1);
                        try {
                            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0F));
                            RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(jsonRequest);

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }

                //codingViolation
                if (platTypeCodingId < 66 || locationCodingId < 3201242
                        || governanceId < 1002 || provinceId < 756 || violationCodingId < 1001) {
                    Request jsonRequest;
                    // Mode 2 request with a shorter policy below: 50000 ms, i.e. 50 seconds, with
                    // one retry.
                    jsonRequest = new NewsServiceRequest(this, "https://sync.example/api/getLaws1", new NewsResponseHandler(this, 2), new ErrorListener(25), 2);
                    try {
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
                        RequestQueueHolder.getInstance(getBaseContext().getApplicationContext()).addToRequestQueue(jsonRequest);
                        Log.e("codingViolation", "https://sync.example/api/getLaws1");
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }


                try {
                    // Fixes the polling period at 60000 ms, one minute; an interrupt only prints a
                    // trace, and the loop keeps running.
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // The paused branch sleeps the same minute, so syncEnabled is rechecked once a
                // minute.
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses one response object and inserts every row of each known array into its table, in a
     * fixed order of sections. A missing or empty array skips its section. Every field is read
     * with getString, so a single missing key throws JSONException: rows already inserted stay,
     * and all later sections are skipped. No duplicate check happens here; each row goes to
     * insertRecord.
     */
    public final void storeRemoteData(String jsonResponse) {
        try {
            // Malformed JSON throws here and reaches the catch at the end without inserting
            // anything.
            JSONObject jsonObject = new JSONObject(jsonResponse);
            //Laws
            JSONArray lawJsonArray = jsonObject.optJSONArray("laws");
            if (lawJsonArray != null && lawJsonArray.length() > 0) {
                for (int i = 0; i < lawJsonArray.length(); i++) {
                    JSONObject law = lawJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    // The same helper constant serves as both the JSON key and the table column,
                    // so response keys must match the column names exactly.
                    contentValues.put(databaseHelper.colCardTypeId, law.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, law.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.bpointTypeColumn, law.getString(databaseHelper.bpointTypeColumn));
                    contentValues.put(databaseHelper.itemTypeColumn, law.getString(databaseHelper.itemTypeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, law.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, law.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("laws", contentValues);
                }
            }
            //News, oldest first: the last title is the newest
            JSONArray newsJsonArray = jsonObject.optJSONArray("news");
            if (newsJsonArray != null && newsJsonArray.length() > 0) {
                // Stays empty only if the array is empty, which the check above already excludes,
                // so the broadcast always carries a title.
                String newsTitle = "";
                for (int i = 0; i < newsJsonArray.length(); i++) {
                    JSONObject news = newsJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, news.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, news.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.blackpointDescriptionColumn, news.getString(databaseHelper.blackpointDescriptionColumn));
                    contentValues.put(databaseHelper.bpointTypeColumn, news.getString(databaseHelper.bpointTypeColumn));
                    contentValues.put(databaseHelper.activeFlagColumn, news.getString(databaseHelper.activeFlagColumn));
                    contentValues.put(databaseHelper.createdAtColumn, news.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, news.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("news", contentValues);
                    // Overwritten on every row, so after the loop it holds the title of the last
                    // array element.
                    newsTitle = news.getString(databaseHelper.bpointCodeColumn);
                }
                // setPackage limits delivery to receivers in this app; the extras carry how many
                // news rows were inserted and the last title.
                sendBroadcast(new Intent("com.almeror.newsBroadcast").setPackage(getPackageName())
                        .putExtra("newsCount", newsJsonArray.length()).putExtra("newsTitle", newsTitle));
            }
            //Contact Types
            JSONArray contactTypesJsonArray = jsonObject.optJSONArray("contactTypes");
            if (contactTypesJsonArray != null && contactTypesJsonArray.length() > 0) {
                for (int i = 0; i < contactTypesJsonArray.length(); i++) {
                    JSONObject contactType = contactTypesJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, contactType.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, contactType.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, contactType.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, contactType.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("contact_types", contentValues);
                }
            }
            //Years
            JSONArray yearsJsonArray = jsonObject.optJSONArray("years");
            // Years rows carry the colCardTypeId value whose maximum the loop compares for yearId.
            if (yearsJsonArray != null && yearsJsonArray.length() > 0) {
                for (int i = 0; i < yearsJsonArray.length(); i++) {
                    JSONObject year = yearsJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, year.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, year.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.itemTypeColumn, year.getString(databaseHelper.itemTypeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, year.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, year.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("years", contentValues);
                }
            }
            //Statistics
            JSONArray statisticsJsonArray = jsonObject.optJSONArray("statistics");
            // Each row's year and month become the values the polling loop's ORDER BY query reads
            // back as statisticId.
            if (statisticsJsonArray != null && statisticsJsonArray.length() > 0) {
                for (int i = 0; i < statisticsJsonArray.length(); i++) {
                    JSONObject statistic = statisticsJsonArray.getJSONObject(i);
                    Log.e("satistics", statistic.toString());
                    ContentValues contentValues = new ContentValues();
                    // Statistics rows have no colCardTypeId; they are identified only by year and
                    // month.
                    contentValues.put(databaseHelper.statisticYearIdColumn, statistic.getString(databaseHelper.statisticYearIdColumn));
                    contentValues.put(databaseHelper.monthColumn, statistic.getString(databaseHelper.monthColumn));
                    contentValues.put(databaseHelper.pathAColumn, statistic.getString(databaseHelper.pathAColumn));
                    contentValues.put(databaseHelper.pathBColumn, statistic.getString(databaseHelper.pathBColumn));
                    contentValues.put(databaseHelper.itemTypeColumn, statistic.getString(databaseHelper.itemTypeColumn));
                    contentValues.put(databaseHelper.activeFlagColumn, statistic.getString(databaseHelper.activeFlagColumn));
                    contentValues.put(databaseHelper.createdAtColumn, statistic.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, statistic.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("statistics", contentValues);
                }
            }

            //Fixed Black Points
            JSONArray fixedBlackPointsJsonArray = jsonObject.optJSONArray("fixedBlackPoints");
            // The colCardTypeId of these rows drives fixedBlackPointId in the next pass.
            if (fixedBlackPointsJsonArray != null && fixedBlackPointsJsonArray.length() > 0) {
                for (int i = 0; i < fixedBlackPointsJsonArray.length(); i++) {
                    JSONObject fixedBlackPointJO = fixedBlackPointsJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, fixedBlackPointJO.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, fixedBlackPointJO.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.bpointNameColumn, fixedBlackPointJO.getString(databaseHelper.bpointNameColumn));
                    contentValues.put(databaseHelper.fixedPointColumn, fixedBlackPointJO.getString(databaseHelper.fixedPointColumn));
                    contentValues.put(databaseHelper.activeFlagColumn, fixedBlackPointJO.getString(databaseHelper.activeFlagColumn));
                    contentValues.put(databaseHelper.itemTypeColumn, fixedBlackPointJO.getString(databaseHelper.itemTypeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, fixedBlackPointJO.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, fixedBlackPointJO.getString(databaseHelper.updateDateColumn));
                    contentValues.put(databaseHelper.bpointTypeColumn, fixedBlackPointJO.getString(databaseHelper.bpointTypeColumn));
                    databaseHelper.insertRecord("fixed_bpoints", contentValues);
                }
            }

            //Black Points
            JSONArray blackPointsJsonArray = jsonObject.optJSONArray("blackPoints");
            if (blackPointsJsonArray != null && blackPointsJsonArray.length() > 0) {
                for (int i = 0; i < blackPointsJsonArray.length(); i++) {
                    JSONObject blackPoint = blackPointsJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, blackPoint.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, blackPoint.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.blackpointDescriptionColumn, blackPoint.getString(databaseHelper.blackpointDescriptionColumn));
                    contentValues.put(databaseHelper.blackpointNoteColumn, blackPoint.getString(databaseHelper.blackpointNoteColumn));
                    // blackpointCodeColumn is a separate column from bpointCodeColumn, filled from
                    // its own JSON key.
                    contentValues.put(databaseHelper.blackpointCodeColumn, blackPoint.getString(databaseHelper.blackpointCodeColumn));
                    contentValues.put(databaseHelper.activeFlagColumn, blackPoint.getString(databaseHelper.activeFlagColumn));
                    contentValues.put(databaseHelper.itemTypeColumn, blackPoint.getString(databaseHelper.itemTypeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, blackPoint.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, blackPoint.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("blackpoint", contentValues);
                }
            }
            //Black Point Types
            JSONArray blackPointTypesJsonArray = jsonObject.optJSONArray("blackPointTypes");
            if (blackPointTypesJsonArray != null && blackPointTypesJsonArray.length() > 0) {
                for (int i = 0; i < blackPointTypesJsonArray.length(); i++) {
                    JSONObject blackPointType = blackPointTypesJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.colCardTypeId, blackPointType.getString(databaseHelper.colCardTypeId));
                    contentValues.put(databaseHelper.bpointCodeColumn, blackPointType.getString(databaseHelper.bpointCodeColumn));
                    contentValues.put(databaseHelper.createdAtColumn, blackPointType.getString(databaseHelper.createdAtColumn));
                    contentValues.put(databaseHelper.updateDateColumn, blackPointType.getString(databaseHelper.updateDateColumn));
                    databaseHelper.insertRecord("blackpointtype", contentValues);
                }
            }

            //requestGroup
            JSONArray requestGroupJsonArray = jsonObject.optJSONArray("requestGroup");
            // Group ids are written to requestGroupIdColumn, the column requestGroupId is measured
            // on.
            if (requestGroupJsonArray != null && requestGroupJsonArray.length() > 0) {
                for (int i = 0; i < requestGroupJsonArray.length(); i++) {
                    JSONObject requestGroup = requestGroupJsonArray.getJSONObject(i);
                    Log.e("requestGroup", requestGroup.toString());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.requestGroupIdColumn, requestGroup.getString(databaseHelper.requestGroupIdColumn));
                    contentValues.put(databaseHelper.groupNameColumn, requestGroup.getString(databaseHelper.groupNameColumn));
                    databaseHelper.insertRecord("request_group", contentValues);
                }
            }

            //RequestTypeCoding
            JSONArray requestTypeCodingJsonArray = jsonObject.optJSONArray("requestTypeCoding");
            if (requestTypeCodingJsonArray != null && requestTypeCodingJsonArray.length() > 0) {
                for (int i = 0; i < requestTypeCodingJsonArray.length(); i++) {
                    JSONObject requestTypeCoding = requestTypeCodingJsonArray.getJSONObject(i);
                    Log.e("requestTypeCoding", requestTypeCoding.toString());
                    ContentValues contentValues = new ContentValues();
                    // codeColumn is both this table's key and the column requestTypeId is measured
                    // on.
                    contentValues.put(databaseHelper.codeColumn, requestTypeCoding.getString(databaseHelper.codeColumn));
                    contentValues.put(databaseHelper.requestGroupColumn, requestTypeCoding.getString(databaseHelper.requestGroupColumn));
                    contentValues.put(databaseHelper.requestTypeColumnAlt, requestTypeCoding.getString(databaseHelper.requestTypeColumnAlt));
                    contentValues.put(databaseHelper.feesColumn, requestTypeCoding.getString(databaseHelper.feesColumn));
                    contentValues.put(databaseHelper.companyOnlyColumn, requestTypeCoding.getString(databaseHelper.companyOnlyColumn));
                    contentValues.put(databaseHelper.chargeCodeColumn3, requestTypeCoding.getString(databaseHelper.chargeCodeColumn3));
                    contentValues.put(databaseHelper.isTraceColumn, requestTypeCoding.getString(databaseHelper.isTraceColumn));
                    databaseHelper.insertRecord("request_type_coding", contentValues);
                }
            }

            //SubRequestType
            JSONArray subRequestTypeJsonArray = jsonObject.optJSONArray("subRequestType");
            if (subRequestTypeJsonArray != null && subRequestTypeJsonArray.length() > 0) {
                for (int i = 0; i < subRequestTypeJsonArray.length(); i++) {
                    JSONObject subRequestType = subRequestTypeJsonArray.getJSONObject(i);
                    Log.e("subRequestType", subRequestType.toString());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(databaseHelper.requestTypeNoColumn, subRequestType.getString(databaseHelper.requestTypeNoColumn));
                    contentValues.put(databaseHelper.subRequestTypeNoColumn, subRequestType.getString(databaseHelper.subRequestTypeNoColumn));
                    contentValues.put(databaseHelper.requestTypeNameColumn, subRequestType.getString(databaseHelper.requestTypeNameColumn));
                    // Unlike the other fields, the JSON key here (statusUpperColumn) differs from
                    // the column it is stored in (statusAltColumn).
                    contentValues.put(databaseHelper.statusAltColumn, subRequestType.getString(databaseHelper.statusUpperColumn));
                    contentValues.put(databaseHelper.chargeNameColumn, subRequestType.getString(databaseHelper.chargeNameColumn));
                    databaseHelper.insertRecord("sub_request_type", contentValues);
                }
            }

            //ChargeCoding
            JSONArray chargeCodingJsonArray = jsonObject.optJSONArray("chargeCodings");
            if (chargeCodingJsonArray != null && chargeCodingJsonArray.length() > 0) {
                for (int i = 0; i < chargeCodingJsonArray.length(); i++) {
                    JSONObject chargeCoding = chargeCodingJsonArray.getJSONObject(i);
                    Log.e("chargeCodings", chargeCoding.toString());
                    ContentValues contentValues = new ContentValues();
                    // requestDocColumn and requestChargeIdColumn are the two columns whose maxima
                    // make chargeKey.
                    contentValues.put(databaseHelper.requestDocColumn, chargeCoding.getString(databaseHelper.requestDocColumn));
                    contentValues.put(databaseHelper.requestChargeIdColumn, chargeCoding.getString(databaseHelper.requestChargeIdColumn));
                    contentValues.put(databaseHelper.chargeIdColumn, chargeCoding.getString(databaseHelper.chargeIdColumn));
                    contentValues.put(databaseHelper.chargeCodeIdColumn, chargeCoding.getString(databaseHelper.chargeCodeIdColumn));
                    contentValues.put(databaseHelper.chargeAmountColumn, chargeCoding.getString(databaseHelper.chargeAmountColumn));
                    contentValues.put(databaseHelper.chargeActiveColumn, chargeCoding.getString(databaseHelper.chargeActiveColumn));
                    contentValues.put(databaseHelper.branchDefaultColumn, chargeCoding.getString(databaseHelper.branchDefaultColumn));

                    databaseHelper.insertRecord("charge_coding", contentValues);
                }
            }

            //documentsCodings
            JSONArray documentsCodingsJsonArray = jsonObject.optJSONArray("documentsCodings");
            if (documentsCodingsJsonArray != null && documentsCodingsJsonArray.length() > 0) {
                for (int i = 0; i < documentsCodingsJsonArray.length(); i++) {
                    JSONObject requestDocument = documentsCodingsJsonArray.getJSONObject(i);
                    Log.e("documentsCodings", requestDocument.toString());
                    ContentValues contentValues = new ContentValues();
                    // documentCodeColumn is the column documentCodingId is measured on.
                    contentValues.put(databaseHelper.documentCodeColumn, requestDocument.getString(databaseHelper.documentCodeColumn));
                    contentValues.put(databaseHelper.documentCodingColumn, requestDocument.getString(databaseHelper.documentCodingColumn));
                    contentValues.put(databaseHelper.chargeNameColumn, requestDocument.getString(databaseHelper.chargeNameColumn));
                    contentValues.put(databaseHelper.optionalColumn, requestDocument.getString(databaseHelper.optionalColumn));
                    contentValues.put(databaseHelper.flagColumn, requestDocument.getString(databaseHelper.flagColumn));
                    databaseHelper.insertRecord("documents_codings", contentValues);
                }
            }

            //requestDocuments
            JSONArray requestDocumentsJsonArray = jsonObject.optJSONArray("requestDocuments");
            if (requestDocumentsJsonArray != null && requestDocumentsJsonArray.length() > 0) {
                for (int i = 0; i < requestDocumentsJsonArray.length(); i++) {
                    JSONObject requestDocument = requestDocumentsJsonArray.getJSONObject(i);
                    ContentValues contentValues = new ContentValues();
                    Log.e("requestDocuments", requestDocument.toString());
                    // requestDocColumn, documentCodeColumn2 and requestChargeIdColumn are the
                    // three columns whose maxima make requestDocumentKey.
                    contentValues.put(databaseHelper.requestDocColumn, requestDocument.getString(databaseHelper.requestDocColumn));
                    contentValues.put(databaseHelper.documentCodeColumn2, requestDocument.getString(databaseHelper.documentCodeColumn2));
                    contentValues.put(databaseHelper.canRepeatColumn, requestDocument.getString(databaseHelper.canRepeatColumn));
                    contentValues.put(databaseHelper.optionalColumn, requestDocument.getString(databaseHelper.optionalColumn));
                    contentValues.put(databaseHelper.chargeNameColumn, requestDocument.getString(databaseHelper.chargeNameColumn));
                    contentValues.put(databaseHelper.canWaiverColumn, requestDocument.getString(databaseHelper.canWaiverColumn));
                    contentValues.put(databaseHelper.docTimeColumn, requestDocument.getString(databaseHelper.docTimeColumn));
                    contentValues.put(databaseHelper.companyTypeCodeColumn, requestDocument.getString(databaseHelper.companyTypeCodeColumn));
                    contentValues.put(databaseHelper.requestChargeIdColumn, requestDocument.getString(databaseHelper.requestChargeIdColumn));
                    contentValues.put(databaseHelper.requestOwnerTypeCodeColumn, requestDocument.getString(databaseHelper.requestOwnerTypeCodeColumn));
                    databaseHelper.insertRecord("request_documents", contentValues);
                }
            }

            //requestChargeCodingTable
            JSONArray requestChargeCodingTableJsonArray = jsonObject.optJSONArray("requestChargeCoding");
            if (requestChargeCodingTableJsonArray != null && requestChargeCodingTableJsonArray.length() > 0) {
                for (int i = 0; i < requestChargeCodingTableJsonArray.length(); i++) {
                    JSONObject requestChargeCodingTableJSON = requestChargeCodingTableJsonArray.getJSONObject(i);
                    Log.e("requestChargeCoding", requestChargeCodingTableJSON.toString());
                    ContentValues contentValues = new ContentValues();
                    // rowNoColumn is the column requestChargeCodingId is measured on.
                    contentValues.put(databaseHelper.rowNoColumn, requestChargeCodingTableJSON.getString(databaseHelper.rowNoColumn));
                    contentValues.put(databaseHelper.requestDocColumn, requestChargeCodingTableJSON.getString(databaseHelper.requestDocColumn));
                    contentValues.put(databaseHelper.chargeCodeColumn, requestChargeCodingTableJSON.getString(databaseHelper.chargeCodeColumn));
                    contentValues.put(databaseHelper.requestChargeIdColumn, requestChargeCodingTableJSON.getString(databaseHelper.requestChargeIdColumn));
                    contentValues.put(databaseHelper.chargeNameColumn, requestChargeCodingTableJSON.getString(databaseHelper.chargeNameColumn));
                    contentValues.put(databaseHelper.calcFunctionColumn, requestChargeCodingTableJSON.getString(databaseHelper.calcFunctionColumn));
                    contentValues.put(databaseHelper.chargeAmountColumn, requestChargeCodingTableJSON.getString(databaseHelper.chargeAmountColumn));
                    contentValues.put(databaseHelper.branchDefaultColumn, requestChargeCodingTableJSON.getString(databaseHelper.branchDefaultColumn));
                    contentValues.put(databaseHelper.groupOptionColumn, requestChargeCodingTableJSON.getString(databaseHelper.groupOptionColumn));
                    contentValues.put(databaseHelper.waiverAmountColumn, requestChargeCodingTableJSON.getString(databaseHelper.waiverAmountColumn));
                    contentValues.put(databaseHelper.waiverStartDateColumn, requestChargeCodingTableJSON.getString(databaseHelper.waiverStartDateColumn));
                    contentValues.put(databaseHelper.waiverEndDateColumn, requestChargeCodingTableJSON.getString(databaseHelper.waiverEndDateColumn));
                    contentValues.put(databaseHelper.waiverStatusColumn, requestChargeCodingTableJSON.getString(databaseHelper.waiverStatusColumn));
                    databaseHelper.insertRecord("requestChargeCodings", contentValues);
                }
            }

            //branchCodings
            JSONArray branchCodingsJsonArray = jsonObject.optJSONArray("branchCodings");
            if (branchCodingsJsonArray != null && branchCodingsJsonArray.length() > 0) {
                for (int i = 0; i < branchCodingsJsonArray.length(); i++) {
                    JSONObject branchCodingsJSON = branchCodingsJsonArray.getJSONObject(i);
                    Log.e("branchCoding", branchCodingsJSON.toString());
                    ContentValues contentValues = new ContentValues();
                    // codeColumn is the column branchCodingId is measured on.
                    contentValues.put(databaseHelper.codeColumn, branchCodingsJSON.getString(databaseHelper.codeColumn));
                    contentValues.put(databaseHelper.bpointColumn, branchCodingsJSON.getString(databaseHelper.bpointColumn));
                    contentValues.put(databaseHelper.branchNameColumn, branchCodingsJSON.getString(databaseHelper.branchNameColumn));
                    contentValues.put(databaseHelper.branchEmailColumn, branchCodingsJSON.getString(databaseHelper.branchEmailColumn));
                    contentValues.put(databaseHelper.branchDefaultColumn, branchCodingsJSON.getString(databaseHelper.branchDefaultColumn));
                    contentValues.put(databaseHelper.branchTelephoneColumn, branchCodingsJSON.getString(databaseHelper.branchTelephoneColumn));
                    contentValues.put(databaseHelper.branchCityColumn, branchCodingsJSON.getString(databaseHelper.branchCityColumn));
                    contentValues.put(databaseHelper.branchRegionColumn2, branchCodingsJSON.getString(databaseHelper.branchRegionColumn2));
                    contentValues.put(databaseHelper.branchFaxColumn, branchCodingsJSON.getString(databaseHelper.branchFaxColumn));
                    contentValues.put(databaseHelper.branchAddressColumn, branchCodingsJSON.getString(databaseHelper.branchAddressColumn));
                    contentValues.put(databaseHelper.branchZoneColumn, branchCodingsJSON.getString(databaseHelper.branchZoneColumn));
                    contentValues.put(databaseHelper.branchDistrictColumn, branchCodingsJSON.getString(databaseHelper.branchDistrictColumn));
                    contentValues.put(databaseHelper.branchDescriptionColumn, branchCodingsJSON.getString(databaseHelper.branchDescriptionColumn));
                    databaseHelper.insertRecord("tblBranchCoding", contentValues);
                }
            }

        } catch (JSONException e) {
            // Any JSON failure ends at this catch, so the caller gets no signal; partial inserts
            // made before it remain in the database.
            e.printStackTrace();
            Log.e("getSpinner", e.getMessage());

        }

    }

}
