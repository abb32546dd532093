/*
 * Tests the scheme screens: the dashboard tile opens YojanaList, and a child click there starts
 * YojanaDetails with the scheme's id. YojanaDetails fills its text from the server, and its fixed
 * link buttons open WebViewActivity. Error dialogs appear for a rejected API key and for a missing
 * id. ImageViewActivity decodes PNG bytes passed in an extra. Every test starts signed in, and the
 * tests that fetch scheme details create their own server.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import in.nic.up.jansunwai.upjansunwai.activity.Dashboard_Activity;
import in.nic.up.jansunwai.upjansunwai.util.ImageViewActivity;
import in.nic.up.jansunwai.upjansunwai.util.WebViewActivity;
import in.nic.up.jansunwai.upjansunwai.yojanalist.ExpandableListModel;
import in.nic.up.jansunwai.upjansunwai.yojanalist.YojanaDetails;
import in.nic.up.jansunwai.upjansunwai.yojanalist.YojanaList;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The scheme list and details, and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SchemesTest {
    @Before
    public void signedIn() throws Exception {
        StubSupport.signIn(RuntimeEnvironment.getApplication(), "Ram", "9000000002");
    }

    @Test
    public void dashboardTileListOpensASchemeWithItsId() {
        Dashboard_Activity dashboard = Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
        dashboard.findViewById(R.id.ll_update).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        YojanaList list = Robolectric.buildActivity(YojanaList.class, open).setup().get();
        ExpandableListView view = list.findViewById(R.id.expandableListView);
        // The list shows 20 scheme groups.
        assertEquals(20, view.getExpandableListAdapter().getGroupCount());
        // A child gets a flat list position only after its group is expanded, so expandGroup must
        // come before the position lookup.
        view.expandGroup(0);
        ExpandableListModel scheme = (ExpandableListModel) view.getExpandableListAdapter().getChild(0, 0);
        long position = ExpandableListView.getPackedPositionForChild(0, 0);
        int flat = view.getFlatListPosition(position);
        // Clicking through performItemClick with the adapter's own view at the flat position fires
        // the list's child-click handling, just as a tap would.
        view.performItemClick(view.getAdapter().getView(flat, null, view), flat, view.getAdapter().getItemId(flat));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(YojanaDetails.class.getName(), details.getComponent().getClassName());
        // The -1 default means a missing id extra fails the comparison instead of passing by
        // chance.
        assertEquals(scheme.getId(), details.getIntExtra("id", -1));
    }

    @Test
    public void detailsShowTheServersSchemeAndLinksOpenTheWebView() throws Exception {
        // The server is created only for its effect of answering the screen's request; the
        // returned object is not needed here.
        StubSupport.server();
        YojanaDetails details = Robolectric.buildActivity(YojanaDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), YojanaDetails.class).putExtra("id", 4)).setup().get();
        TextView yojana = details.findViewById(R.id.tv_yojana);
        // The details arrive from the server after setup, so the test polls until the title text
        // is filled.
        StubSupport.waitFor(() -> yojana.getText().length() > 0);
        assertEquals("योजना : राष्ट्रीय वृद्धावस्था पेंशन योजना", yojana.getText().toString());
        assertEquals("विभाग : समाज कल्याण विभाग", ((TextView) details.findViewById(R.id.tv_department)).getText().toString());
        // Scheme 4 has no eligibility text: its heading and body are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_eligibility_text).getVisibility());
        assertEquals("विभागीय कार्यालय में आवेदन करें", ((TextView) details.findViewById(R.id.tv_app_process)).getText().toString().trim());

        YojanaDetails fixed = Robolectric.buildActivity(YojanaDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), YojanaDetails.class).putExtra("id", 12)).setup().get();
        // Checked without waiting, so scheme 12's link block is visible right after setup.
        assertEquals(View.VISIBLE, fixed.findViewById(R.id.ll_12).getVisibility());
        fixed.findViewById(R.id.btn_12).performClick();
        Intent web = shadowOf(fixed).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://scholarship.up.gov.in/", web.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The WebView loads the url extra exactly as given.
        assertEquals("https://scholarship.up.gov.in/", shadowOf((android.webkit.WebView) page.findViewById(R.id.os_view)).getLastLoadedUrl());
    }

    @Test
    public void refusedAndUnknownSchemesShowTheirDialogs() throws Exception {
        StubServer server = StubSupport.server();
        // A different key makes the server reject the request, which the screen reports in a
        // dialog with the server's message.
        server.apiKey = "another key";
        try {
            Robolectric.buildActivity(YojanaDetails.class,
                    new Intent(RuntimeEnvironment.getApplication(), YojanaDetails.class).putExtra("id", 4)).setup();
            StubSupport.waitFor(() -> "Api Validation Failed - Unauthorized User".equals(StubSupport.dialogMessage()));
        } finally {
            // The key is restored in finally so the rest of the test runs against the accepted key
            // even if the wait fails.
            server.apiKey = "YOUR_API_KEY";
        }
        // Started with no id extra, the details screen shows the there_may_be dialog.
        YojanaDetails unknown = Robolectric.buildActivity(YojanaDetails.class).setup().get();
        StubSupport.waitFor(() -> unknown.getString(R.string.there_may_be).equals(StubSupport.dialogMessage()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewerShowsTheBitmapItWasGiven() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF2E7D32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtra("BitmapImage", png.toByteArray())).setup().get();
        PhotoView photo = viewer.findViewById(R.id.iv_photo);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // A width of 40 and the fill colour at (5, 5) show that the viewer displays the decoded
        // PNG unscaled in width and unchanged in colour.
        assertEquals(40, shown.getWidth());
        assertEquals(0xFF2E7D32, shown.getPixel(5, 5));
        // Bytes that are no image leave nothing to show, and the viewer still closes.
        Robolectric.buildActivity(ImageViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("BitmapImage", "not an image".getBytes())).setup().destroy();
    }
}
