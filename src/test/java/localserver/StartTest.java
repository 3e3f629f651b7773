/*
 * Starts the local server once per class on a free port and points the app at it through
 * dashboards.server. It then opens the first screen with Start.open(null) under native graphics
 * mode. The test checks three things: a signed-out user lands on LoginActivity, the sign-in label
 * appears in the visible text, and the sign-in button stays wholly on screen both before and after
 * tapping domainLabel. Tapping domainLabel changes the button's text to the connect label.
 */
package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.zoho.dashboards.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start (localserver.Start.open) as the README runs it, here on a free port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("dashboards.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theStartOpensTheSignInScreenForASignedOutUser() throws Exception {
        Activity screen = Start.open(null);

        assertEquals("com.zoho.dashboards.launcher.view.LoginActivity", screen.getClass().getName());
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so a renamed
        // resource fails here.
        int signIn = screen.getResources().getIdentifier("loginView_signInButton_title", "string", screen.getPackageName());
        assertTrue(Start.visibleText(screen.getWindow().getDecorView()).contains(screen.getString(signIn)));
        // the Sign in button is whole on the screen, in cloud mode and, after the switch, in on-premise mode
        TextView button = screen.findViewById(R.id.signInButton);
        assertTrue(onScreen(button));
        screen.findViewById(R.id.domainLabel).performClick();
        // Runs whatever the click posted to the main looper before the button's text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.loginView_connectButton_text), button.getText().toString());
        assertTrue(onScreen(button));
    }

    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing is visible. Comparing heights also rejects a
        // clipped button, for example 40 px shown of a 48 px button.
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }
}
