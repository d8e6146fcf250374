/*
 * Sends a POST form request whose fields come from the NewsService screen, with the response going
 * to a NewsResponseHandler. The mode picks one of three field sets: a long service and request
 * selection for mode 1, the same plus branch and news ids for mode 0, and a short violation and
 * location selection for every other mode. Nearly all values are static fields of NewsService,
 * shared by every instance. The charge and request-document keys come from the instance passed in.
 * Values are read when Volley builds the body, not at construction.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.toolbox.StringRequest;
import net.selbeto.tpsapplication1.NewsService;

/**
 * POST string request; every mode sends the same bearer token, and the mode only changes
 * which form fields are sent.
 */
public final class NewsServiceRequest extends StringRequest {

    /**
     * Supplies the bearer token and the two instance-level keys.
     */
    public final NewsService newsService;
    public final int mode;

    public NewsServiceRequest(NewsService newsService, String url, NewsResponseHandler newsResponseHandler,
                              ErrorListener errorListener, int mode) {
        super(Request.Method.POST, url, newsResponseHandler, errorListener);
        this.mode = mode;
        this.newsService = newsService;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // All three branches build the same two headers; the token is read from newsService at
        // send time.
        return switch (this.mode) {
            case 1 -> {
                Map<String, String> map = new HashMap<>();

                map.put("Authorization", "Bearer " + newsService.token);
                map.put("Accept", "application/json");
                yield map;
            }

            case 2 -> {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + newsService.token);
                map.put("Accept", "application/json");
                yield map;
            }

            default -> {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", "Bearer " + newsService.token);
                map.put("Accept", "application/json");
                yield map;
            }
        };
    }

    @Override
    public final Map<String, String> getParams() {
        return switch (this.mode) {
            // Eighteen fields. For example, with static lawId 3 and yearId 5 the body carries
            // lawId=3 and yearId=5 as text.
            case 1 -> {
                Map<String, String> map = new HashMap<>();
                map.put("lawId", String.valueOf(NewsService.lawId));
                map.put("serviceId", String.valueOf(NewsService.serviceId));
                map.put("serviceTypesId", String.valueOf(NewsService.serviceTypesId));
                map.put("serviceItemsId", String.valueOf(NewsService.serviceItemsId));
                map.put("yearId", String.valueOf(NewsService.yearId));
                // statisticId is put as-is, without String.valueOf, so it must already be text.
                map.put("statisticId", NewsService.statisticId);
                map.put("contactTypeId", String.valueOf(NewsService.contactTypeId));
                map.put("serviceAttachmentsId",
                        String.valueOf(NewsService.serviceAttachmentsId));
                map.put("fixedBlackPointId",
                        String.valueOf(NewsService.fixedBlackPointId));
                map.put("blackPointId", String.valueOf(NewsService.blackPointId));
                map.put("blackPointTypesId",
                        String.valueOf(NewsService.blackPointTypesId));
                map.put("requestGroupId", String.valueOf(NewsService.requestGroupId));
                map.put("requestTypeId", String.valueOf(NewsService.requestTypeId));
                map.put("subRequestTypeId", String.valueOf(NewsService.subRequestTypeId));
                // chargeCodingId and requestDocumentId are the only values read from the instance,
                // through chargeKey and requestDocumentKey.
                map.put("chargeCodingId", String.valueOf(newsService.chargeKey));

                map.put("documentCodingId",
                        String.valueOf(NewsService.documentCodingId));

                map.put("requestDocumentId", String.valueOf(newsService.requestDocumentKey));
                map.put("requestChargeCodingId",
                        String.valueOf(NewsService.requestChargeCodingId));
                yield map;
            }

            // Default is written before case 0, but arrow labels match by value. Mode 0 still
            // takes its own branch, and this one covers every mode except 0 and 1, including 2.
            default -> {
                Map<String, String> map = new HashMap<>();
                map.put("violationCodingId",
                        String.valueOf(NewsService.violationCodingId));
                // Sent names differ from source names here: locationId comes from locationCodingId
                // and governateId from governanceId.
                map.put("locationId", String.valueOf(NewsService.locationCodingId));
                map.put("governateId", String.valueOf(NewsService.governanceId));
                map.put("provinceId", String.valueOf(NewsService.provinceId));
                map.put("platTypeCodingId",
                        String.valueOf(NewsService.platTypeCodingId));
                yield map;
            }

            // Mode 0 sends the same fields as mode 1 plus branchCodingId and newsId.
            case 0 -> {
                Map<String, String> map = new HashMap<>();
                map.put("lawId", String.valueOf(NewsService.lawId));
                map.put("serviceId", String.valueOf(NewsService.serviceId));
                map.put("serviceTypesId", String.valueOf(NewsService.serviceTypesId));
                map.put("serviceItemsId", String.valueOf(NewsService.serviceItemsId));
                map.put("yearId", String.valueOf(NewsService.yearId));
                map.put("statisticId", NewsService.statisticId);
                map.put("contactTypeId", String.valueOf(NewsService.contactTypeId));
                map.put("serviceAttachmentsId",
                        String.valueOf(NewsService.serviceAttachmentsId));
                map.put("fixedBlackPointId",
                        String.valueOf(NewsService.fixedBlackPointId));
                map.put("blackPointId", String.valueOf(NewsService.blackPointId));
                map.put("blackPointTypesId",
                        String.valueOf(NewsService.blackPointTypesId));
                map.put("requestGroupId", String.valueOf(NewsService.requestGroupId));
                map.put("requestTypeId", String.valueOf(NewsService.requestTypeId));
                map.put("subRequestTypeId", String.valueOf(NewsService.subRequestTypeId));
                map.put("chargeCodingId", String.valueOf(newsService.chargeKey));
                map.put("documentCodingId",
                        String.valueOf(NewsService.documentCodingId));
                map.put("requestDocumentId", String.valueOf(newsService.requestDocumentKey));
                map.put("requestChargeCodingId",
                        String.valueOf(NewsService.requestChargeCodingId));
                // Twenty fields in all; a field added to mode 1 has to be added here too to keep
                // the two sets aligned.
                map.put("branchCodingId", String.valueOf(NewsService.branchCodingId));
                map.put("newsId", String.valueOf(NewsService.newsId));
                yield map;
            }
        };
    }
}
