package localserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric (its host here) from its manifest, against the local
 * server stand-in. Starts the server (port: -Dlocalserver.port, default 8443), points the app at it
 * (system property dashboards.server), launches the manifest's launcher activity in the real
 * application class, follows the activities the app starts, then saves a screenshot of the screen
 * it comes to rest on (-Dstart.screenshot, default <build dir>/start-screen.png), prints that
 * screen's visible text, and stops. Run by: mvn -B test -Dtest=localserver.Start
 * (not a test of its own: surefire only runs it when named).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(Integer.getInteger("localserver.port", 8443));
        System.setProperty("dashboards.server", server.baseUrl());
        System.out.println("Local server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        File screenshot = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        Activity screen = open(screenshot);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
        System.out.println("Visible text:");
        for (String line : visibleText(screen.getWindow().getDecorView())) System.out.println("  " + line);
    }

    /**
     * Launches the launcher activity of the manifest as the host does, starts each activity the
     * app asks for, and returns the activity on screen once nothing new has started for two
     * seconds (at most 20 seconds). Saves a PNG of it when screenshot is not null.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(File screenshot) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        ActivityController<? extends Activity> current = null;
        long quietSince = System.currentTimeMillis(), end = quietSince + 20_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
            if (intent != null) {
                if (current != null) {
                    current.pause().stop();
                    if (current.get().isFinishing()) current.destroy();
                }
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                current = Robolectric.buildActivity(type, intent).setup();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        }
        Activity activity = current.get();
        if (screenshot != null) save(activity.getWindow().getDecorView(), screenshot);
        return activity;
    }

    private static void save(View root, File file) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text of every shown TextView (an empty field's hint), in view order. */
    public static List<String> visibleText(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if ((shown == null || shown.length() == 0) && view instanceof EditText) shown = text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) lines.add(shown.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), lines);
        }
    }
}
