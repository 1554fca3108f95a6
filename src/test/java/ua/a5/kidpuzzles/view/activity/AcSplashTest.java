/*
 * Checks the splash screen's first-run import. It must load every bundled JSON file under
 * src/main/res/raw and then open the main menu. A second launch must add nothing.
 * INIT_DATA_IMPORTED must be set only after the background import, not when the call returns.
 */
package ua.a5.kidpuzzles.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.model.db.CategoryManager;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;
import ua.a5.kidpuzzles.utils.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class AcSplashTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @Test
    public void startImportsBundledDataOnceAndOpensMainMenu() throws Exception {
        int categories = 0;
        int puzzles = 0;
        // Expected totals come from the raw files themselves, each read as one JSON array. Files
        // whose names start with categories_ hold categories, and all other files hold puzzles.
        // The path is relative to the working directory.
        for (File file : new File("src/main/res/raw").listFiles()) {
            int length = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8")).length();
            if (file.getName().startsWith("categories_")) {
                categories += length;
            } else {
                puzzles += length;
            }
        }
        // Copied into final locals so the lambda below can capture them.
        final int expectedCategories = categories;
        final int expectedPuzzles = puzzles;

        // Two launches: the second must open the menu again without importing the data a second
        // time.
        for (int start = 0; start < 2; start++) {
            Robolectric.buildActivity(AcSplash.class).setup();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // >= rather than == lets the wait end even if too many rows arrive, so the exact
            // asserts below report duplicates instead of timing out.
            Harness.waitFor(() -> app.peekNextStartedActivity() != null
                    && CategoryManager.instance().countAll() >= expectedCategories
                    && PuzzleManager.instance().countAll() >= expectedPuzzles);

            // Consuming the intent makes the second pass wait for a new intent from its own splash
            // screen.
            Intent next = app.getNextStartedActivity();
            assertEquals(AcMainMenu.class.getName(), next.getComponent().getClassName());
            assertEquals(expectedCategories, CategoryManager.instance().countAll());
            assertEquals(expectedPuzzles, PuzzleManager.instance().countAll());
        }
    }

    @Test
    public void importIsMarkedDoneOnlyOnceTheDataIsRead() throws Exception {
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        AsyncDataLoader.instance().importInitData();
        // Checked right after the call: the flag must not be set before the import work has run.
        assertFalse(preferences.getBooleanPreference("INIT_DATA_IMPORTED"));

        Harness.waitFor(() -> preferences.getBooleanPreference("INIT_DATA_IMPORTED"));
        Harness.waitFor(() -> PuzzleManager.instance().countAll() > 0);
    }
}
