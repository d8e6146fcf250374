/*
 * Server stand-in, its routes and data (see Server for the transport). Users, tokens, vehicles, licences, renewal
 * requests, violations and payments live in memory, seeded from stubs/server/seed.json, whose row keys are the app's
 * database column values (app.database.TrafficDatabaseHelper). It checks what the real server would check: password,
 * verification and reset codes, the Bearer token (401), ownership, required fields (422), attempt limits (429).
 * Routes go by path, whichever host the app named. Every answer is JSON (application/json; charset=utf-8) but the PDFs.
 */
package server;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method that reads or changes the stored data is synchronized on the instance or is private
 * and reached only through one that is. handle therefore serves one request at a time, and the
 * test helpers see a consistent state.
 */
public final class Api {

    /** One HTTP request as the app sent it; params = query string + form or JSON body. */
    public static final class Request {
        public final String method;
        public final String scheme;
        public final String host;
        public final String path;
        /**
         * Lookups use lower-case names such as "content-type" and "authorization", so whoever
         * builds a Request must lower-case the header names.
         */
        public final Map<String, String> headers;
        /**
         * Query pairs go in first and body values second, so a body value replaces a query value
         * of the same name.
         */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;

        Request(String method, String scheme, String host, String path, String query, Map<String, String> headers,
                byte[] body) {
            this.method = method;
            this.scheme = scheme;
            this.host = host;
            // The path is percent-decoded with '+' kept as a plus sign, so route compares decoded
            // paths such as the seed's PDF paths.
            this.path = decode(path);
            this.headers = headers;
            this.body = body;
            form(query, params);
            // A missing content type counts as "", so the body is read as JSON only when its text
            // begins with '{'.
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("x-www-form-urlencoded")) {
                form(text, params);
            } else if (text.trim().startsWith("{")) {
                try {
                    JSONObject json = new JSONObject(text);
                    for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String key = it.next();
                        // Each value is stored as its toString text. A nested array such as a JSON
                        // "violations" list arrives as "[...]", which checkPayment parses again.
                        params.put(key, json.get(key).toString());
                    }
                } catch (JSONException e) {
                    // not JSON after all: no params from the body
                }
            }
        }

        /**
         * A missing parameter reads as "" and surrounding spaces are cut. Passwords are read
         * through params.get instead, so they keep their spaces and stay null when absent.
         */
        String param(String name) {
            return params.getOrDefault(name, "").trim();
        }
    }

    /** An answer: status, content type and body bytes. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /**
         * Every JSON answer, success or refusal, passes through here and is encoded as UTF-8.
         */
        static Response json(int status, JSONObject body) {
            return new Response(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refusal carrying its answer (thrown by the checks). */
    static final class Refusal extends RuntimeException {
        final Response response;

        Refusal(int status, JSONObject body) {
            // Suppression and the stack trace are turned off because the exception only carries an
            // answer out of deep checks to handle; nothing ever prints it.
            super(null, null, false, false);
            response = Response.json(status, body);
        }
    }

    /**
     * Register and licence expiry dates are parsed with this pattern, so a date in another form
     * makes LocalDate.parse throw.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Milliseconds in a minute; limit multiplies it by its window length.
     */
    private static final long MINUTE = 60_000L;

    /**
     * Source of the six-digit SMS codes and of the session tokens.
     */
    private final SecureRandom random = new SecureRandom();
    private final JSONObject seed;
    /**
     * The same user object is also the value in tokens, so a password, name or verification change
     * is seen through both maps.
     */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();       // by mobile
    private final Map<String, JSONObject> tokens = new HashMap<>();            // token -> user
    private final Map<String, String> smsCodes = new HashMap<>();              // mobile -> verification code
    private final Map<String, String> resetCodes = new HashMap<>();            // mobile -> password reset code
    /**
     * The entry kept here is the seed's own register object rather than a copy; addVehicle's
     * duplicate check relies on that by comparing references.
     */
    private final List<JSONObject> vehicles = new ArrayList<>();               // each with user_id and its register entry
    private final Map<String, JSONObject> vehicleRenewals = new HashMap<>();   // vehicle id -> request
    private final Map<String, JSONObject> licences = new HashMap<>();          // user id -> register entry
    private final Map<String, JSONObject> licenceRenewals = new HashMap<>();   // user id -> request
    private final List<JSONObject> violations = new ArrayList<>();             // {plate..., document, details}
    private final Map<String, JSONObject> payments = new HashMap<>();          // payment code -> {amount, used}
    private final List<JSONObject> messages = new ArrayList<>();               // contact form
    private final List<Request> syncRequests = new ArrayList<>();              // getlawsNew / getLaws1
    /**
     * Key "action:subject" (for example "login:" plus the mobile) maps to the times of counted
     * attempts, oldest first. limit reads these times and fail appends to them.
     */
    private final Map<String, Deque<Long>> attempts = new HashMap<>();
    /**
     * One counter numbers user ids, vehicle ids, request numbers, serials and receipts. It
     * restarts at 100 on every reset, so the same numbers come back after a reset.
     */
    private int nextId = 100;

    /** The seed file: -Dserver.seed, else stubs/server/seed.json under the working directory. */
    public static String seedFile() {
        // A relative path is resolved against the process's working directory.
        return System.getProperty("server.seed", "stubs/server/seed.json");
    }

    public Api(String seedFile) throws IOException, JSONException {
        // The parsed seed stays in memory. reset copies only its users, violations and payments;
        // texts, registers, templates and reference tables are read from it on each request.
        seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        reset();
    }

    /** Back to the seed's data alone: what tests call so that each starts from a new server. */
    public synchronized void reset() throws JSONException {
        // Everything is cleared first, tokens included, so a token issued before reset answers 401
        // afterwards.
        for (List<?> list : List.of(vehicles, violations, messages, syncRequests)) {
            list.clear();
        }
        for (Map<?, ?> map : List.of(users, tokens, smsCodes, resetCodes, vehicleRenewals, licences, licenceRenewals,
                payments, attempts)) {
            map.clear();
        }
        nextId = 100;
        for (JSONObject user : objects(seed.getJSONArray("users"))) {
            // Each row is copied, so password changes, verifications and payments never touch the
            // seed and the next reset brings the seed values back.
            users.put(user.getString("mobile"), copy(user));
        }
        for (JSONObject v : objects(seed.getJSONArray("violations"))) {
            violations.add(copy(v));
        }
        for (JSONObject p : objects(seed.getJSONArray("payments"))) {
            payments.put(p.getString("code"), copy(p));
        }
    }

    // ---- for tests --------------------------------------------------------------------------------------------------

    /** The last SMS code sent to a mobile (registration or password reset), null if none. */
    public synchronized String smsCode(String mobile) {
        // When a mobile has both a pending reset code and a verification code, the reset code is
        // the one returned.
        return resetCodes.containsKey(mobile) ? resetCodes.get(mobile) : smsCodes.get(mobile);
    }

    /** The reference-data sync requests received (getlawsNew, getLaws1), oldest first. */
    public synchronized List<Request> syncRequests() {
        // The list is a new one, but its Request objects are the ones the server recorded.
        return new ArrayList<>(syncRequests);
    }

    /** The violation documents of a plate number, paid or not ({plate..., officer, document, details}). */
    public synchronized List<JSONObject> violations(String plate) {
        // Only plat_no is compared, not plate type or country. The objects returned are the stored
        // ones, so changing them changes the server's data.
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject v : violations) {
            if (v.optString("plat_no").equals(plate)) {
                found.add(v);
            }
        }
        return found;
    }

    /** Messages sent through the contact form. */
    public synchronized List<JSONObject> contactMessages() {
        return new ArrayList<>(messages);
    }

    // ---- routing ----------------------------------------------------------------------------------------------------

    synchronized Response handle(Request r) {
        // route returns only JSON objects. Every other outcome travels as an exception: a Refusal
        // brings its error answer and a PdfFile its bytes. A JSONException, such as a missing seed
        // key or a non-JSON array in "violations", becomes an unchecked IllegalStateException.
        try {
            return Response.json(200, route(r));
        } catch (Refusal refusal) {
            return refusal.response;
        } catch (PdfFile pdf) {
            return new Response(200, "application/pdf", pdf.bytes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject route(Request r) throws JSONException {
        // Trailing slashes are removed, so "/api/vehicles/" routes as "/api/vehicles". Since p
        // starts with '/', seg[0] is "": "/api/profile/105" splits into "", "api", "profile",
        // "105", and seg[3] is "105".
        String p = r.path.replaceAll("/+$", "");
        boolean post = r.method.equals("POST");
        String[] seg = p.split("/");
        // The checks run in order and the first match answers. A request that matches no route and
        // no PDF path gets a 404 naming its method and path.
        if (p.equals("/api/login") && post) return login(r);
        if (p.equals("/api/register") && post) return register(r);
        if (p.equals("/auth/mobile/verify") && post) return verify(r);
        if (p.equals("/auth/mobile/resend") && post) return resend(r);
        if (p.equals("/api/forgot-password") && post) return forgotPassword(r);
        if (p.equals("/api/reset-password") && post) return resetPassword(r);
        if (p.startsWith("/api/profile/") && post) return profile(r, seg[3]);
        if (p.equals("/api/user/remove") && post) return removeUser(r);
        // One path serves both methods: POST adds a vehicle and anything else lists the caller's
        // vehicles.
        if (p.equals("/api/vehicles")) return post ? addVehicle(r) : listVehicles(r);
        // Only paths of exactly four segments reach here. A POST edits or deletes according to the
        // _method form field; a POST with any other _method falls through to the 404 at the end.
        if (p.startsWith("/api/vehicles/") && seg.length == 4) {
            if (!post) return showVehicle(r, seg[3]);
            String m = r.param("_method").toUpperCase(Locale.ROOT);
            if (m.equals("PUT")) return editVehicle(r, seg[3]);
            if (m.equals("DELETE")) return deleteVehicle(r, seg[3]);
        }
        // "/api/renew/X" takes X as the vehicle's Base64 id. A bare "/api/renew" is left for the
        // POST route below.
        if (p.startsWith("/api/renew/") && !post) return renewalInfo(r, seg[3]);
        if (p.equals("/api/renew") && post) return renewVehicle(r);
        if (p.equals("/api/License")) return post ? addLicence(r) : showLicence(r);
        if (p.equals("/api/renewLicense") && post) return renewLicence(r);
        if (p.equals("/api/getViolation") && post) return getViolation(r);
        // createViolation and createUpdateViolation answer any method, since the officer's data
        // comes in the query string.
        if (p.equals("/api/createViolation")) return createViolation(r, false);
        if (p.equals("/api/createUpdateViolation")) return createViolation(r, true);
        if (p.equals("/api/checkPayment") && post) return checkPayment(r);
        if (p.equals("/api/contact") && post) return contact(r);
        if (p.equals("/api/getlawsNew") && post) return sync(r, "getlawsNew");
        if (p.equals("/api/getLaws1") && post) return sync(r, "getLaws1");
        // The law list is taken from the getlawsNew seed table with no token check and no "since"
        // filter.
        if (p.equals("/api/laws") && !post) return new JSONObject().put("laws", seed.getJSONObject("getlawsNew")
                .getJSONObject("laws").getJSONArray("rows"));
        if (p.equals("/api/locations") && !post) {
            // Called only to refuse requests without a valid token (401).
            user(r);
            return new JSONObject().put("selectedLocation", seed.getJSONArray("locations"));
        }
        // route may only return JSON, so a PDF leaves through PdfFile, which handle catches.
        if (!post && pdfPaths().contains(p)) throw new PdfFile(pdf(p));
        throw new Refusal(404, message("Not found: " + r.method + " " + p));
    }

    // ---- accounts ---------------------------------------------------------------------------------------------------

    private JSONObject login(Request r) throws JSONException {
        // Missing fields give 422 before any attempt is counted. The limit check comes before the
        // lookup, so after 10 failures within 15 minutes even the right password gets 429. A
        // successful login does not clear the failures already recorded.
        require(r, "mobile", "password");
        String mobile = r.param("mobile");
        String key = "login:" + mobile;
        limit(key, 10, 15, "Too many login attempts. Please try again later.");
        JSONObject user = users.get(mobile);
        // The password is compared untrimmed. An unknown mobile and a wrong password give the same
        // answer and both count as failures.
        if (user == null || !user.getString("password").equals(r.params.get("password"))) {
            fail(key);
            throw new Refusal(401, message("These credentials do not match our records."));
        }
        return session(user);
    }

    /**
     * Each call adds a new token without removing older ones, so one user may hold many valid
     * tokens, all pointing to the same user object.
     */
    private JSONObject session(JSONObject user) throws JSONException {
        String token = token();
        tokens.put(token, user);
        return new JSONObject().put("token", token).put("user", publicUser(user));
    }

    /**
     * The password is left out. An unverified user's mobile_verified_at holds JSONObject.NULL,
     * which the answer carries as JSON null.
     */
    private JSONObject publicUser(JSONObject user) throws JSONException {
        return new JSONObject().put("id", user.getString("id")).put("name", user.getString("name"))
                .put("regType", user.getString("regType")).put("mobile", user.getString("mobile"))
                .put("mobile_verified_at", user.opt("mobile_verified_at"));
    }

    /**
     * The checks run in this order: required fields, mobile format (9 to 12 digits, so
     * "0912345678" passes), duplicate mobile, then the password rules. Only the first failure is
     * reported.
     */
    private JSONObject register(Request r) throws JSONException {
        require(r, "name", "mobile", "password", "password_confirmation");
        String mobile = r.param("mobile");
        if (!mobile.matches("[0-9]{9,12}")) {
            throw invalid("mobile", "The mobile must be 9 to 12 digits.");
        }
        if (users.containsKey(mobile)) {
            throw invalid("mobile", "The mobile has already been taken.");
        }
        newPassword(r.params.get("password"), r.params.get("password_confirmation"));
        // Registered users always get regType "1". createViolation accepts only "0", so officer
        // accounts can come only from the seed.
        JSONObject user = new JSONObject().put("id", String.valueOf(nextId++)).put("name", r.param("name"))
                .put("mobile", mobile).put("password", r.params.get("password")).put("regType", "1")
                .put("mobile_verified_at", JSONObject.NULL);
        users.put(mobile, user);
        // The code is printed on standard output, where a tester can read it; smsCode(mobile)
        // returns it too.
        sendCode(smsCodes, mobile, "verification");
        // Registration also logs the user in: the answer carries a token, like login's.
        return session(user).put("message", "Registered. A verification code was sent to " + mobile + ".");
    }

    /**
     * The token is checked before the request: an unknown bearer gives 401 before any check of the
     * SMS code.
     */
    private JSONObject verify(Request r) throws JSONException {
        JSONObject user = user(r);
        String mobile = user.getString("mobile");
        if (!user.isNull("mobile_verified_at")) {
            throw new Refusal(422, message("Your mobile number is already verified."));
        }
        String key = "verify:" + mobile;
        limit(key, 5, 30, "Too many wrong codes. Please try again in 30 minutes.");
        // The SMS code arrives in the "token" field, which is not the Bearer token. Five wrong
        // codes within 30 minutes block further tries with 429.
        if (r.param("token").isEmpty() || !r.param("token").equals(smsCodes.get(mobile))) {
            fail(key);
            throw new Refusal(400, message("The verification code is invalid."));
        }
        // The code is removed once used, so the same code can't verify twice.
        smsCodes.remove(mobile);
        String now = LocalDateTime.now().format(STAMP);
        user.put("mobile_verified_at", now);
        return message("Your mobile number has been verified.").put("mobile_verified_at", now);
    }

    private JSONObject resend(Request r) throws JSONException {
        JSONObject user = user(r);
        if (!user.isNull("mobile_verified_at")) {
            throw new Refusal(422, message("Your mobile number is already verified."));
        }
        String key = "resend:" + user.getString("mobile");
        // fail runs right after the check, so every resend counts, not only failed ones. A second
        // resend within a minute gets 429.
        limit(key, 1, 1, "Please wait a minute before asking for another code.");
        fail(key);
        sendCode(smsCodes, user.getString("mobile"), "verification");
        return message("A new verification code was sent to " + user.getString("mobile") + ".");
    }

    private JSONObject forgotPassword(Request r) throws JSONException {
        require(r, "mobile");
        String mobile = r.param("mobile");
        String key = "forgot:" + mobile;
        limit(key, 3, 30, "Too many reset requests. Please try again in 30 minutes.");
        // The request is counted before the mobile is checked, so any mobile, known or not, gets
        // three requests per 30 minutes.
        fail(key);
        if (!users.containsKey(mobile)) {
            throw invalid("mobile", "No account uses this mobile number.");
        }
        sendCode(resetCodes, mobile, "password reset");
        // The success answer's message is just "1".
        return message("1");
    }

    private JSONObject resetPassword(Request r) throws JSONException {
        require(r, "mobile", "mobileToken", "password", "password_confirmation");
        String mobile = r.param("mobile");
        String key = "reset:" + mobile;
        limit(key, 5, 30, "Too many wrong codes. Please try again in 30 minutes.");
        // A missing reset code makes get return null, which never equals a param, so a user
        // without a pending code always fails here and the failure is counted.
        if (!users.containsKey(mobile) || !r.param("mobileToken").equals(resetCodes.get(mobile))) {
            fail(key);
            throw invalid("mobileToken", "The reset code is invalid.");
        }
        // Password rules are checked only after a right code, and the code is removed only after
        // they pass, so a weak password can be retried with the same code.
        newPassword(r.params.get("password"), r.params.get("password_confirmation"));
        resetCodes.remove(mobile);
        users.get(mobile).put("password", r.params.get("password"));
        // All of this user's sessions end: every token whose user has this mobile is dropped,
        // including the caller's.
        tokens.values().removeIf(u -> u.optString("mobile").equals(mobile));
        return message("Your password has been changed. Log in with the new one.");
    }

    private JSONObject profile(Request r, String id) throws JSONException {
        JSONObject user = user(r);
        // The path id must be the caller's own id (403 otherwise). This is checked before the
        // required name, so a wrong id gives 403 even when the name is missing.
        if (!user.getString("id").equals(id)) {
            throw new Refusal(403, message("This action is unauthorized."));
        }
        require(r, "name");
        // An empty or missing password keeps the old one. Otherwise old_password must match
        // exactly, untrimmed, and the new one must pass the password rules.
        String password = r.params.getOrDefault("password", "");
        if (!password.isEmpty()) {
            if (!user.getString("password").equals(r.params.get("old_password"))) {
                throw invalid("old_password", "The old password is incorrect.");
            }
            newPassword(password, r.params.get("password_confirmation"));
            user.put("password", password);
        }
        user.put("name", r.param("name"));
        return message("Your account details were saved.").put("user", publicUser(user));
    }

    private JSONObject removeUser(Request r) throws JSONException {
        JSONObject user = user(r);
        String id = user.getString("id");
        // Sessions are matched by object identity, so only tokens of this very user object are
        // dropped.
        users.remove(user.getString("mobile"));
        tokens.values().removeIf(u -> u == user);
        // The caller's vehicles, licence and licence renewal go with the account.
        vehicles.removeIf(v -> v.optString("user_id").equals(id));
        licences.remove(id);
        licenceRenewals.remove(id);
        return message("Your account was deleted.");
    }

    private void newPassword(String password, String confirmation) {
        // Length is counted after trimming, but the stored password keeps its spaces. "abc" and "
        // " (eight spaces) both get 422.
        if (password == null || password.trim().length() < 8) {
            throw invalid("password", "The password must be at least 8 characters.");
        }
        if (!password.equals(confirmation)) {
            throw invalid("password", "The password confirmation does not match.");
        }
    }

    private void sendCode(Map<String, String> codes, String mobile, String what) {
        // Zero-padded to six digits: 4821 becomes "004821". A new code replaces the earlier one,
        // so only the latest works.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[server] SMS to " + mobile + ": your " + what + " code is " + code);
    }

    // ---- vehicles ---------------------------------------------------------------------------------------------------

    private JSONObject listVehicles(Request r) throws JSONException {
        // The two arrays are filled in the same order: the i-th licence entry belongs to the i-th
        // vehicle, and it also names its vehicle_id.
        JSONObject user = user(r);
        JSONArray list = new JSONArray();
        JSONArray licenceList = new JSONArray();
        for (JSONObject v : vehicles) {
            if (v.getString("user_id").equals(user.getString("id"))) {
                list.put(vehicleJson(v));
                licenceList.put(vehicleLicence(v));
            }
        }
        return texts("vehicle").put("vehicles", list).put("vehiclesLicences", licenceList);
    }

    private JSONObject addVehicle(Request r) throws JSONException {
        JSONObject user = user(r);
        require(r, "tfldPlatNo", "plateType_id", "country_id", "cardType_id", "tfldLicenseNo", "personal_id", "vmobile");
        JSONObject entry = null;
        // A register entry must match plate number, plate type code and country code. If several
        // match, the last one is used.
        for (JSONObject e : objects(seed.getJSONArray("vehicleRegister"))) {
            if (e.getString("tfldPlatNo").equals(r.param("tfldPlatNo"))
                    && e.getString("tfldPlatTypeCode").equals(r.param("plateType_id"))
                    && e.getString("tfldPlatCountryCode").equals(r.param("country_id"))) {
                entry = e;
            }
        }
        if (entry == null) {
            throw invalid("tfldPlatNo", "No vehicle with this plate is in the register.");
        }
        if (!entry.getString("tfldLicenseNo").equals(r.param("tfldLicenseNo"))) {
            throw invalid("tfldLicenseNo", "The card number does not match the register.");
        }
        if (!entry.getJSONObject("person").getString("tfldCitizenNo").equals(r.param("personal_id"))) {
            throw invalid("personal_id", "The national number is not the owner's.");
        }
        for (JSONObject v : vehicles) {
            // The duplicate check compares the stored entry by reference, which works because
            // vehicles keep the seed's own entry object.
            if (v.getString("user_id").equals(user.getString("id")) && v.getJSONObject("entry") == entry) {
                throw invalid("tfldPlatNo", "This vehicle is already in your list.");
            }
        }
        String id = String.valueOf(nextId++);
        // A vehicle is approved as soon as it is added; the plate fields are copied from the
        // register entry rather than from the request.
        JSONObject v = new JSONObject().put("id", id).put("user_id", user.getString("id")).put("entry", entry)
                .put("tfldPlatNo", entry.getString("tfldPlatNo"))
                .put("tfldPlatTypeCode", entry.getString("tfldPlatTypeCode"))
                .put("tfldPlatIssuePlaceCode", entry.getString("tfldPlatIssuePlaceCode"))
                .put("tfldPlatCountryCode", entry.getString("tfldPlatCountryCode"))
                .put("tfldLicenseNo", entry.getString("tfldLicenseNo")).put("cardType_id", r.param("cardType_id"))
                .put("approved", "1").put("rejected", "0").put("reason", "").put("isDeleted", "0")
                .put("personal_id", r.param("personal_id")).put("vmobile", r.param("vmobile"));
        vehicles.add(v);
        // refId is the plain id, while the vehicle routes that take an id in the path expect it
        // Base64-encoded.
        return message("The vehicle was added to your list.").put("refId", id).put("data", vehicleJson(v));
    }

    private JSONObject showVehicle(Request r, String b64) throws JSONException {
        JSONObject v = myVehicle(r, b64);
        // Unpaid violations appear under "violationdocumentdetails". getViolation uses
        // "violation_document_details" for the same data.
        return texts("vehicle").put("vehicle", vehicleJson(v)).put("violations", plateViolations(v, "violationdocumentdetails"))
                .put("canReq", canRenew(v)).put("licInfo", expiry(v.getJSONObject("entry").getJSONObject("vehicle")
                        .getJSONObject("vehicle_license").getString("tfldExpiredDate")))
                .put("vehiclesLicences", vehicleLicence(v));
    }

    private JSONObject editVehicle(Request r, String b64) throws JSONException {
        JSONObject v = myVehicle(r, b64);
        require(r, "vmobile");
        // Only the contact mobile can be edited; the plate and register data stay as added.
        v.put("vmobile", r.param("vmobile"));
        return message("The vehicle's details were saved.").put("vehicle", vehicleJson(v));
    }

    private JSONObject deleteVehicle(Request r, String b64) throws JSONException {
        JSONObject v = myVehicle(r, b64);
        vehicles.remove(v);
        // A running renewal request goes with the vehicle.
        vehicleRenewals.remove(v.getString("id"));
        return message("The vehicle was removed from your list.");
    }

    private JSONObject renewalInfo(Request r, String b64) throws JSONException {
        JSONObject v = myVehicle(r, b64);
        JSONObject can = canRenew(v);
        // A vehicle that can't be renewed gets a 422 whose message is the first failing rule from
        // canRenew.
        if (!can.getBoolean("status")) {
            throw new Refusal(422, message(can.getString("msg")));
        }
        JSONObject entry = v.getJSONObject("entry");
        JSONArray fees = entry.getJSONArray("fees");
        int total = 0;
        for (JSONObject fee : objects(fees)) {
            // Each fee is cut to whole units before adding: "150.75" and "20.5" give 150 + 20 =
            // 170.
            total += (int) Double.parseDouble(fee.getString("tfldCharge_Amount"));
        }
        // A missing discount reads as 0, so netFees equals totalFees. feesKey is the plain vehicle
        // id.
        return texts("vehicle").put("vehicle", vehicleJson(v)).put("liceInfo", fees).put("totalFees", total)
                .put("discount", entry.optInt("discount")).put("netFees", total - entry.optInt("discount"))
                .put("feesKey", v.getString("id")).put("canReq", can);
    }

    private JSONObject renewVehicle(Request r) throws JSONException {
        require(r, "id", "gover_id", "branch_id");
        // The plain id in the body is Base64-encoded here so that myVehicle, which decodes, finds
        // the same vehicle as the path-based routes.
        JSONObject v = myVehicle(r, Base64.getEncoder().encodeToString(r.param("id").getBytes(StandardCharsets.UTF_8)));
        JSONObject can = canRenew(v);
        if (!can.getBoolean("status")) {
            throw new Refusal(422, message(can.getString("msg")));
        }
        // Renewability is checked before the centre, so a vehicle that can't be renewed gets
        // canRenew's message even when branch_id is wrong.
        JSONObject branch = branch(r);
        JSONObject entry = v.getJSONObject("entry");
        JSONObject request = request(branch, r.param("gover_id"), r.param("postoffice_id"), seed.getJSONObject("renewal")
                .getJSONObject("vehicle")).put("tfldVehicleSerialNo", entry.getJSONObject("vehicle")
                .getString("tfldVehicleSerialNo")).put("tfldPersonSerial", entry.getJSONObject("vehicle")
                .getString("tfldPersonSerial")).put("tfldPersonSerialKind", entry.getJSONObject("vehicle")
                .getString("tfldPersonSerialKind")).put("tfldLicenseNo", entry.getString("tfldLicenseNo"));
        vehicleRenewals.put(v.getString("id"), request);
        return message("Your renewal request no. " + request.getString("tfldCenterNO") + "-"
                + request.getString("tfldRequestNo") + " was registered.").put("data", request);
    }

    /** The caller's vehicle with this (Base64) id, else 404. */
    private JSONObject myVehicle(Request r, String b64) throws JSONException {
        // The token is checked first, so a bad token gives 401 before the id is looked at.
        JSONObject user = user(r);
        String id;
        try {
            // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks.
            // Text it can't decode is used as it came.
            id = new String(Base64.getMimeDecoder().decode(b64.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            id = b64.trim();
        }
        for (JSONObject v : vehicles) {
            // A vehicle of another user is answered like a missing one, with 404 and not 403.
            if (v.getString("id").equals(id) && v.getString("user_id").equals(user.getString("id"))) {
                return v;
            }
        }
        throw new Refusal(404, message("No such vehicle in your list."));
    }

    /** A vehicle as the list and show answers carry it: its fields, the owner and the register's vehicle record. */
    private JSONObject vehicleJson(JSONObject v) throws JSONException {
        // The copy is changed, not the stored vehicle or the seed. The internal entry is removed
        // and its person and vehicle record are added in its place.
        JSONObject json = copy(v);
        JSONObject entry = (JSONObject) json.remove("entry");
        json.put("person", entry.getJSONObject("person"));
        JSONObject vehicle = entry.getJSONObject("vehicle");
        JSONObject licence = vehicle.getJSONObject("vehicle_license").put("person", entry.getJSONObject("person"));
        JSONObject request = vehicleRenewals.get(v.getString("id"));
        if (request != null) {
            // A running renewal request is shown inside the licence record as current_req.
            licence.put("current_req", request);
        }
        return json.put("vehicle", vehicle);
    }

    private JSONObject vehicleLicence(JSONObject v) throws JSONException {
        // Days, months and years left on the vehicle licence; once the end date has passed, all
        // three are 0.
        JSONObject exp = expiry(v.getJSONObject("entry").getJSONObject("vehicle").getJSONObject("vehicle_license")
                .getString("tfldExpiredDate"));
        JSONObject request = vehicleRenewals.get(v.getString("id"));
        return new JSONObject().put("vehicle_id", v.getString("id")).put("vehicle_lic_req", copy(exp)
                        .put("canRenew", canRenew(v).getBoolean("status")).put("canEdit", true).put("canShow", true))
                .put("progress", request == null ? 0 : 10).put("index", 0)
                .put("operationBranch", request == null ? "" : request.getString("branchName"))
                .put("operationType", request == null ? "" : request.getString("tfldRequestTypeName"))
                .put("operationStage", request == null ? "" : request.getString("stage"));
    }

    /** Renewal is open when no request runs, no violation is unpaid and the licence ends within 90 days. */
    private JSONObject canRenew(JSONObject v) throws JSONException {
        // The rules are checked in order and only the first failing one is reported. status is
        // true exactly when no rule failed.
        String msg = "";
        if (vehicleRenewals.containsKey(v.getString("id"))) {
            msg = "A renewal request for this vehicle is already running.";
        } else if (plateViolations(v, "violationdocumentdetails").length() > 0) {
            msg = "The vehicle has unpaid violations; pay them before renewing.";
        } else if (LocalDate.parse(v.getJSONObject("entry").getJSONObject("vehicle").getJSONObject("vehicle_license")
                .getString("tfldExpiredDate"), DAY).isAfter(LocalDate.now().plusDays(90))) {
            msg = "The licence can be renewed from 90 days before it ends.";
        }
        return new JSONObject().put("status", msg.isEmpty()).put("msg", msg);
    }

    // ---- driving licence --------------------------------------------------------------------------------------------

    private JSONObject showLicence(Request r) throws JSONException {
        // The token is checked first. A user without a licence gets only the procedure texts and
        // an empty liceInfo.
        JSONObject user = user(r);
        JSONObject answer = texts("licence");
        JSONObject entry = licences.get(user.getString("id"));
        if (entry == null) {
            return answer.put("liceInfo", new JSONArray());
        }
        JSONObject request = licenceRenewals.get(user.getString("id"));
        JSONObject licence = licenceRecord(entry);
        JSONObject driver = new JSONObject().put("tfldLicRegistrationCenter", entry.getString("tfldLicRegistrationCenter"))
                .put("tfldLicenseNo", entry.getString("tfldLicenseNo")).put("tfldIssueDate", entry.getString("tfldIssueDate"))
                .put("tfldExpiredDate", entry.getString("tfldExpiredDate"))
                .put("tfldBirthDate", entry.getJSONObject("person").getString("tfldBirthDate"))
                .put("person", entry.getJSONObject("person"));
        licence.put("driver_license", driver);
        JSONObject can = licenceCanRenew(user, entry);
        answer.put("DriverLicense", licence).put("personBloodType", entry.getString("tfldBloodType"))
                .put("licenseClassType", entry.getJSONObject("licenseClassType")).put("liceInfo", entry.getJSONArray("fees"))
                .put("canReq", can).put("getExpInfo", expiry(entry.getString("tfldExpiredDate")))
                .put("driveLicencesReqDetails", new JSONObject().put("progress", request == null ? "0" : "10")
                        .put("operationBranch", request == null ? "" : request.getString("branchName"))
                        .put("operationStage", request == null ? "" : request.getString("stage"))
                        .put("operationType", request == null ? "" : request.getString("tfldRequestTypeName")));
        if (request != null) {
            // The request shown in the licence record is a copy with the seed's stage list added;
            // currentReq carries the stored request without it.
            licence.put("current_req", copy(request).put("stages", seed.getJSONObject("renewal").getJSONArray("stages")));
            answer.put("currentReq", request);
        }
        return answer;
    }

    private JSONObject addLicence(Request r) throws JSONException {
        JSONObject user = user(r);
        require(r, "phone", "idCard", "tfldLicenseNo", "tfldLicRegistrationCenter");
        // Only one licence per user; a second add gets 422 before the register is searched.
        if (licences.containsKey(user.getString("id"))) {
            throw invalid("tfldLicenseNo", "Your driving licence is already added.");
        }
        JSONObject entry = null;
        // The number must match together with its registration centre. If several entries match,
        // the last one is used.
        for (JSONObject e : objects(seed.getJSONArray("licenceRegister"))) {
            if (e.getString("tfldLicenseNo").equals(r.param("tfldLicenseNo"))
                    && e.getString("tfldLicRegistrationCenter").equals(r.param("tfldLicRegistrationCenter"))) {
                entry = e;
            }
        }
        if (entry == null) {
            throw invalid("tfldLicenseNo", "No driving licence with this number is in the register.");
        }
        if (!entry.getString("idCard").equals(r.param("idCard"))) {
            throw invalid("idCard", "The national number is not the licence holder's.");
        }
        // The seed's register entry itself is stored here, not a copy.
        licences.put(user.getString("id"), entry);
        JSONObject data = new JSONObject();
        for (String key : new String[] {"tfldDrivingLicenseSerial", "tfldBloodType", "tfldLicRegistrationCenter",
                "tfldLicenseNo", "tfldIssueDate", "tfldExpiredDate", "tfldGovernorateCode", "tfldBranchCode",
                "tfldRenewCount"}) {
            data.put(key, entry.optString(key));
        }
        data.put("tfldRequestNo", "").put("tfldArDate", entry.getString("tfldIssueDate")).put("tfldInService", "1")
                .put("tfldEnterUser", "app").put("tfldDeleted", "0").put("person", entry.getJSONObject("person"));
        return texts("licence").put("message", "Your driving licence was added.").put("myLicense", licenceRecord(entry))
                .put("data", data).put("personBloodType", entry.getString("tfldBloodType"))
                .put("licenseClassType", entry.getJSONObject("licenseClassType"));
    }

    private JSONObject renewLicence(Request r) throws JSONException {
        JSONObject user = user(r);
        JSONObject entry = licences.get(user.getString("id"));
        // The licence must exist and be renewable before the required fields are checked, so those
        // refusals come first.
        if (entry == null) {
            throw new Refusal(422, message("Add your driving licence first."));
        }
        JSONObject can = licenceCanRenew(user, entry);
        if (!can.getBoolean("status")) {
            throw new Refusal(422, message(can.getString("msg")));
        }
        // The post office is optional; branch(r) checks the centre against the governorate.
        require(r, "gover_id", "branch_id");
        JSONObject request = request(branch(r), r.param("gover_id"), r.param("postoffice_id"),
                seed.getJSONObject("renewal").getJSONObject("licence"))
                .put("tfldLicenseNo", entry.getString("tfldLicenseNo"))
                .put("tfldPersonSerial", entry.getJSONObject("person").getString("tfldPersonSerial"));
        licenceRenewals.put(user.getString("id"), request);
        return message("Your renewal request no. " + request.getString("tfldCenterNO") + "-"
                + request.getString("tfldRequestNo") + " was registered.").put("data", request);
    }

    private JSONObject licenceRecord(JSONObject entry) throws JSONException {
        return new JSONObject().put("id", entry.getString("id")).put("fatherName", entry.getString("fatherName"))
                .put("holderName", entry.getString("holderName")).put("idCard", entry.getString("idCard"))
                .put("tfldLicRegistrationCenter", entry.getString("tfldLicRegistrationCenter"))
                .put("tfldLicenseNo", entry.getString("tfldLicenseNo")).put("approved", true);
    }

    private JSONObject licenceCanRenew(JSONObject user, JSONObject entry) throws JSONException {
        // Same rules as canRenew minus unpaid violations: a running request, or an end date more
        // than 90 days away.
        String msg = "";
        if (licenceRenewals.containsKey(user.getString("id"))) {
            msg = "A renewal request for your licence is already running.";
        } else if (LocalDate.parse(entry.getString("tfldExpiredDate"), DAY).isAfter(LocalDate.now().plusDays(90))) {
            msg = "The licence can be renewed from 90 days before it ends.";
        }
        return new JSONObject().put("status", msg.isEmpty()).put("msg", msg);
    }

    /** The issue centre named by branch_id, which must lie in gover_id (and an optional known post office). */
    private JSONObject branch(Request r) throws JSONException {
        // The first branch row whose code equals branch_id is used. A row with that code in
        // another governorate gives 422 at once, without looking further.
        for (JSONObject b : objects(seed.getJSONObject("getlawsNew").getJSONObject("branchCodings").getJSONArray("rows"))) {
            if (b.getString("tfldCode").equals(r.param("branch_id"))) {
                if (!b.getString("tfldParentCode").equals(r.param("gover_id"))) {
                    throw invalid("branch_id", "The centre is not in the chosen governorate.");
                }
                String office = r.param("postoffice_id");
                // An empty post office is accepted; otherwise its id must be in the seed's post
                // office list.
                boolean known = office.isEmpty();
                for (JSONObject o : objects(seed.getJSONArray("postofficebranch"))) {
                    known |= o.getString("id").equals(office);
                }
                if (!known) {
                    throw invalid("postoffice_id", "No such post office.");
                }
                return b;
            }
        }
        throw invalid("branch_id", "No such centre.");
    }

    /** A new renewal request at a centre, from the seed's request template of its kind. */
    private JSONObject request(JSONObject branch, String governorate, String postOffice, JSONObject template)
            throws JSONException {
        // The template is copied so requests don't share fields. Each request takes the next
        // number, and its three date fields get the same timestamp.
        String now = LocalDateTime.now().format(STAMP);
        return copy(template).put("tfldRequestNo", String.valueOf(nextId++)).put("tfldCenterNO", branch.getString("tfldCode"))
                .put("branchName", branch.getString("tfldBranchName")).put("tfldDestinationGovernorate", governorate)
                .put("tfldRequestTarget", postOffice).put("tfldRequestDate", now).put("tfldDocumentDate", now)
                .put("tfldLastActiveDate", now).put("tfldStatus", "1").put("tfldDeleted", "0");
    }

    // ---- violations and payment -------------------------------------------------------------------------------------

    private JSONObject getViolation(Request r) throws JSONException {
        // Any logged-in user may look up a plate. Only unpaid violations are returned.
        user(r);
        require(r, "plat_no", "plat_type_id", "country_id");
        JSONArray found = new JSONArray();
        for (JSONObject v : violations) {
            if (samePlate(v, r.param("plat_no"), r.param("plat_issue_place"), r.param("plat_type_id"), r.param("country_id"))
                    && unpaid(v)) {
                found.put(document(v, "violation_document_details"));
            }
        }
        return new JSONObject().put("violations", found);
    }

    /** createViolation / createUpdateViolation: an officer's document, as JSON in ?data= (raw or encoded). */
    private JSONObject createViolation(Request r, boolean update) throws JSONException {
        // Only officers (regType "0") may send; others get 403 before the data is read.
        JSONObject user = user(r);
        if (!user.getString("regType").equals("0")) {
            throw new Refusal(403, message("Only officers may send violations."));
        }
        JSONObject data;
        try {
            // A form body is already decoded by Request, so data holds the JSON text; a missing
            // field parses from "" and fails as invalid.
            data = new JSONObject(r.params.getOrDefault("data", ""));
        } catch (JSONException e) {
            throw invalid("data", "The data field must be a JSON object.");
        }
        for (String key : new String[] {"plat_no", "plat_type", "country", "violation_types", "violation_amounts", "date"}) {
            // A missing or blank key gives 422 naming that key, checked in the order listed.
            if (data.optString(key).trim().isEmpty()) {
                throw invalid(key, "The " + key + " field is required.");
            }
        }
        String[] types = data.getString("violation_types").split(",");
        String[] amounts = data.getString("violation_amounts").split(",");
        // Types and amounts pair up by position: "12,7" with "50,25" gives two details. Different
        // counts give 422.
        if (types.length != amounts.length) {
            throw invalid("violation_amounts", "Each violation needs its amount.");
        }
        JSONObject v = null;
        if (update) {
            // The update names the document by the app's own serial, which the server never saw: the document is
            // the one this officer wrote at that date and time, which the edit form can't change.
            for (JSONObject old : violations) {
                JSONObject document = old.getJSONObject("document");
                // The last stored violation by this officer with the same date and time is the one
                // updated.
                if (user.getString("id").equals(old.optString("officer"))
                        && document.getString("tfldDocumentDate").equals(data.getString("date"))
                        && document.getString("tfldTime").equals(data.optString("ViolationTime"))) {
                    v = old;
                }
            }
            if (v == null) {
                throw new Refusal(404, message("The violation to update was not found."));
            }
        } else {
            // A new document comes from the seed's template with its own serial and is stored at
            // once; the same code below fills it in for both create and update.
            v = new JSONObject().put("document", copy(seed.getJSONObject("violationTemplates").getJSONObject("document"))
                    .put("tfldSerial", String.valueOf(nextId++)));
            violations.add(v);
        }
        String serial = v.getJSONObject("document").getString("tfldSerial");
        v.put("officer", user.getString("id")).put("plat_no", data.getString("plat_no"))
                .put("plat_issue_place", data.optString("plat_issue_place"))
                .put("plat_type_id", code(seed.getJSONObject("getLaws1").getJSONObject("platTypeCodings").getJSONArray("rows"),
                        "tfldPlatTypeName", data.getString("plat_type")))
                .put("country_id", String.valueOf(indexOf(seed.getJSONArray("countries"), data.getString("country")) + 1));
        JSONArray details = new JSONArray();
        double total = 0;
        for (int i = 0; i < types.length; i++) {
            // Amounts are parsed for the total but stored as trimmed text: "50, 25.5" gives
            // details "50" and "25.5" and a total of 75.5.
            double amount = Double.parseDouble(amounts[i].trim());
            total += amount;
            details.put(copy(seed.getJSONObject("violationTemplates").getJSONObject("detail"))
                    .put("tfldSerial", String.valueOf(nextId++)).put("tfldCenterNO", data.optString("center_no"))
                    .put("tfldViolationCode", types[i].trim()).put("tfldAmount", amounts[i].trim())
                    .put("tfldViolationAmount", amounts[i].trim()));
        }
        v.getJSONObject("document").put("tfldCenterNO", data.optString("center_no")).put("tfldPlatNo", data.getString("plat_no"))
                .put("tfldDocumentDate", data.getString("date")).put("tfldViolationDate", data.getString("date"))
                .put("tfldTime", data.optString("ViolationTime")).put("tfldLocationCode", data.optString("location_code"))
                .put("tfldLocation", name(seed.getJSONObject("getLaws1").getJSONObject("locations").getJSONArray("rows"),
                        data.optString("location_code"), "tfldLocationName"))
                .put("tfldCountry", data.getString("country")).put("tfldTotalAmount", total % 1 == 0 ? String.valueOf((long) total) : String.valueOf(total))
                .put("tfldCount", String.valueOf(types.length)).put("tfldSent", "1");
        // On update the details are replaced and get new serials. Other document fields, such as a
        // paid flag and receipt, are kept.
        v.put("details", details);
        // An update answers with a fresh number; a new document answers with its own serial.
        String ref = update ? String.valueOf(nextId++) : serial;
        return message(update ? "The violation was updated." : "The violation was recorded.")
                .put(update ? "violationDocumentEditRefId" : "violationDocumentRefId", ref).put("refId", ref);
    }

    /** The payment check: a bank payment code must cover the listed violations, which become paid. */
    private JSONObject checkPayment(Request r) throws JSONException {
        JSONObject user = user(r);
        String code = r.param("cacBankToken");
        if (code.isEmpty()) {
            // The code check comes before the attempt limit, so a missing code never counts as a
            // failure.
            throw new Refusal(422, payError("The payment code is required."));
        }
        String key = "pay:" + user.getString("id");
        limit(key, 5, 30, "Too many wrong payment codes. Please try again in 30 minutes.");
        List<String> ids = new ArrayList<>();
        String list = r.params.getOrDefault("violations", "");
        // Ids come from a JSON array text (from a JSON body) and from form keys violations[0],
        // violations[1] and so on. The form keys stop at the first missing index, and both sources
        // may add ids.
        if (list.startsWith("[")) {
            JSONArray array = new JSONArray(list);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        }
        for (int i = 0; r.params.containsKey("violations[" + i + "]"); i++) {
            ids.add(r.param("violations[" + i + "]"));
        }
        JSONObject payment = payments.get(code);
        // Only an unknown or already used code counts toward the limit of five failures per user
        // in 30 minutes.
        if (payment == null || payment.optBoolean("used")) {
            fail(key);
            throw new Refusal(422, payError("The payment code is not valid."));
        }
        double due = 0;
        List<JSONObject> paying = new ArrayList<>();
        for (String id : ids) {
            JSONObject v = null;
            for (JSONObject each : violations) {
                // An id may name a document's serial or any of its detail serials. Only unpaid
                // documents match, so an id of a paid one gets 404.
                boolean named = each.getJSONObject("document").getString("tfldSerial").equals(id);
                for (JSONObject detail : objects(each.getJSONArray("details"))) {
                    named |= detail.getString("tfldSerial").equals(id);
                }
                if (named && unpaid(each)) {
                    v = each;
                }
            }
            if (v == null) {
                throw new Refusal(404, payError("Violation " + id + " is not due."));
            }
            // Each document is charged once: naming a document serial and one of its detail
            // serials still adds its total of 75 only once.
            if (!paying.contains(v)) {
                paying.add(v);
                due += Double.parseDouble(v.getJSONObject("document").getString("tfldTotalAmount"));
            }
        }
        if (paying.isEmpty()) {
            throw new Refusal(422, payError("Choose the violations to pay."));
        }
        // The code must cover at least the sum due. Any extra is not kept: a code for 100 paying
        // 75 is still marked used.
        if (payment.getDouble("amount") < due) {
            throw new Refusal(422, payError("The payment covers " + payment.getString("amount") + ", the violations " + due + "."));
        }
        // One receipt number is shared by all documents paid with this code.
        String receipt = "R-" + nextId++;
        for (JSONObject v : paying) {
            v.getJSONObject("document").put("tfldPaid", "1").put("tfldReceiptNo", receipt);
        }
        payment.put("used", true);
        return new JSONObject().put("message", new JSONObject().put("ResultCode", "0").put("ResultMessage", "Paid")
                .put("receiptNo", receipt).put("amount", due).put("violations", new JSONArray(ids)));
    }

    private static JSONObject payError(String text) throws JSONException {
        // Errors carry the message key plus ResultCode "1", as the success answer carries "0".
        return message(text).put("ResultCode", "1").put("ResultMessage", text);
    }

    private JSONArray plateViolations(JSONObject v, String detailsKey) throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject each : violations) {
            // The plate fields are the vehicle's register values, compared with the violation's
            // stored ones; only unpaid violations are listed.
            if (samePlate(each, v.getString("tfldPlatNo"), v.getString("tfldPlatIssuePlaceCode"),
                    v.getString("tfldPlatTypeCode"), v.getString("tfldPlatCountryCode")) && unpaid(each)) {
                found.put(document(each, detailsKey));
            }
        }
        return found;
    }

    private static boolean samePlate(JSONObject v, String plate, String place, String type, String country) {
        // The issue place works as a wildcard: when either side is empty, any place matches;
        // otherwise the two must be equal.
        return v.optString("plat_no").equals(plate) && v.optString("plat_type_id").equals(type)
                && v.optString("country_id").equals(country)
                && (place.isEmpty() || v.optString("plat_issue_place").isEmpty() || v.optString("plat_issue_place").equals(place));
    }

    private static boolean unpaid(JSONObject v) throws JSONException {
        // Any value but "1", a missing one included, counts as unpaid.
        return !v.getJSONObject("document").optString("tfldPaid").equals("1");
    }

    /**
     * Returns a copy of the document, with its details under detailsKey. Each detail copy gets the
     * document's serial as tfldDocumentSerial.
     */
    private static JSONObject document(JSONObject v, String detailsKey) throws JSONException {
        JSONArray details = new JSONArray();
        for (JSONObject detail : objects(v.getJSONArray("details"))) { // each names its document
            details.put(copy(detail).put("tfldDocumentSerial", v.getJSONObject("document").getString("tfldSerial")));
        }
        return copy(v.getJSONObject("document")).put(detailsKey, details);
    }

    // ---- contact, reference data, files -----------------------------------------------------------------------------

    private JSONObject contact(Request r) throws JSONException {
        // Required fields are checked before the contact type, and the type must be an id in the
        // seed's contactTypes.
        JSONObject user = user(r);
        require(r, "name", "phone", "subject", "message", "contactType");
        String type = r.param("contactType");
        boolean known = false;
        for (JSONObject t : objects(seed.getJSONObject("getlawsNew").getJSONObject("contactTypes").getJSONArray("rows"))) {
            known |= t.getString("id").equals(type);
        }
        if (!known) {
            throw invalid("contactType", "The selected contact type is invalid.");
        }
        String key = "contact:" + user.getString("id");
        limit(key, 5, 10, "Too many messages. Please try again later.");
        // Every accepted message is counted, so a user can send five within ten minutes; a sixth
        // gets 429.
        fail(key);
        // All request parameters are stored as sent, plus the sender's id.
        messages.add(new JSONObject(r.params).put("user_id", user.getString("id")));
        return message("Your message was sent. Thank you.");
    }

    /**
     * getlawsNew / getLaws1: for each table in the seed, the rows past the app's "since" id. A table's "since" names
     * the request parameter; its "id" lists the row keys whose values, joined by "_", the parameter holds.
     */
    private JSONObject sync(Request r, String name) throws JSONException {
        // The request is recorded after the token check and before the tables are read, so
        // syncRequests holds each authenticated call.
        user(r);
        syncRequests.add(r);
        JSONObject tables = seed.getJSONObject(name);
        JSONObject answer = new JSONObject();
        for (Iterator<String> it = tables.keys(); it.hasNext(); ) {
            String table = it.next();
            JSONObject spec = tables.getJSONObject(table);
            // A missing "since" parameter reads as "0". Its parts, split on "_", line up with the
            // table's id keys.
            String[] since = r.params.getOrDefault(spec.getString("since"), "0").split("_");
            JSONArray idKeys = spec.getJSONArray("id");
            JSONArray rows = new JSONArray();
            for (JSONObject row : objects(spec.getJSONArray("rows"))) {
                int order = 0;
                for (int i = 0; i < idKeys.length() && order == 0; i++) {
                    // The id keys are compared as numbers in order until one differs. With keys
                    // (a, b) and since "3_7", row (3, 8) is sent and rows (3, 7) and (2, 9) are
                    // not. Missing parts and non-numbers count as 0.
                    order = Long.compare(number(row.getString(idKeys.getString(i))), number(i < since.length ? since[i] : "0"));
                }
                if (order > 0) {
                    rows.put(row);
                }
            }
            answer.put(table, rows);
        }
        return answer;
    }

    /**
     * Rebuilt on each request: two paths per statistics row and one per law row. They must equal
     * the decoded path with trailing slashes removed.
     */
    private List<String> pdfPaths() throws JSONException {
        List<String> paths = new ArrayList<>();
        for (JSONObject row : objects(seed.getJSONObject("getlawsNew").getJSONObject("statistics").getJSONArray("rows"))) {
            paths.add(row.getString("path_a"));
            paths.add(row.getString("path_b"));
        }
        for (JSONObject row : objects(seed.getJSONObject("getlawsNew").getJSONObject("laws").getJSONArray("rows"))) {
            paths.add(row.getString("path"));
        }
        return paths;
    }

    /** A one-page PDF naming the file. */
    static byte[] pdf(String title) {
        // The title is written as a PDF string literal, so parentheses and backslashes, which
        // would end or escape it, are removed.
        String text = "BT /F1 18 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each xref entry is 20 characters and records the object's start offset, taken from
            // the builder's length before the object is appended. These offsets equal byte offsets
            // because the text is written as Latin-1.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must point at the "xref" line, which starts right after the last object.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Thrown by the route to answer with a PDF instead of JSON. */
    private static final class PdfFile extends RuntimeException {
        /**
         * The complete file handed to handle, which answers with it as application/pdf.
         */
        final byte[] bytes;

        PdfFile(byte[] bytes) {
            // Like Refusal, used only to carry a result out of route, so no stack trace is filled
            // in.
            super(null, null, false, false);
            this.bytes = bytes;
        }
    }

    // ---- common checks and helpers ----------------------------------------------------------------------------------

    /** The user of the request's Bearer token, else 401. */
    private JSONObject user(Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        // Only a header starting with "Bearer " (this case, one space) is read. The token after it
        // is trimmed and must be one that session issued since the last reset.
        JSONObject user = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (user == null) {
            throw new Refusal(401, message("Unauthenticated."));
        }
        return user;
    }

    private static void require(Request r, String... names) {
        for (String name : names) {
            // Blank values count as missing because param trims them. Only the first missing field
            // is named: "password_confirmation" gives "The password confirmation field is
            // required."
            if (r.param(name).isEmpty()) {
                throw invalid(name, "The " + name.replace('_', ' ') + " field is required.");
            }
        }
    }

    /** A 422 in Laravel's shape: message plus errors by field. */
    private static Refusal invalid(String field, String text) {
        // Returned rather than thrown so that callers can write throw invalid(...). The answer has
        // the form {"message": text, "errors": {field: [text]}}.
        try {
            return new Refusal(422, message(text).put("errors", new JSONObject().put(field, new JSONArray().put(text))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 429 when key has failed max times within the last minutes. */
    private void limit(String key, int max, int minutes, String text) {
        // Only checks; nothing is recorded here, fail does that. Times older than the window are
        // dropped first. With max 10 and 15 minutes, an attempt after ten recorded failures gets
        // 429 until the oldest is more than 15 minutes old.
        Deque<Long> times = attempts.computeIfAbsent(key, k -> new ArrayDeque<>());
        long now = System.currentTimeMillis();
        while (!times.isEmpty() && times.peekFirst() < now - minutes * MINUTE) {
            times.removeFirst();
        }
        if (times.size() >= max) {
            throw new Refusal(429, message(text));
        }
    }

    private void fail(String key) {
        // Records one attempt now for the key, whether or not limit was checked for it before.
        attempts.computeIfAbsent(key, k -> new ArrayDeque<>()).addLast(System.currentTimeMillis());
    }

    /**
     * The {"message": text} base that most answers and refusals extend.
     */
    static JSONObject message(String text) {
        try {
            return new JSONObject().put("message", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The procedure and condition texts, post offices and delivery flag the vehicle / licence answers carry. */
    private JSONObject texts(String kind) throws JSONException {
        // kind is "vehicle" or "licence", the seed's keys under texts.
        JSONObject texts = seed.getJSONObject("texts").getJSONObject(kind);
        return new JSONObject().put("procedure", new JSONObject().put("content", texts.getString("procedure")))
                .put("condition", new JSONObject().put("content", texts.getString("condition")))
                .put("isPostOfficeDelivery", seed.getBoolean("isPostOfficeDelivery"))
                .put("postofficebranch", seed.getJSONArray("postofficebranch"));
    }

    /** Time left until an end date (yyyy-MM-dd), all 0 once it has passed. */
    private static JSONObject expiry(String end) throws JSONException {
        // Period splits the time into years, months and days: an end 1 year, 2 months and 3 days
        // away gives exactly those. A zero or negative period gives all 0.
        Period left = Period.between(LocalDate.now(), LocalDate.parse(end, DAY));
        boolean over = left.isNegative() || left.isZero();
        return new JSONObject().put("days", over ? 0 : left.getDays()).put("months", over ? 0 : left.getMonths())
                .put("years", over ? 0 : left.getYears());
    }

    private String token() {
        // 20 random bytes written as 40 lower-case hex digits.
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String code(JSONArray rows, String nameKey, String name) throws JSONException {
        for (JSONObject row : objects(rows)) {
            // Both names are trimmed; with no match the code is "".
            if (row.getString(nameKey).trim().equals(name.trim())) {
                return row.getString("tfldCode");
            }
        }
        return "";
    }

    private static String name(JSONArray rows, String code, String nameKey) throws JSONException {
        for (JSONObject row : objects(rows)) {
            // An unknown code gives "", so a violation with an unknown location gets an empty
            // location name.
            if (row.getString("tfldCode").equals(code)) {
                return row.getString(nameKey);
            }
        }
        return "";
    }

    private static int indexOf(JSONArray names, String name) throws JSONException {
        for (int i = 0; i < names.length(); i++) {
            // Only the searched name is trimmed, not the list's entries.
            if (names.getString(i).equals(name.trim())) {
                return i;
            }
        }
        return -1;
    }

    private static long number(String text) {
        try {
            // Any text that isn't a whole number, "" included, counts as 0, so non-numeric ids
            // sort as the lowest.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        // Each element must be a JSON object, or getJSONObject throws.
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        // A deep copy made through the JSON text, so nested objects are not shared with the
        // original.
        return new JSONObject(o.toString());
    }

    private static String decode(String text) {
        try {
            // '+' is escaped first so URLDecoder keeps it as a plus sign rather than a space. Text
            // with a broken %-escape is returned unchanged.
            return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** a=b&c=d into params; a value that is not validly %-encoded (raw JSON) is kept as it came. */
    private static void form(String text, Map<String, String> params) {
        // Empty text adds nothing.
        if (text.isEmpty()) {
            return;
        }
        // Pairs are split only at an '&' followed by a name and '='. "a=1&b=2&" gives a=1 and b=2,
        // while an '&' inside raw JSON not followed by "x=" stays in the value.
        for (String pair : text.replaceAll("&+$", "").split("&(?=[^&=]+=)")) { // Volley ends each pair with '&'
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // Unlike names, values turn '+' into a space, as form encoding does.
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // raw text
            }
            // A later pair with the same name replaces the earlier one.
            params.put(decode(name), value);
        }
    }
}
