/*
 * Receives successful Volley string responses for a NewsService. It either hands the raw text to
 * the service or parses JSON and writes its records into local tables through
 * service.databaseHelper.insertRecord. caseIndex picks the path: 0 stores the raw body, 1 loads
 * the requestDocuments array into request_documents, and any other value loads five coding arrays
 * into their tables. Each row is built by copying string fields whose JSON keys are the helper's
 * column names, so the payload and the helper's constants must use the same names. JSON errors are
 * logged and end the current load, with no rollback here.
 */
package app.ui;

import android.util.Log;

import net.selbeto.tpsapplication1.NewsService;

import com.android.volley.Response.Listener;

/**
 * Handles successful network responses for news, documents,
 * and location/coding sync requests.
 */
public final class NewsResponseHandler implements Listener {

    /**
     * Provides databaseHelper and storeRemoteData; every branch dereferences it.
     */
    public final NewsService service;
    /**
     * 0 stores the raw body, 1 loads request documents, and any other value runs the coding-table
     * load in the default branch.
     */
    public final int caseIndex;

    public NewsResponseHandler(NewsService service, int caseIndex) {
        this.caseIndex = caseIndex;
        this.service = service;
    }

    /**
     * The listener is raw, so the response arrives as Object and each branch casts it to String. A
     * response of another type would throw ClassCastException, which nothing here catches.
     */
    @Override
    public void onResponse(Object response) {
        switch (caseIndex) {
            case 0: {
                String response2 = (String) response;
                NewsService service = this.service;
                // No parsing happens in this branch; what is done with the text is left to
                // storeRemoteData.
                service.storeRemoteData(response2);
                break;
            }
            case 1: {
                String response2 = (String) response;
                NewsService service = this.service;
                try {
                    org.json.JSONObject response3 = new org.json.JSONObject(response2);
                    // optJSONArray returns null when the key is missing or not an array, and the
                    // check below then skips the loop. A body without requestDocuments inserts
                    // nothing and raises no error.
                    org.json.JSONArray jsonArray = response3.optJSONArray("requestDocuments");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            // Each element must be an object; getJSONObject throws JSONException
                            // otherwise, ending the loop.
                            org.json.JSONObject currentObject = jsonArray.getJSONObject(i);
                            android.content.ContentValues values = new android.content.ContentValues();
                            // Every document object is written to the error log before it is
                            // stored.
                            android.util.Log.e("requestDocuments", currentObject.toString());
                            // getString throws JSONException when a key is missing, which jumps to
                            // the catch and abandons the remaining documents. Numeric JSON values
                            // are coerced to strings, so 5 is stored as "5".
                            values.put(service.databaseHelper.requestDocColumn, currentObject.getString(service.databaseHelper.requestDocColumn));
                            values.put(service.databaseHelper.documentCodeColumn2, currentObject.getString(service.databaseHelper.documentCodeColumn2));
                            values.put(service.databaseHelper.canRepeatColumn, currentObject.getString(service.databaseHelper.canRepeatColumn));
                            values.put(service.databaseHelper.optionalColumn, currentObject.getString(service.databaseHelper.optionalColumn));
                            values.put(service.databaseHelper.chargeNameColumn, currentObject.getString(service.databaseHelper.chargeNameColumn));
                            values.put(service.databaseHelper.canWaiverColumn, currentObject.getString(service.databaseHelper.canWaiverColumn));
                            values.put(service.databaseHelper.docTimeColumn, currentObject.getString(service.databaseHelper.docTimeColumn));
                            values.put(service.databaseHelper.companyTypeCodeColumn, currentObject.getString(service.databaseHelper.companyTypeCodeColumn));
                            values.put(service.databaseHelper.requestChargeIdColumn, currentObject.getString(service.databaseHelper.requestChargeIdColumn));
                            values.put(service.databaseHelper.requestOwnerTypeCodeColumn, currentObject.getString(service.databaseHelper.requestOwnerTypeCodeColumn));
                            // One insert per document: if the fifth document fails to parse, the
                            // first four have already been passed to insertRecord.
                            service.databaseHelper.insertRecord("request_documents", values);
                        }
                    }
                } catch (org.json.JSONException e) {
                    // Logged under the tag getSpinner; the method then returns normally, with no
                    // retry and nothing reported to the service.
                    e.printStackTrace();
                    Log.e("getSpinner", e.getMessage());
                }
                break;
            }
            default: {
                String response2 = (String) response;
                NewsService service = this.service;
                try {
                    org.json.JSONObject response3 = new org.json.JSONObject(response2);
                    // Each of the five arrays is optional: a missing key gives null and a length
                    // of 0 below, so that table is skipped while the others still load.
                    org.json.JSONArray locationsIds = response3.optJSONArray("locations");
                    org.json.JSONArray violationIds = response3.optJSONArray("violationCodings");
                    org.json.JSONArray platTypeIds = response3.optJSONArray("platTypeCodings");
                    org.json.JSONArray govIds = response3.optJSONArray("governates");
                    org.json.JSONArray provCodes = response3.optJSONArray("provinces");

                    // Lengths default to 0 for null arrays. The loops re-read length(), but only
                    // run when the saved length is positive, which keeps them from touching a null
                    // array.
                    int provincesLen = 0;
                    if (provCodes != null)
                        provincesLen = provCodes.length();
                    int govCodeLen = 0;
                    if (govIds != null)
                        govCodeLen = govIds.length();
                    int locationsLen = 0;
                    if (locationsIds != null)
                        locationsLen = locationsIds.length();
                    int violationLen = 0;
                    if (violationIds != null)
                        violationLen = violationIds.length();
                    int platLen = 0;
                    if (platTypeIds != null)
                        platLen = platTypeIds.length();
                    // Tables are filled in a fixed order: violation codings, plate types,
                    // locations, governorates, then provinces. A JSONException in an earlier group
                    // skips every later group.
                    if (violationLen > 0) {
                        for (int m = 0; m < violationIds.length(); ++m) {
                            org.json.JSONObject object4 = violationIds.getJSONObject(m);
                            android.content.ContentValues providenceValues = new android.content.ContentValues();
                            String s16 = service.databaseHelper.codeColumn;
                            String value4 = object4.getString(service.databaseHelper.codeColumn);
                            providenceValues.put(s16, value4);
                            String s17 = service.databaseHelper.codeDescriptionColumn;
                            String value5 = object4.getString(service.databaseHelper.codeDescriptionColumn);
                            // Only the description is trimmed among the violation fields; the
                            // others are stored as received.
                            value5 = value5.trim();
                            providenceValues.put(s17, value5);
                            String s18 = service.databaseHelper.chargeColumn;
                            String value6 = object4.getString(service.databaseHelper.chargeColumn);
                            providenceValues.put(s18, value6);
                            String s19 = service.databaseHelper.codeCategoryColumn;
                            String value7 = object4.getString(service.databaseHelper.codeCategoryColumn);
                            providenceValues.put(s19, value7);
                            String s20 = service.databaseHelper.codeNoteColumn;
                            String value8 = object4.getString(service.databaseHelper.codeNoteColumn);
                            providenceValues.put(s20, value8);
                            String s21 = service.databaseHelper.branchDefaultColumn;
                            String value9 = object4.getString(service.databaseHelper.branchDefaultColumn);
                            providenceValues.put(s21, value9);
                            String s22 = service.databaseHelper.editDateColumn;
                            String value10 = object4.getString(service.databaseHelper.editDateColumn);
                            providenceValues.put(s22, value10);
                            String s23 = service.databaseHelper.editUserColumn;
                            String value11 = object4.getString(service.databaseHelper.editUserColumn);
                            providenceValues.put(s23, value11);
                            // Each violation coding object becomes one row in tblviolationcoding
                            // with eight columns.
                            service.databaseHelper.insertRecord("tblviolationcoding", providenceValues);
                        }
                    }
                    if (platLen > 0) {
                        for (int k = 0; k < platTypeIds.length(); ++k) {
                            org.json.JSONObject object3 = platTypeIds.optJSONObject(k);
                            android.content.ContentValues vals = new android.content.ContentValues();
                            vals.put(service.databaseHelper.codeColumn, object3.getString(service.databaseHelper.codeColumn));
                            // Name and description are trimmed, so " Car " is stored as "Car"; the
                            // other plate type fields are kept as received.
                            vals.put(service.databaseHelper.platTypeNameColumn, object3.getString(service.databaseHelper.platTypeNameColumn).trim());
                            vals.put(service.databaseHelper.platDescColumn, object3.getString(service.databaseHelper.platDescColumn).trim());
                            vals.put(service.databaseHelper.chargeCodeColumn, object3.getString(service.databaseHelper.chargeCodeColumn));
                            vals.put(service.databaseHelper.personSubRequestTypeCodeColumn, object3.getString(service.databaseHelper.personSubRequestTypeCodeColumn));
                            vals.put(service.databaseHelper.subRequestTypeColumn, object3.getString(service.databaseHelper.subRequestTypeColumn));
                            vals.put(service.databaseHelper.freeCustomsColumn, object3.getString(service.databaseHelper.freeCustomsColumn));
                            vals.put(service.databaseHelper.chargeCodeColumn3, object3.getString(service.databaseHelper.chargeCodeColumn3));
                            service.databaseHelper.insertRecord("tblplattypecoding", vals);
                        }
                    }
                    if (locationsLen > 0) {
                        for (int j = 0; j < locationsIds.length(); ++j) {
                            org.json.JSONObject object2 = locationsIds.getJSONObject(j);
                            android.content.ContentValues contVal = new android.content.ContentValues();
                            String s24 = service.databaseHelper.locationIdColumn;
                            // The location id column is filled from the JSON key named by
                            // codeColumn, not locationIdColumn, so the payload supplies the id
                            // under the code key.
                            String value12 = object2.getString(service.databaseHelper.codeColumn);
                            contVal.put(s24, value12);
                            String s25 = service.databaseHelper.descriptionColumn;
                            String value13 = object2.getString(service.databaseHelper.descriptionColumn);
                            contVal.put(s25, value13);
                            String s26 = service.databaseHelper.governorateCodeColumn;
                            String value14 = object2.getString(service.databaseHelper.governorateCodeColumn);
                            contVal.put(s26, value14);
                            String s27 = service.databaseHelper.colCountryOrder;
                            String value15 = object2.getString(service.databaseHelper.colCountryOrder);
                            contVal.put(s27, value15);
                            String s28 = service.databaseHelper.chargeCodeColumn3;
                            String value16 = object2.getString(service.databaseHelper.chargeCodeColumn3);
                            // chargeCodeColumn3 is copied into plate type, location, governorate
                            // and province rows alike, but not into violation rows.
                            contVal.put(s28, value16);
                            service.databaseHelper.insertRecord("tbllocationcoding", contVal);
                        }
                    }
                    if (govCodeLen > 0) {
                        for (int l = 0; l < govIds.length(); ++l) {
                            org.json.JSONObject object = govIds.getJSONObject(l);
                            android.content.ContentValues citiesVals = new android.content.ContentValues();
                            String s29 = service.databaseHelper.codeColumn;
                            String value17 = object.getString(service.databaseHelper.codeColumn);
                            citiesVals.put(s29, value17);
                            String s30 = service.databaseHelper.bpointColumn;
                            String value18 = object.getString(service.databaseHelper.bpointColumn);
                            citiesVals.put(s30, value18);
                            String s31 = service.databaseHelper.aGovernorateColumn;
                            String value0 = object.getString(service.databaseHelper.aGovernorateColumn);
                            citiesVals.put(s31, value0);
                            String s32 = service.databaseHelper.detailIdColumn;
                            String value = object.getString(service.databaseHelper.detailIdColumn);
                            citiesVals.put(s32, value);
                            String s = service.databaseHelper.chargeCodeColumn3;
                            String value1 = object.getString(service.databaseHelper.chargeCodeColumn3);
                            citiesVals.put(s, value1);
                            // One row in tblgovernoratecoding per governorate object, with five
                            // columns.
                            service.databaseHelper.insertRecord("tblgovernoratecoding", citiesVals);
                        }
                    }
                    if (provincesLen > 0) {
                        for (int o = 0; o < provCodes.length(); ++o) {
                            org.json.JSONObject object5 = provCodes.getJSONObject(o);
                            android.content.ContentValues provinceColumns = new android.content.ContentValues();
                            String s40 = service.databaseHelper.codeColumn;
                            String value20 = object5.getString(service.databaseHelper.codeColumn);
                            provinceColumns.put(s40, value20);
                            String s41 = service.databaseHelper.governorateCodeColumn;
                            String value21 = object5.getString(service.databaseHelper.governorateCodeColumn);
                            // Provinces refer to a governorate through governorateCodeColumn, the
                            // same column the location rows fill.
                            provinceColumns.put(s41, value21);
                            String s42 = service.databaseHelper.provinceColumn;
                            String value22 = object5.getString(service.databaseHelper.provinceColumn);
                            provinceColumns.put(s42, value22);
                            String s43 = service.databaseHelper.chargeCodeColumn3;
                            String value23 = object5.getString(service.databaseHelper.chargeCodeColumn3);
                            provinceColumns.put(s43, value23);
                            service.databaseHelper.insertRecord("tblprovincecoding", provinceColumns);
                        }
                    }
                } catch (org.json.JSONException e3) {
                    e3.printStackTrace();
                    Log.e("getSpinner", e3.getMessage());
                } catch (StringIndexOutOfBoundsException e4) {
                    e4.printStackTrace();
                }
                break;
            }
        }
    }
}
