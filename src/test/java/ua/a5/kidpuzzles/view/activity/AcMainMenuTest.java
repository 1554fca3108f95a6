/*
 * Checks the main menu. A loading ProgressDialog that cannot be cancelled shows while any
 * AsyncDataLoader task is registered, and it closes only when the last task finishes. Loading that
 * begins between create and resume leaves no dialog showing at the end. Each button opens its
 * screen with the expected VIEW_MODE extra.
 */
package ua.a5.kidpuzzles.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;

@RunWith(RobolectricTestRunner.class)
public class AcMainMenuTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @Test
    public void loadingDialogCoversRunningTasksAndCannotBeCancelled() {
        // The task is registered before the activity exists, so the menu must detect loading that
        // is already in progress.
        AsyncDataLoader.instance().newTaskStarted("import");
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(menu.getString(R.string.loading), shadowOf(dialog).getMessage().toString());

        // Tasks are tracked by name; the second starts before the first ends, so finishing import
        // alone must leave the dialog up.
        AsyncDataLoader.instance().newTaskStarted("update");
        AsyncDataLoader.instance().taskFinished("import");
        assertTrue(dialog.isShowing());
        AsyncDataLoader.instance().taskFinished("update");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingStartedBeforeResumeLeavesOneDialogToDismiss() {
        ActivityController<AcMainMenu> controller = Robolectric.buildActivity(AcMainMenu.class).create();
        // Loading begins after create but before start and resume; the loop below requires that no
        // dialog shown on the way is still showing once the task finishes.
        AsyncDataLoader.instance().newTaskStarted("update");
        controller.start().resume();

        AsyncDataLoader.instance().taskFinished("update");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void buttonsOpenTheirScreens() {
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();
        int[] buttons = {R.id.btnCategories, R.id.btnRandomly, R.id.btnFavourite};
        Class<?>[] screens = {AcCategories.class, AcViewPuzzle.class, AcFavourites.class};
        // Expected VIEW_MODE for each button, in the same order as buttons and screens; a missing
        // extra reads as the default 0 and fails the check.
        int[] modes = {1, 16, 17};

        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass sees only the intent its
            // own button started.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(modes[i], intent.getIntExtra("VIEW_MODE", 0));
        }
    }
}
