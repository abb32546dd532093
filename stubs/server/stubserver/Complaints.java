/*
 * Part of the stand-in backend (see StubServer): the complaints. It stores the documents and the
 * complaints the app saves, gives each complaint its code and a first status entry, and answers
 * the tracking, feedback and reminder calls from what it has stored. addReport plays the part of
 * the department's officers, who act on a complaint on the real backend.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Both maps are sorted by code. Codes of one kind have the same length and grow with the date and
 * the sequence, so iterating values() gives oldest first. The sequence is shared by ordinary and
 * COVID-19 complaints.
 */
public class Complaints {
    /**
     * Indexed by a complaint's refetypeid, so index 0 is a blank placeholder. saveComplaint admits
     * only "1" to "4".
     */
    static final String[] REFERENCE_TYPES = {"", "शिकायत", "मांग", "सुझाव", "अन्य", "कोविड-19"};
    /**
     * One day in milliseconds (86,400,000). It is the unit for the 30-day target date and the 30-
     * and 15-day reminder windows.
     */
    static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final StubServer server;
    /**
     * newCode increments this counter. The "id" put right after it reads get(), so a complaint
     * whose code ends in "000007" gets id "7".
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /** Complaints by their code. */
    public final Map<String, JSONObject> complaints = new ConcurrentSkipListMap<>();
    /** COVID-19 complaints by their registration number. */
    public final Map<String, JSONObject> covid = new ConcurrentSkipListMap<>();
    /** Uploaded documents by key: "type", "name" and the bytes in "data". */
    public final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

    Complaints(StubServer server) {
        this.server = server;
    }

    /**
     * Returns null for any endpoint not listed here. Both feedback paths share one handler, and
     * the two document paths take their key and code from the URL path rather than from
     * parameters.
     */
    StubServer.Reply answer(String endpoint, StubServer.Call call) throws JSONException {
        switch (endpoint) {
            case "save-online-document":
                return saveDocument(call);
            case "save-online-complaint":
                return saveComplaint(call.json());
            case "get-all-complaint-with-paging":
                return complaintList(call);
            case "get-track-complaint-detail":
                return trackDetail(call);
            case "get-complaint-status":
                return statusTrail(call);
            case "get-feedback-and-reminder":
            case "get/get-feedback-and-reminder":
                return feedbackAndReminders(call);
            case "get-amount":
                return amount(call);
            case "get-feedback-type":
                return StubServer.Reply.json(new JSONObject().put("Result", server.data.getJSONArray("feedbackTypes")));
            case "add-feedback":
                return addFeedback(call.json());
            case "save-complaint-covid-mobile":
                return saveCovidComplaint(call.json());
            case "get-covid19-track":
                return covidList(call);
            case "check-remainder-status":
                return reminderStatus(call);
            case "save-reminder":
                return saveReminder(call);
            case "get-doc":
            case "get-doc-atr-mobile":
                return document(call.path.split("/"));
            default:
                return null;
        }
    }

    /** Keeps the "document" part under a new key; a part that is not what its type says is refused. */
    StubServer.Reply saveDocument(StubServer.Call call) throws JSONException {
        // The type check comes before the size check. A mislabelled file gets 415 whatever its
        // size, and a missing "document" part also gets 415.
        Map<String, Object> part = StubServer.multipartFile(call, "document");
        if (part == null || !matchesType((byte[]) part.get("data"), (String) part.get("type"))) {
            return StubServer.Reply.error(415, "Unsupported document");
        }
        // The limit is 512,000 bytes, and a document of exactly that length is refused. So 511,999
        // bytes are stored, while 512,000 give 406.
        if (((byte[]) part.get("data")).length >= 500 * 1024) {
            return StubServer.Reply.error(406, "Document larger than 500 KB");
        }
        // The new key is the "Result" of the answer. saveComplaint later accepts it as mongo_key
        // only if it is still in documents.
        String key = newKey();
        documents.put(key, part);
        return StubServer.Reply.json(new JSONObject().put("Result", key));
    }

    static boolean matchesType(byte[] data, String type) {
        // ISO-8859-1 maps each byte to the char with the same code, so the leading bytes can be
        // compared as text. Empty data gives "", which matches no type.
        String head = new String(data, 0, Math.min(8, data.length), StandardCharsets.ISO_8859_1);
        // The type string must match exactly, including case. "image/jpg" is accepted alongside
        // "image/jpeg", and any other type, such as "image/gif", is refused.
        switch (type) {
            case "application/pdf":
                return head.startsWith("%PDF");
            case "image/jpeg":
            case "image/jpg":
                return head.startsWith("\u00ff\u00d8");
            case "image/png":
                return head.startsWith("\u0089PNG");
            default:
                return false;
        }
    }

    /**
     * The key is 24 lowercase hexadecimal digits drawn from the server's shared random source.
     */
    String newKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            key.append(Character.forDigit(server.random.nextInt(16), 16));
        }
        return key.toString();
    }

    /**
     * Checks what the app sends and stores the complaint: "-100" for a mobile number that never
     * signed up, "-1000" for the same complaint again, "-200" while ten complaints of the number are
     * still pending; otherwise the new complaint code.
     */
    StubServer.Reply saveComplaint(JSONObject body) throws JSONException {
        // getString throws JSONException when a field is absent. A body missing any field read
        // here fails with that exception rather than getting the 400 answer.
        String mobile = body.getString("bfy_mobile1");
        JSONObject category = server.lookups.category(body.getString("app_gerievancecategory"));
        // A body passes only if it has a 10-digit mobile, a non-blank name, a category the lookups
        // know, a detail of at least 20 characters and a refetypeid from "1" to "4".
        if (!mobile.matches("[0-9]{10}") || body.getString("bfy_name").trim().isEmpty() || category == null
                || body.getString("app_detail").length() < 20 || !body.getString("refetypeid").matches("[1-4]")) {
            return StubServer.Reply.error(400, "Incomplete complaint");
        }
        server.lookups.district(body.getString("grvis_district"));
        String key = body.getString("mongo_key");
        // An empty mongo_key means the complaint has no document. A non-empty one must be a key
        // that saveDocument returned.
        if (!key.isEmpty() && !documents.containsKey(key)) {
            return StubServer.Reply.error(400, "Unknown document");
        }
        // The sign-up check comes before the duplicate check, so a number that never signed up
        // gets "-100" even for a repeated complaint.
        if (!server.users.containsKey(mobile)) {
            return status("-100");
        }
        int pending = 0;
        // The loop stops at the first duplicate, judged by the same detail and category. Only
        // complaints still "F" count as pending; one disposed to "FA" does not. With nine pending
        // and one disposed, an eleventh complaint is accepted.
        for (JSONObject old : complaints.values()) {
            if (old.getString("bfy_mobile1").equals(mobile)) {
                if (old.getString("app_detail").equals(body.getString("app_detail"))
                        && old.getString("app_gerievancecategory").equals(body.getString("app_gerievancecategory"))) {
                    return status("-1000");
                }
                pending += old.getString("forwardFlag").equals("F") ? 1 : 0;
            }
        }
        if (pending >= 10) {
            return status("-200");
        }
        // The prefix "10" marks an ordinary complaint. saveCovidComplaint uses "99".
        String code = newCode("10");
        // Copying the body through toString keeps the caller's JSONObject unchanged by the fields
        // added here.
        JSONObject complaint = new JSONObject(body.toString()).put("code", code).put("id", String.valueOf(sequence.get()))
                .put("compType", "1").put("createdAt", System.currentTimeMillis()).put("forwardFlag", "F")
                .put("status", "अनमार्क").put("office", category.getString("department_name"));
        complaints.put(code, registered(complaint));
        return status(code);
    }

    /** A new complaint's code: the prefix, today's date and the next number of the sequence. */
    private String newCode(String prefix) {
        // Two prefix digits, six date digits in the device's default time zone, and a sequence
        // number padded to six digits. Together they give the 14 digits that
        // ValidationClass.isValidComplaintNo expects. %06d only pads, so sequence numbers past
        // 999999 make the code longer.
        return prefix + new SimpleDateFormat("yyMMdd", Locale.ENGLISH).format(new Date())
                + String.format(Locale.ENGLISH, "%06d", sequence.incrementAndGet());
    }

    /** Gives a new complaint no reminders yet and a status trail whose first row records its registration. */
    private JSONObject registered(JSONObject complaint) throws JSONException {
        // Both arrays must exist before trailRow runs, because it reads the trail's length. The
        // registration row therefore gets action number 1.
        complaint.put("trail", new JSONArray()).put("reminders", new JSONArray());
        complaint.getJSONArray("trail").put(trailRow(complaint, "2", "शिकायत दर्ज की गई", "", ""));
        return complaint;
    }

    private static StubServer.Reply status(String status) throws JSONException {
        return StubServer.Reply.json(StubServer.result(new JSONObject().put("status", status)));
    }

    /**
     * An officer's action on a complaint: a report with its text and, when given, its document.
     * A disposing report closes the complaint ("FA"), which opens it to feedback.
     */
    public void addReport(String code, String text, byte[] document, String type, boolean disposes) throws JSONException {
        // Only ordinary complaints are looked up here. An unknown or COVID-19 code gives null, and
        // the next put throws NullPointerException.
        JSONObject complaint = complaints.get(code);
        String key = "";
        if (document != null) {
            key = newKey();
            Map<String, Object> part = new ConcurrentHashMap<>();
            part.put("type", type);
            part.put("name", "report");
            part.put("data", document);
            documents.put(key, part);
        }
        // The status is changed before the trail row is built, so the row records the new status.
        // A non-disposing report leaves forwardFlag at "F", so the complaint still counts as
        // pending.
        complaint.put("status", disposes ? "निस्तारित" : "आख्या प्राप्त").put("forwardFlag", disposes ? "FA" : "F");
        // Order type "1" marks a report; its row gets r_astaus "A". The report text fills both the
        // message and the report fields.
        complaint.getJSONArray("trail").put(trailRow(complaint, "1", text, text, key));
    }

    private JSONObject trailRow(JSONObject complaint, String orderType, String message, String report, String key) throws JSONException {
        long now = System.currentTimeMillis();
        // The action number is the count of rows before this one plus one: 1 for the registration,
        // 2 for the first report, and so on. The target date is 30 days after now.
        int action = complaint.getJSONArray("trail").length() + 1;
        return new JSONObject().put("r_complaintcode", complaint.getString("code")).put("r_forwardid", String.valueOf(action))
                .put("r_orderbycd", "1").put("r_posname_u", "नोडल अधिकारी").put("r_levelname_u", "जनपद स्तर")
                .put("r_departmentname_u", complaint.getString("office")).put("r_stateordermessage", message)
                .put("r_actionid", String.valueOf(action)).put("r_orderdate", date(now)).put("r_targetdate", date(now + 30 * DAY))
                .put("r_compstatus", complaint.getString("status")).put("r_forwarder", "जनसुनवाई")
                .put("r_name", complaint.getString("bfy_name")).put("r_astaus", orderType.equals("1") ? "A" : "P")
                .put("r_act_report", report).put("r_app_status", complaint.getString("status")).put("r_app_remark", report)
                .put("r_docflag", key.isEmpty() ? "0" : "1").put("ordertypecd", orderType).put("mongo_key", key);
    }

    /**
     * A new formatter is made on each call, using the default time zone. The output is like
     * "05/03/2021".
     */
    static String date(long millis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /** The complaints of a mobile number and source (99: its COVID-19 complaints), a page at a time, newest first. */
    StubServer.Reply complaintList(StubServer.Call call) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        // cmdtype "99" reads the COVID-19 map, any other value reads the ordinary one. Inserting
        // each match at index 0 reverses the map's oldest-first order, so the list is newest
        // first.
        for (JSONObject complaint : (call.get("cmdtype").equals("99") ? covid : complaints).values()) {
            if (complaint.getString("bfy_mobile1").equals(call.get("mobileno"))
                    && complaint.getString("compType").equals(call.get("cmdtype"))) {
                mine.add(0, complaint);
            }
        }
        // Pages count from 1. With pagesize 10, page 2 covers rows 10 to 19 of the list, and a
        // page past the end gives an empty Result. A non-numeric value throws
        // NumberFormatException.
        int size = Integer.parseInt(call.get("pagesize")), page = Integer.parseInt(call.get("pageindex"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JSONObject c = mine.get(i);
            // r_overall_count is the total across all pages, and r_rownumber is the 1-based
            // position in the newest-first list. r_docflag is "1" only when the complaint has a
            // document.
            rows.put(new JSONObject().put("r_overall_count", String.valueOf(mine.size())).put("r_rownumber", String.valueOf(i + 1))
                    .put("r_complaintid", c.getString("id")).put("r_complaintcode", c.getString("code"))
                    .put("r_bfy_name", c.getString("bfy_name")).put("r_createddate", date(c.getLong("createdAt")))
                    .put("r_app_reliefdesired", c.getString("app_detail")).put("r_comp_type", c.getString("compType"))
                    .put("r_docflag", c.getString("mongo_key").isEmpty() ? "0" : "1").put("r_complaintstatus", c.getString("status"))
                    .put("mongo_key", c.getString("mongo_key")).put("r_ref_type", REFERENCE_TYPES[c.getInt("refetypeid")])
                    .put("r_forward_flag", c.getString("forwardFlag")).put("r_ref_type_id", c.getString("refetypeid")));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    /** The complaint with this code, ordinary or COVID-19; null when there is none. */
    JSONObject complaint(String code) {
        JSONObject c = complaints.get(code);
        // Ordinary complaints are looked up first. The two kinds use different prefixes ("10" and
        // "99"), so a code can be found in only one map.
        return c != null ? c : covid.get(code);
    }

    /** The complaint, when it belongs to the mobile number given, or to the e-mail given with mobile "0". */
    private JSONObject owned(StubServer.Call call, String codeField, String mobileField) throws JSONException {
        JSONObject c = complaint(call.get(codeField));
        if (c == null) {
            return null;
        }
        String mobile = call.get(mobileField), email = call.get("emailid");
        // Mobile "0" with a non-empty e-mail matches on the e-mail, ignoring case. Mobile "0" with
        // an empty e-mail falls back to comparing the mobile, and "0" does not equal the stored
        // 10-digit number.
        boolean byEmail = mobile.equals("0") && !email.isEmpty();
        return (byEmail ? c.getString("bfy_email").equalsIgnoreCase(email) : c.getString("bfy_mobile1").equals(mobile)) ? c : null;
    }

    StubServer.Reply trackDetail(StubServer.Call call) throws JSONException {
        JSONObject c = owned(call, "complaintCode", "mobileno");
        JSONArray rows = new JSONArray();
        if (c != null) {
            JSONObject feedback = c.optJSONObject("feedback");
            // The code is sent as a number (14 digits fit in a long). Each feedback field is ""
            // when there is no feedback. r_reminder_flag is "Y" once any reminder is stored, and
            // r_tree is "" unless an amount object is present.
            rows.put(new JSONObject().put("r_forwordflag", c.getString("forwardFlag")).put("r_complaintcode", Long.parseLong(c.getString("code")))
                    .put("r_bfymob1", c.getString("bfy_mobile1")).put("r_bfy_name", c.getString("bfy_name"))
                    .put("r_bfy_fname", c.getString("bfname")).put("r_bfy_address", c.getString("bfy_adress"))
                    .put("r_app_reliefdesired", c.getString("app_detail")).put("r_created", date(c.getLong("createdAt")))
                    .put("r_feedbackstatus", feedback == null ? "" : feedback.getString("rating"))
                    .put("r_feedbackstatus_public", feedback == null ? "" : "<b>" + feedback.getString("rating") + "</b>")
                    .put("r_feedback", feedback == null ? "" : feedback.getString("feedback"))
                    .put("r_feedback_date", feedback == null ? "" : feedback.getString("date"))
                    .put("r_reminder_flag", c.getJSONArray("reminders").length() > 0 ? "Y" : "N")
                    .put("r_is_feedback", feedback == null ? "0" : "1").put("r_doc_flag", c.getString("mongo_key").isEmpty() ? "0" : "1")
                    .put("r_mongo_ref_key", c.getString("mongo_key")).put("r_comp_type", c.getString("compType"))
                    .put("r_comp_status", "<font color='green'>" + c.getString("status") + "</font>")
                    .put("r_ref_type", REFERENCE_TYPES[c.getInt("refetypeid")]).put("r_ref_type_id", c.getInt("refetypeid"))
                    .put("r_tree", c.has("amount") ? "<b>" + c.getJSONObject("amount").getString("amount") + "</b>" : ""));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    /** The status trail, each row with the complaint's own fields as the older track screen reads them. */
    StubServer.Reply statusTrail(StubServer.Call call) throws JSONException {
        JSONObject c = owned(call, "complaintcode", "mobileNumber");
        JSONArray rows = new JSONArray();
        // Each trail row is copied before the complaint-wide fields are added, so the stored trail
        // keeps only its own fields. When the complaint is not owned, the loop never runs and
        // Result is empty.
        for (int i = 0; c != null && i < c.getJSONArray("trail").length(); i++) {
            JSONObject feedback = c.optJSONObject("feedback");
            rows.put(new JSONObject(c.getJSONArray("trail").getJSONObject(i).toString())
                    .put("r_showcomplainbox", c.getString("forwardFlag")).put("r_bfymob1", c.getString("bfy_mobile1"))
                    .put("r_bfy_name", c.getString("bfy_name")).put("r_app_reliefdesired", c.getString("app_detail"))
                    .put("r_feedbackstatus", feedback == null ? "" : feedback.getString("rating"))
                    .put("r_feedback_txt", feedback == null ? "" : feedback.getString("feedback"))
                    .put("r_reminder", c.getJSONArray("reminders").length() > 0 ? "1" : "0")
                    .put("r_feedback", feedback == null ? "0" : "1").put("r_reminder_txt", c.getString("forwardFlag")));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    StubServer.Reply feedbackAndReminders(StubServer.Call call) throws JSONException {
        JSONObject c = complaint(call.get("complaintcode"));
        JSONArray rows = new JSONArray();
        // cmdType "Rd" lists the reminders in the order they were stored. Any other cmdType gives
        // the feedback as a single row, or no rows when there is none.
        if (c != null && call.get("cmdType").equals("Rd")) {
            JSONArray reminders = c.getJSONArray("reminders");
            for (int i = 0; i < reminders.length(); i++) {
                rows.put(new JSONObject().put("r_date", reminders.getJSONObject(i).getString("date"))
                        .put("r_feedback_reminder", reminders.getJSONObject(i).getString("reminder")));
            }
        } else if (c != null && c.has("feedback")) {
            JSONObject feedback = c.getJSONObject("feedback");
            rows.put(new JSONObject().put("r_date", feedback.getString("date")).put("r_feedback_reminder", feedback.getString("feedback"))
                    .put("r_feedbackstatus", feedback.getString("rating")));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    /** The relief amount of a financial-aid complaint, when one has been sanctioned. */
    StubServer.Reply amount(StubServer.Call call) throws JSONException {
        JSONObject c = complaint(call.get("complaintcode"));
        JSONArray rows = new JSONArray();
        // Result stays empty unless the complaint carries an "amount" object, which is returned as
        // stored.
        if (c != null && c.has("amount")) {
            rows.put(c.getJSONObject("amount"));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    /**
     * Feedback ("0") on a disposed complaint of the mobile number, once; or a suggestion ("1").
     * The status codes are those the feedback screen maps.
     */
    StubServer.Reply addFeedback(JSONObject body) throws JSONException {
        JSONObject c = complaint(body.getString("complaintcode"));
        String state;
        // The checks run in this order, and the first failing one sets the state. For example, a
        // suggestion ("1") from the owner is accepted even on a pending complaint, while feedback
        // is refused there with "5".
        if (c == null) {
            state = "51";
        } else if (!c.getString("bfy_mobile1").equals(body.getString("mobileNumber"))) {
            state = "505";
        } else if (body.getString("fdbktype").equals("1")) {
            c.put("suggestion", body.getString("feedback"));
            state = "1";
        } else if (!c.getString("refetypeid").equals("1")) {
            state = "511";
        } else if (c.getString("forwardFlag").equals("F")) {
            state = "5";
        } else if (c.has("feedback")) {
            state = "3";
        } else {
            // getInt throws JSONException when p_officerconnect or p_servey is missing or not
            // numeric. In that case nothing is stored.
            c.put("feedback", new JSONObject().put("date", date(System.currentTimeMillis())).put("feedback", body.getString("feedback"))
                    .put("rating", body.getString("rating")).put("reason", body.getString("feedbackReason"))
                    .put("officerContact", body.getInt("p_officerconnect")).put("inspection", body.getInt("p_servey")));
            state = "1";
        }
        return status(state);
    }

    /** Who may be reminded: "not30" within 30 days of the complaint, "not15" within 15 days of the last reminder. */
    StubServer.Reply reminderStatus(StubServer.Call call) throws JSONException {
        JSONObject c = complaint(call.get("complaintcode"));
        JSONArray rows = new JSONArray();
        if (c != null) {
            long now = System.currentTimeMillis();
            // A complaint 10 days old gives "not30". One 40 days old with its last reminder 5 days
            // ago gives "not15". One 40 days old with no reminder gives its own mobile number,
            // because lastReminder is then 0.
            String mobile = now - c.getLong("createdAt") < 30 * DAY ? "not30" : now - lastReminder(c) < 15 * DAY ? "not15" : c.getString("bfy_mobile1");
            rows.put(new JSONObject().put("r_bfy_mob1", mobile).put("r_complaintid", c.getString("id")).put("r_complaintcode", c.getString("code"))
                    .put("r_levelid", c.optString("app_gerievancelevel", "0"))
                    .put("r_app_dateofreference", new SimpleDateFormat("dd/MM/yyyy h:mm:ss a", Locale.ENGLISH).format(new Date(c.getLong("createdAt"))))
                    .put("r_forwordflag", c.getString("forwardFlag")));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    private static long lastReminder(JSONObject c) throws JSONException {
        JSONArray reminders = c.getJSONArray("reminders");
        // Reminders are only appended, with "at" set to the time of saving, so the last one is the
        // latest. 0 means none, which puts any reminder outside the 15-day window.
        return reminders.length() == 0 ? 0 : reminders.getJSONObject(reminders.length() - 1).getLong("at");
    }

    /**
     * Stores a reminder of the complaint's own mobile number: "200", or "-300" within 15 days of the
     * last. The number must be proven by the OTP sent to it, or be that of a registered user, who
     * sends none; else 406.
     */
    StubServer.Reply saveReminder(StubServer.Call call) throws JSONException {
        JSONObject c = complaint(call.get("complaintcode"));
        String reminder = call.get("reminder");
        // "-100" covers an unknown code, a number other than the complaint's own, and a reminder
        // shorter than 30 or longer than 2000 characters.
        if (c == null || !c.getString("bfy_mobile1").equals(call.get("mobileNumber")) || reminder.length() < 30 || reminder.length() > 2000) {
            return StubServer.Reply.json(StubServer.result(new JSONObject().put("poutput", "-100")));
        }
        long now = System.currentTimeMillis();
        // The 15-day window is checked before the OTP. A reminder sent too early gets "-300"
        // whatever OTP it carries.
        if (now - lastReminder(c) < 15 * DAY) {
            return StubServer.Reply.json(StubServer.result(new JSONObject().put("poutput", "-300")));
        }
        String mobile = call.get("mobileNumber"), otp = call.get("otp");
        // An empty OTP is accepted only from a registered user. A non-empty one must match what
        // the server sent to that number, even when the number is registered.
        if (otp.isEmpty() ? !server.users.containsKey(mobile) : !server.otpMatches(mobile, otp)) {
            return StubServer.Reply.error(406, "Otp does not match try again");
        }
        c.getJSONArray("reminders").put(new JSONObject().put("at", now).put("date", date(now)).put("reminder", reminder));
        return StubServer.Reply.json(StubServer.result(new JSONObject().put("poutput", "200")));
    }

    /** Stores a COVID-19 complaint and answers its registration number; "0" when it lacks what it needs. */
    StubServer.Reply saveCovidComplaint(JSONObject body) throws JSONException {
        // optString gives "" for an absent field, so an incomplete body answers "0" instead of
        // throwing. The district only has to be present here.
        if (!body.optString("bfy_mobile1").matches("[0-9]{10}") || body.optString("bfy_name").trim().isEmpty()
                || body.optString("app_detail").trim().isEmpty() || !body.has("grvis_district")) {
            return status("0");
        }
        server.lookups.district(body.getString("grvis_district"));
        String number = newCode("99");
        // The category is optional for COVID-19 complaints. An unknown one leaves "office" empty.
        JSONObject category = server.lookups.category(body.optString("app_gerievancecategory"));
        // mongo_key is always "" here, so a COVID-19 complaint has no document. report and
        // reportDate start empty, and the status is "लंबित".
        JSONObject complaint = new JSONObject(body.toString()).put("code", number).put("id", String.valueOf(sequence.get()))
                .put("compType", "99").put("mongo_key", "").put("createdAt", System.currentTimeMillis())
                .put("forwardFlag", "F").put("report", "").put("reportDate", "").put("status", "लंबित")
                .put("office", category == null ? "" : category.getString("department_name"));
        covid.put(number, registered(complaint));
        return status(number);
    }

    /** The COVID-19 complaints of a mobile number (param1), ten a page (param2, from 1), newest first. */
    StubServer.Reply covidList(StubServer.Call call) throws JSONException {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : covid.values()) {
            if (c.getString("bfy_mobile1").equals(call.get("param1"))) {
                mine.add(0, c);
            }
        }
        // An empty param2 means page 1. Math.max keeps the start at 0 for page 0 or below, and
        // since the end is then at most 0, those pages come back empty.
        int page = call.get("param2").isEmpty() ? 1 : Integer.parseInt(call.get("param2"));
        JSONArray rows = new JSONArray();
        for (int i = Math.max(0, (page - 1) * 10); i < Math.min(mine.size(), page * 10); i++) {
            JSONObject c = mine.get(i);
            JSONObject category = server.lookups.category(c.optString("app_gerievancecategory"));
            // The code is sent as a number. Both forword_flag and actstatus carry the status text,
            // and f_flag carries the forward flag.
            rows.put(new JSONObject().put("complaintcode", Long.parseLong(c.getString("code"))).put("bfy_name", c.getString("bfy_name"))
                    .put("bfy_fname", c.optString("bfname")).put("bfy_mob1", c.getString("bfy_mobile1"))
                    .put("grvis_address", c.optString("bfy_adress")).put("createddate", date(c.getLong("createdAt")))
                    .put("cat", category == null ? "" : category.getString("value_text_u"))
                    .put("dis", server.lookups.district(c.getString("grvis_district")).getString("h"))
                    .put("forword_flag", c.getString("status")).put("actreport", c.getString("report"))
                    .put("actdate", c.getString("reportDate")).put("actstatus", c.getString("status"))
                    .put("app_details", c.getString("app_detail")).put("f_flag", c.getString("forwardFlag")));
        }
        return StubServer.Reply.json(new JSONObject().put("Result", rows));
    }

    /** The bytes of the path's ".../mongoKey/complaintCode" with their type; an empty body when there is none. */
    StubServer.Reply document(String[] path) {
        // The path ends in ".../key/code". Both must exist, but the code is only checked to be
        // some stored complaint. When either is unknown, the answer is 200 with no type and an
        // empty body.
        Map<String, Object> document = documents.get(path[path.length - 2]);
        JSONObject c = complaint(path[path.length - 1]);
        if (document == null || c == null) {
            return new StubServer.Reply(200, null, new byte[0]);
        }
        return new StubServer.Reply(200, (String) document.get("type"), (byte[]) document.get("data"));
    }
}
