/*
 * Runs the app once through the splash screen and the main menu inside Robolectric, against a
 * local FTP server from FtpStandIn, and writes what each screen shows to standard output. The
 * server is stopped in finally, even if a wait times out.
 */
package ua.a5.kidpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FtpStandIn;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;
import ua.a5.kidpuzzles.view.activity.AcMainMenu;
import ua.a5.kidpuzzles.view.activity.AcSplash;

/**
 * README's start command (mvn test -Dtest=Launch), not part of the test run: the host's part.
 * Starts the FTP stand-in, then the app from its manifest, and prints each screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        FtpServer ftp = FtpStandIn.start();
        try {
            // setup runs create, start and resume, so the splash screen's work begins here.
            Activity splash = Robolectric.buildActivity(AcSplash.class).setup().get();
            print(splash);

            // The splash screen opens the next screen through an intent that the shadow
            // application records; peek waits for it without consuming it.
            Harness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, and passing it to buildActivity gives
            // the menu the same extras the app sent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity menu = Robolectric.buildActivity(AcMainMenu.class, next).setup().get();
            // Waits until AsyncDataLoader.loadingStarted is false again, so the menu is printed
            // after loading.
            Harness.waitFor(() -> !AsyncDataLoader.loadingStarted);
            print(menu);
        } finally {
            ftp.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden branches are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons extend TextView, so their labels are printed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Walks the tree depth first, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
