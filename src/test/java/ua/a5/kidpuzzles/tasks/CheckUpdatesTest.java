/*
 * Tests AsyncDataLoader.checkUpdates against the local FTP server and with no server at all. A
 * first check adds the fetched category and puzzles and stores LAST_UPDATE. A repeat check starts
 * nothing, and so does a check after fifteen days. A failed fetch leaves both the database and the
 * timestamp untouched. Harness.reset in setUp clears the singletons, so counts start at zero.
 */
package ua.a5.kidpuzzles.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FtpStandIn;
import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.model.db.CategoryManager;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.utils.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdatesTest {

    private UserPreferences preferences;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // Reads the same preference file as the app, so the LAST_UPDATE that the loader writes is
        // visible here.
        preferences = new UserPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void updateFromFtpAddsNewDataOnceInTwoWeeks() throws Exception {
        FtpServer ftp = FtpStandIn.start();
        try {
            // checkUpdates works in the background; waitFor pumps the main looper until category
            // 11 has two puzzles and exactly one category exists.
            AsyncDataLoader.instance().checkUpdates(1);
            Harness.waitFor(() -> PuzzleManager.instance().countAllByCategory(11L) == 2
                    && CategoryManager.instance().countAll() == 1);
            assertEquals("Music", CategoryManager.instance().findAll().get(0).getCategory_name());
            long lastUpdate = preferences.getLongPreference("LAST_UPDATE");
            // A positive timestamp shows that the update was recorded; 0 is the default when the
            // key is unset.
            assertTrue(lastUpdate > 0);

            AsyncDataLoader.instance().checkUpdates(1);
            // loadingStarted still false right after the call shows that the second check started
            // no task.
            assertFalse(AsyncDataLoader.loadingStarted);
            assertEquals(lastUpdate, preferences.getLongPreference("LAST_UPDATE"));

            // Two weeks on, the update already added is not fetched and added again.
            preferences.setLongPreference("LAST_UPDATE", lastUpdate - 15L * 24 * 60 * 60 * 1000);
            // Subtracting 15*24*60*60*1000 = 1,296,000,000 ms places the last update fifteen days
            // back.
            AsyncDataLoader.instance().checkUpdates(1);
            assertFalse(AsyncDataLoader.loadingStarted);
            assertEquals(2, PuzzleManager.instance().countAllByCategory(11L));
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void updateWithoutServerChangesNothing() throws Exception {
        // No FTP server is started in this test, so the fetch cannot connect.
        AsyncDataLoader.instance().checkUpdates(1);

        assertFalse(AsyncDataLoader.loadingStarted);
        assertEquals(0, PuzzleManager.instance().countAll());
        // LAST_UPDATE still at its default of 0 shows that a failed check stores no time.
        assertEquals(0, preferences.getLongPreference("LAST_UPDATE"));

        // A one-element array lets the anonymous callback store a result that the test thread
        // reads, since captured locals must be effectively final.
        final String[] result = new String[1];
        new GetUpdateFromFtpTask(new GetUpdateFromFtpTask.Callback() {
            public void onSuccess(Map<String, String> files) {
                result[0] = "success";
            }

            public void onError() {
                result[0] = "error";
            }
        }).execute(1, 2);
        Harness.waitFor(() -> result[0] != null);
        assertEquals("error", result[0]);
    }
}
