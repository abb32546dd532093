/*
 * Stand-in for the app's REST backend, which cannot be had here: a small HTTP server on 127.0.0.1
 * that answers the endpoints the app calls, with the fields the app sends and reads. It keeps the
 * users, complaints, documents, feedback and reminders it is given in memory and answers from
 * them; the lookup lists come from stub-data.json. It makes each OTP, keeps it for five minutes and
 * checks the one the app sends back. SMS and OTP delivery is a stand-in: each text is logged (and kept
 * in sentSms) in place of being sent.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class StubServer {
    public static final String API = "/mobile-service/api/";

    private final HttpServer server;
    public final JSONObject data;
    final Lookups lookups;
    /** The complaints, their documents, feedback and reminders. */
    public final Complaints complaints = new Complaints(this);
    final SecureRandom random = new SecureRandom();
    /** Registered users by mobile number. */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** The api-key header the server accepts; any other answers 403. */
    public volatile String apiKey = "YOUR_API_KEY";
    /** Every SMS text that would have been sent, with its number: "mobile: text". */
    public final List<String> sentSms = new CopyOnWriteArrayList<>();
    /** The OTP last sent to each mobile number and the time it runs out, until it is used. */
    final Map<String, long[]> otps = new ConcurrentHashMap<>();
    static final long OTP_LIFE = TimeUnit.MINUTES.toMillis(5);

    /** One request: its path below the API root, its query or form fields, and its raw body. */
    static class Call {
        final String path;
        final Map<String, String> fields = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;

        Call(String path, String query, byte[] body, String contentType) {
            this.path = path;
            this.body = body;
            this.contentType = contentType == null ? "" : contentType;
            parseForm(query, fields);
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
        }

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        JSONObject json() throws JSONException {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** An answer: status code, content type and bytes. */
    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /**
         * JSON with every character outside ASCII written as a \\u escape, so that it reads the same
         * whether the app decodes the body as UTF-8 or as ISO-8859-1 (some screens do one, some the other).
         */
        static Reply json(Object json) {
            StringBuilder text = new StringBuilder();
            for (char c : json.toString().toCharArray()) {
                text.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
            }
            return new Reply(200, "application/json", text.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) throws JSONException {
            return new Reply(status, "application/json",
                    new JSONObject().put("message", message).put("details", message).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public StubServer() throws IOException, JSONException {
        data = loadData();
        lookups = new Lookups(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    private static JSONObject loadData() throws IOException, JSONException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    /** Forgets every user, SMS, complaint, COVID-19 complaint and document, and takes the data file as it was. */
    public void reset() throws IOException, JSONException {
        JSONObject fresh = loadData();
        for (java.util.Iterator<String> keys = fresh.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, fresh.get(key));
        }
        apiKey = "YOUR_API_KEY";
        users.clear();
        sentSms.clear();
        otps.clear();
        complaints.complaints.clear();
        complaints.documents.clear();
        complaints.covid.clear();
    }

    public static StubServer start() throws IOException, JSONException {
        StubServer stub = new StubServer();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL that AppLink.App_Url and AppLink.Sms_Url are pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (reply.status >= 400) {
            System.out.println("[stub] " + exchange.getRequestURI() + " -> " + reply.status + " " + new String(reply.body, StandardCharsets.UTF_8));
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange exchange) throws IOException, JSONException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Call call = new Call(path.startsWith(API) ? path.substring(API.length()) : path,
                    exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody()),
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("api-key")) && path.startsWith(API) && !path.startsWith(API + "get/")
                    && !path.equals(API + "send-sms-only")) {
                reply = Reply.error(403, "Unauthorized User");
            } else {
                reply = route(call);
            }
        } catch (JSONException | IllegalArgumentException e) {
            reply = Reply.error(406, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        return reply;
    }

    Reply route(Call call) throws JSONException {
        String endpoint = call.path.startsWith("get-doc-atr-mobile/") ? "get-doc-atr-mobile"
                : call.path.startsWith("get-doc/") ? "get-doc" : call.path;
        switch (endpoint) {
            case "send-otp/U":
                return sendOtp(call);
            case "send-sms-only":
                sms(call.get("mobileNumber"), call.get("message") + " (template " + call.get("templateId") + ")");
                return Reply.json(new JSONObject().put("Result", "Success"));
            case "add-user-details":
                return addUserDetails(call);
            case "verify-otp":
                return Reply.json(new JSONObject().put("Result", otpMatches(call.get("mobileNumber"), call.get("otp")) ? "Success" : "Failed"));
            case "check-complaint-registration":
                return checkComplaintRegistration(call);
            case "get-schemes":
                return getSchemes(call);
            case "/covid19_migrant_application":
            case "/covid19_migrant_application_other":
            case "/complaintCovidTracker":
                return migrantPage(call);
            default:
                Reply reply = lookups.answer(endpoint, call);
                if (reply == null) {
                    reply = complaints.answer(endpoint, call);
                }
                return reply != null ? reply : new Reply(404, "application/json", new byte[0]);
        }
    }

    /**
     * The migrant registration and tracking pages: a plain form that posts back to its own address,
     * with a file field for the WebView's file chooser. A posted form is acknowledged.
     */
    Reply migrantPage(Call call) {
        String page = call.body.length > 0 ? "<p>Received: " + call.get("name") + "</p>"
                : "<form method=\"post\" enctype=\"application/x-www-form-urlencoded\"><label>Name <input name=\"name\"></label>"
                + "<label>Mobile <input name=\"mobile\"></label><input type=\"file\" name=\"document\" accept=\"image/*\">"
                + "<button>Submit</button></form>";
        return new Reply(200, "text/html", ("<html><body><h1>" + call.path.substring(1) + "</h1>" + page + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Makes a 5-digit OTP, keeps it for mobileNumber and "sends" it there in langauge; the answer does not hold it. */
    Reply sendOtp(Call call) throws JSONException {
        String mobile = call.get("mobileNumber");
        if (!mobile.matches("[0-9]{10}")) {
            throw new IllegalArgumentException("Invalid mobile number");
        }
        int otp = 10000 + random.nextInt(90000);
        otps.put(mobile, new long[]{otp, System.currentTimeMillis() + OTP_LIFE});
        sms(mobile, (call.get("langauge").equals("hi") ? "जनसुनवाई पर आपका वन टाइम पासवर्ड (OTP) " : "Your Jansunwai OTP is ")
                + otp + " (template " + call.get("templateId") + ")");
        return Reply.json(new JSONObject().put("Result", "Success"));
    }

    /** Whether otp is the one last sent to mobile and still in time; a matching OTP is used up. */
    boolean otpMatches(String mobile, String otp) {
        long[] sent = otps.get(mobile);
        boolean matches = sent != null && System.currentTimeMillis() < sent[1] && String.valueOf(sent[0]).equals(otp);
        if (matches) {
            otps.remove(mobile);
        }
        return matches;
    }

    Reply addUserDetails(Call call) throws JSONException {
        String mobile = call.get("mobileno");
        if (!mobile.matches("[0-9]{10}") || call.get("bfy_name").isEmpty() || !otpMatches(mobile, call.get("otp"))) {
            return Reply.json(result(new JSONObject().put("status", "0")));
        }
        JSONObject user = new JSONObject();
        for (String key : new String[]{"bfy_name", "mobileno", "bfy_email", "macId", "imei"}) {
            user.put(key, call.get(key));
        }
        users.put(mobile, user);
        return Reply.json(result(new JSONObject().put("status", String.valueOf(users.size()))));
    }

    /** "update" for an app older than the server's version, "true" for a registered mobile number. */
    Reply checkComplaintRegistration(Call call) throws JSONException {
        String status;
        if (compareVersions(call.get("appVersion"), data.getString("appVersion")) < 0) {
            status = "update";
        } else if (users.containsKey(call.get("mobile"))) {
            status = "true";
        } else {
            status = "false";
        }
        return Reply.json(result(new JSONObject().put("r_complaintstatus", status)));
    }

    /** The scheme of schemeId from the data file; an empty Result for an unknown id. */
    Reply getSchemes(Call call) throws JSONException {
        int id = Integer.parseInt(call.get("schemeId"));
        JSONArray schemes = data.getJSONArray("schemes");
        JSONArray found = new JSONArray();
        for (int i = 0; i < schemes.length(); i++) {
            if (schemes.getJSONObject(i).getInt("yojana_id") == id) {
                found.put(schemes.getJSONObject(i));
            }
        }
        return Reply.json(new JSONObject().put("Result", found));
    }

    void sms(String mobile, String text) {
        System.out.println("[stub SMS to " + mobile + "] " + text);
        sentSms.add(mobile + ": " + text);
    }

    static JSONObject result(Object... rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object row : rows) {
            array.put(row);
        }
        return new JSONObject().put("Result", array);
    }

    /** The file part of a multipart/form-data body: its "type", "name" and the bytes in "data". */
    static Map<String, Object> multipartFile(Call call, String name) {
        int at = call.contentType.indexOf("boundary=");
        if (!call.contentType.startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + call.contentType.substring(at + "boundary=".length()).trim();
        for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.contains("name=\"" + name + "\"")) {
                continue;
            }
            String headers = part.substring(0, end);
            Map<String, Object> file = new LinkedHashMap<>();
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("Content-Type: *(\\S+)").matcher(headers);
            file.put("name", fileName.find() ? fileName.group(1) : "");
            file.put("type", type.find() ? type.group(1) : "");
            file.put("data", part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return file;
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
