/*
 * Runs the app once under Robolectric with native graphics on a fixed screen size. It starts the
 * stub server, resolves the launcher activity through the package manager, and builds that
 * activity. If the activity started another one and is finishing, the new screen is built in its
 * place. It then walks the visible view tree to print texts and captures a screenshot whose path
 * the "screenshot" system property can override.
 */
package in.nic.up.jansunwai.upjansunwai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (no Test suffix, so surefire skips it): started by LaunchApp. Starts the stub
 * backend, launches the manifest's LAUNCHER activity, follows it to the screen it opens, prints
 * that screen's texts and writes target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Calling server() first starts the stub backend, so network calls made while activities
        // set up have something to answer them.
        System.out.println("Stub backend at " + StubSupport.server().baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(main, 0);
        if (ri == null) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        // setClassName pins the intent to the resolved activity, and setup() drives it through
        // create, start and resume so its views are laid out.
        Activity activity = Robolectric.buildActivity(activityClass(ri.activityInfo.name), main.setClassName(ctx, ri.activityInfo.name)).setup().get();
        // Idling the main looper runs posted work before the test checks whether another activity
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + activity.getClass().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A screen is replaced only when it both started another one and is finishing itself; a
        // screen that stays open is the one printed.
        if (next != null && activity.isFinishing()) {
            activity = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("It opened " + activity.getClass().getName());
        }
        printTexts(activity.getWindow().getDecorView(), "  ");
        File png = Screenshots.capture(activity, new File(System.getProperty("screenshot", "target/screenshots/launch.png")));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static void printTexts(View v, String indent) {
        // A hidden view is skipped along with all its children, so only what is on screen gets
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint, so empty input fields still print their prompt.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order.
                printTexts(g.getChildAt(i), indent);
            }
        }
    }
}
