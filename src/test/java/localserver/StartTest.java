package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (localserver.Start.open) as the README runs it, here on a free port. */
@RunWith(RobolectricTestRunner.class)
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
        int signIn = screen.getResources().getIdentifier("loginView_signInButton_title", "string", screen.getPackageName());
        assertTrue(Start.visibleText(screen.getWindow().getDecorView()).contains(screen.getString(signIn)));
    }
}
