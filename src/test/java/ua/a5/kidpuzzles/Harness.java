/*
 * Shared test helpers. reset clears static singletons and flags through reflection, so each
 * Robolectric test starts with an empty database and no pending tasks. waitFor pumps the main
 * looper until a background condition holds. category and puzzle seed data through the app's own
 * managers. Tests call reset first in @Before, then seed data, then build screens.
 */
package ua.a5.kidpuzzles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import ua.a5.kidpuzzles.dao.Category;
import ua.a5.kidpuzzles.dao.Puzzle;

import ua.a5.kidpuzzles.model.db.CategoryManager;
import ua.a5.kidpuzzles.model.db.CoreDataManager;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;
import ua.a5.kidpuzzles.tasks.ReadFromHttpTask;
import ua.a5.kidpuzzles.view.activity.AcMainMenu;

/** Test helpers: static state between Robolectric tests, and waiting for background work. */
public final class Harness {

    /** Drops the singletons that hold an earlier test's database and task pool. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {CoreDataManager.class, PuzzleManager.class,
                CategoryManager.class, AsyncDataLoader.class}) {
            // Each listed class must declare a static field named _instance; otherwise
            // getDeclaredField throws NoSuchFieldException and the setup fails.
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            // A null target is allowed here because the field is static.
            instance.set(null, null);
        }
        AsyncDataLoader.loadingStarted = false;
        AcMainMenu.progress = null;
        ReadFromHttpTask.cookies = null;
    }

    /** Runs the main looper while background threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait has a twenty-second budget; after that it fails with an AssertionError instead
        // of hanging the run.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs work that background threads posted to the main thread, such as task
            // callbacks. The 20 ms sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the condition holds, so callbacks posted at the same moment also run
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a category with the given categoryId and name, and returns the same object that was
     * passed to the manager.
     */
    public static Category category(long categoryId, String name) {
        Category category = new Category(null, categoryId, name);
        CategoryManager.instance().addAllEntities(Collections.<Object>singletonList(category));
        return category;
    }

    /**
     * Stores a puzzle through saveOrUpdate; favourite decides whether it is counted by
     * findAllFavourites from the start.
     */
    public static Puzzle puzzle(long categoryId, String body, String answer, boolean favourite) {
        Puzzle puzzle = new Puzzle(null, body, answer, categoryId, favourite);
        PuzzleManager.instance().saveOrUpdate(puzzle);
        return puzzle;
    }
}
