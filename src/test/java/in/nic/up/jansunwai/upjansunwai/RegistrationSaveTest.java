/*
 * Drives the fourth complaint-registration screen, in both Registration_Fourth and
 * Registration_Fourth_21_28, through Robolectric. Each test captures the picker intent the screen
 * starts, feeds a result back with receiveResult, clicks save, and then reads what the StubServer
 * recorded. Before each test a new server is created and a user is signed in. savedComplaint links
 * the screen's next intent to the stored complaint through the complaintcode extra. Two further
 * tests cover VerifyOtpActivity's wrong-code and right-code paths and the exact bytes
 * VolleyMultipartRequest writes for a single file part.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_Fourth;
import in.nic.up.jansunwai.upjansunwai.helpline.Registration_Fourth_21_28;
import in.nic.up.jansunwai.upjansunwai.helpline.VerifyOtpActivity;
import in.nic.up.jansunwai.upjansunwai.volley_multipart_request.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Registering a complaint, screen 4: the document, the save and the OTP check after it. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationSaveTest {
    /**
     * ISO-8859-1 maps each char to exactly one byte, so these bytes round-trip unchanged through a
     * String in the multipart test.
     */
    static final byte[] PDF = "%PDF-1.4\n1 0 obj << >> endobj\ntrailer << >>\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
    private StubServer server;

    @Before
    public void signedIn() throws Exception {
        // A new server per test keeps checks such as the complaint count of 1 independent of other
        // tests; sign-in follows so the screens see a signed-in user.
        server = StubSupport.server();
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", "9000000003");
    }

    /**
     * The file goes under the app's files dir, which the tests then share as FileProvider content
     * URIs or as plain paths; an existing file with the same name is overwritten.
     */
    static File writeFile(String name, byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Passes only if the screen moved on to VerifyOtpActivity with the signed-in mobile, then
     * looks up the stored complaint by the code the screen passed along.
     */
    private JSONObject savedComplaint(Activity screen) throws Exception {
        Intent verify = StubSupport.nextScreen(screen);
        assertEquals(VerifyOtpActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("9000000003", verify.getStringExtra("bfy_mob"));
        return server.complaints.complaints.get(verify.getStringExtra("complaintcode"));
    }

    @Test
    public void complaintWithAPdfIsSavedWithItsDocument() throws Exception {
        Intent open = RegistrationAddressTest.ruralComplaint();
        Registration_Fourth fourth = Robolectric.buildActivity(Registration_Fourth.class, open).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        File pdf = writeFile("report.pdf", PDF);
        fourth.findViewById(R.id.iv_pdf).performClick();
        Intent picker = StubSupport.nextScreen(fourth);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker result is a content URI from the app's provider authority, so the screen has
        // to read the document through a content resolver rather than a path.
        shadowOf(fourth).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(context, "in.nic.up.jansunwai.upjansunwai.provider", pdf)));
        // Saving before the label shows the file name could race the attachment, so the test polls
        // until the pick has been processed.
        StubSupport.waitFor(() -> ((TextView) fourth.findViewById(R.id.tv_location)).getText().toString().endsWith("report.pdf"));
        // The camera, opened and then cancelled, leaves the PDF attached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The CAMERA grant above lets this click go straight to the capture intent that the next
        // lines expect.
        fourth.findViewById(R.id.iv_camera).performClick();
        Intent camera = StubSupport.nextScreen(fourth);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture with null data must keep the earlier PDF, which the byte comparison
        // below confirms.
        shadowOf(fourth).receiveResult(camera, Activity.RESULT_CANCELED, null);
        fourth.findViewById(R.id.btn_save).performClick();

        JSONObject complaint = savedComplaint(fourth);
        assertEquals("1641112", complaint.getString("grvis_village"));
        // Full stops are stripped on both sides, so the check holds whether or not the screen adds
        // or drops them in the details text.
        assertEquals(RegistrationAddressTest.DETAILS.replace(".", ""), complaint.getString("app_detail").replace(".", ""));
        // mongo_key links the complaint to its uploaded document, which the server keeps in a
        // separate map.
        Map<String, Object> document = server.complaints.documents.get(complaint.getString("mongo_key"));
        assertArrayEquals(PDF, (byte[]) document.get("data"));
        assertEquals("application/pdf", document.get("type"));
        // The first trail entry holds the status the server gives a newly saved complaint.
        assertEquals("अनमार्क", complaint.getJSONArray("trail").getJSONObject(0).getString("r_compstatus"));

        // The same complaint again is a duplicate: the server's "-1000" shows its warning.
        Registration_Fourth again = Robolectric.buildActivity(Registration_Fourth.class, open).setup().get();
        again.findViewById(R.id.btn_save).performClick();
        StubSupport.waitFor(() -> again.getString(R.string.same_mobile_and_email).equals(StubSupport.dialogMessage()));
        // Still one stored complaint, so the duplicate save was rejected rather than stored a
        // second time.
        assertEquals(1, server.complaints.complaints.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoIsShownAndSavedWithTheComplaint() throws Exception {
        Registration_Fourth fourth = Robolectric.buildActivity(Registration_Fourth.class, RegistrationAddressTest.ruralComplaint()).setup().get();
        // NATIVE graphics mode makes compress produce real PNG bytes and getPixel return real
        // colours; the centre pixel (8, 8) of the 16x16 red bitmap must read back as red.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = writeFile("photo.png", png.toByteArray());
        fourth.findViewById(R.id.iv_gallery).performClick();
        Intent picker = StubSupport.nextScreen(fourth);
        // The gallery uses ACTION_PICK, while the PDF button uses ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(fourth).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(fourth, "in.nic.up.jansunwai.upjansunwai.provider", photo)));
        ImageView shown = fourth.findViewById(R.id.image_view);
        StubSupport.waitFor(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(Color.RED, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(8, 8));
        fourth.findViewById(R.id.btn_save).performClick();

        JSONObject complaint = savedComplaint(fourth);
        Map<String, Object> document = server.complaints.documents.get(complaint.getString("mongo_key"));
        // The uploaded bytes equal the original PNG, so the screen uploads the file as picked
        // instead of re-encoding the preview bitmap.
        assertArrayEquals(png.toByteArray(), (byte[]) document.get("data"));
        assertEquals("image/png", document.get("type"));
    }

    @Test
    public void olderScreenSavesThePickersPdfAndOffersToSaveWithoutABadOne() throws Exception {
        Intent open = RegistrationAddressTest.ruralComplaint();
        Registration_Fourth_21_28 fourth = Robolectric.buildActivity(Registration_Fourth_21_28.class, open).setup().get();
        fourth.findViewById(R.id.iv_pdf).performClick();
        Intent picker = StubSupport.nextScreen(fourth);
        shadowOf(fourth).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", writeFile("scan.pdf", PDF).getAbsolutePath()));
        fourth.findViewById(R.id.btn_save).performClick();
        JSONObject complaint = savedComplaint(fourth);
        // The stored document name is the picked file's own name.
        assertEquals("scan.pdf", server.complaints.documents.get(complaint.getString("mongo_key")).get("name"));

        // A file named .pdf that is no PDF is refused by the server: "save without it?" -> yes.
        Registration_Fourth_21_28 bad = Robolectric.buildActivity(Registration_Fourth_21_28.class,
                new Intent(open).putExtra("Bundle", withDetails(open, "Street light near the school is broken since a week"))).setup().get();
        bad.findViewById(R.id.iv_pdf).performClick();
        shadowOf(bad).receiveResult(StubSupport.nextScreen(bad), Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", writeFile("fake.pdf", "not a pdf".getBytes(StandardCharsets.UTF_8)).getAbsolutePath()));
        bad.findViewById(R.id.btn_save).performClick();
        // The server refuses the fake PDF and the screen asks, with document_not_save, whether to
        // save without it.
        StubSupport.waitFor(() -> bad.getString(R.string.document_not_save).equals(StubSupport.dialogMessage()));
        StubSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Choosing the positive button saves the complaint with an empty mongo_key, meaning no
        // document is attached.
        assertEquals("", savedComplaint(bad).getString("mongo_key"));
    }

    private static android.os.Bundle withDetails(Intent open, String details) {
        // Copying the "Bundle" extra before changing it leaves the original intent's bundle as it
        // was; only application_details is replaced.
        android.os.Bundle bundle = new android.os.Bundle(open.getBundleExtra("Bundle"));
        bundle.putString("application_details", details);
        return bundle;
    }

    @Test
    public void verifyOtpChecksTheCodeSentToTheComplainant() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VerifyOtpActivity.class)
                .putExtra("complaintcode", "10261217000099").putExtra("bfy_mob", "9000000003");
        VerifyOtpActivity verify = Robolectric.buildActivity(VerifyOtpActivity.class, open).setup().get();
        // The OTP is read only after the server has logged an SMS whose text starts with this
        // mobile followed by ": ".
        StubSupport.waitFor(() -> server.sentSms.stream().anyMatch(sms -> sms.startsWith("9000000003: ")));
        String otp = StubSupport.otpSentTo("9000000003");
        EditText code = verify.findViewById(R.id.et_otp);
        // Choosing whichever of the two codes differs from the real OTP guarantees a wrong code,
        // for example 22222 when the OTP is 11111.
        code.setText(otp.equals("11111") ? "22222" : "11111");
        verify.findViewById(R.id.btn_next).performClick();
        StubSupport.waitFor(() -> StubSupport.snackbarText(verify) != null);
        // The expected snackbar text includes its trailing space.
        assertEquals("Please enter correct OTP ", StubSupport.snackbarText(verify));
        code.setText(otp);
        verify.findViewById(R.id.btn_next).performClick();
        // A correct OTP leads to a dialog whose message ends with the complaint code; confirming
        // it opens the dashboard.
        StubSupport.waitFor(() -> String.valueOf(StubSupport.dialogMessage()).endsWith(" 10261217000099"));
        StubSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multipartBodyCarriesTheFilePart() throws Exception {
        // The anonymous subclass supplies exactly one file part; both listeners do nothing because
        // the request is only built, never sent.
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, "http://127.0.0.1/", response -> { }, (VolleyError error) -> { }) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> parts = new HashMap<>();
                parts.put("document", new DataPart("a.pdf", PDF, "application/pdf"));
                return parts;
            }
        };
        String type = request.getBodyContentType();
        assertTrue(type.startsWith("multipart/form-data;boundary="));
        // The boundary is everything after the first '=' in the content type.
        String boundary = type.substring(type.indexOf('=') + 1);
        String body = new String(request.getBody(), StandardCharsets.ISO_8859_1);
        // The expected body fixes the exact layout: dash-prefixed boundary, CRLF-separated
        // headers, a blank line, the raw bytes, CRLF, then the closing boundary with a trailing
        // "--" and CRLF.
        assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"document\"; filename=\"a.pdf\"\r\n"
                + "Content-Type: application/pdf\r\n\r\n" + new String(PDF, StandardCharsets.ISO_8859_1) + "\r\n--" + boundary + "--\r\n", body);
    }
}
