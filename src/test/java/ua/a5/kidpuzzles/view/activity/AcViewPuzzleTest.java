/*
 * Checks the puzzle viewer, opened either from a category row or from the main menu's btnRandomly,
 * as the app opens it. Covers the page counter, arrows enabled or disabled at the ends, the answer
 * hiding again on each new page, and the favourite checkbox saving and restoring per puzzle. Also
 * covers the single-puzzle and empty cases. setUp seeds three Animals puzzles and one Food puzzle.
 */
package ua.a5.kidpuzzles.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.dao.Category;
import ua.a5.kidpuzzles.model.db.PuzzleManager;

@RunWith(RobolectricTestRunner.class)
public class AcViewPuzzleTest {

    private AcViewPuzzle screen;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.category(1, "Animals");
        Harness.category(2, "Food");
        Harness.puzzle(1, "Long trunk?", "An elephant", false);
        Harness.puzzle(1, "Says moo?", "A cow", false);
        Harness.puzzle(1, "Hops with a pouch?", "A kangaroo", false);
        Harness.puzzle(2, "Yellow and curved?", "A banana", false);
    }

    /** Opens the viewer as the app does: from the category's row, or from the main menu's button. */
    private void open(Intent intent) {
        // Building with the intent the other screen started gives the viewer exactly the extras
        // the app passes.
        screen = Robolectric.buildActivity(AcViewPuzzle.class, intent).setup().get();
    }

    private Intent fromCategories(String name) {
        AcCategories categories = Robolectric.buildActivity(AcCategories.class).setup().get();
        ListView list = (ListView) categories.findViewById(R.id.lvCategories);
        // Matches rows by category name on the adapter's items, so the helper does not depend on
        // list order, then clicks the matching row so its intent is recorded.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Category) list.getItemAtPosition(i)).getCategory_name().equals(name)) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        // null when no row matched or the category was empty, since then no activity starts.
        return shadowOf(categories).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean enabled(int id) {
        return screen.findViewById(id).isEnabled();
    }

    /**
     * The answer counts as shown only if the answer is visible and the reveal button is GONE.
     */
    private boolean answerShown() {
        return screen.findViewById(R.id.tvAnswer).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.btnShowAnswer).getVisibility() == View.GONE;
    }

    @Test
    public void pagesThroughCategoryWithAnswersAndFavourites() {
        open(fromCategories("Animals"));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);

        assertEquals("Animals", text(R.id.tvCategoryName));
        // The counter is one-based: the first of 3 puzzles reads 1 of 3.
        assertEquals("1 of 3", text(R.id.tvPuzzleNumber));
        assertEquals(3, pager.getAdapter().getCount());
        // Child 0 of the pager is the first page the adapter built, which holds the first puzzle's
        // body.
        assertEquals("Long trunk?", ((TextView) pager.getChildAt(0).findViewById(R.id.tvPuzz)).getText().toString());
        // On the first page Previous is off, while Next stays on because later pages exist.
        assertFalse(enabled(R.id.btnPrevious));
        assertTrue(enabled(R.id.btnNext));
        assertFalse(answerShown());

        screen.findViewById(R.id.btnShowAnswer).performClick();
        assertTrue(answerShown());
        assertEquals("An elephant", text(R.id.tvAnswer));

        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("2 of 3", text(R.id.tvPuzzleNumber));
        assertEquals(1, pager.getCurrentItem());
        // Moving to another page hides the answer again.
        assertFalse(answerShown());
        assertTrue(enabled(R.id.btnPrevious));
        assertTrue(enabled(R.id.btnNext));

        CheckBox favourite = (CheckBox) screen.findViewById(R.id.cbFavourite);
        // Tapping the checkbox on page 2 makes Says moo? the only favourite in the database.
        favourite.performClick();
        assertEquals("Says moo?", PuzzleManager.instance().findAllFavourites().get(0).getBody());

        screen.findViewById(R.id.btnNext).performClick();
        assertEquals("3 of 3", text(R.id.tvPuzzleNumber));
        assertTrue(enabled(R.id.btnPrevious));
        assertFalse(enabled(R.id.btnNext));
        // The checkbox follows the current puzzle: the puzzle on page 3 is not a favourite, so the
        // box shows unchecked.
        assertFalse(favourite.isChecked());

        // Changing the page through the pager, without the arrows, must also update the counter
        // and restore the checkbox.
        pager.setCurrentItem(1);
        assertEquals("2 of 3", text(R.id.tvPuzzleNumber));
        assertTrue(favourite.isChecked());

        screen.findViewById(R.id.btnPrevious).performClick();
        assertEquals("1 of 3", text(R.id.tvPuzzleNumber));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void singlePuzzleLeavesNoArrowToTap() {
        open(fromCategories("Food"));

        // With only one puzzle, both arrows are disabled.
        assertEquals("1 of 1", text(R.id.tvPuzzleNumber));
        assertFalse(enabled(R.id.btnPrevious));
        assertFalse(enabled(R.id.btnNext));
    }

    /**
     * Goes through the main menu's btnRandomly, so the viewer gets the intent the menu builds,
     * with no category in it.
     */
    private void openPellMell() {
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();
        menu.findViewById(R.id.btnRandomly).performClick();
        open(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void pellMellShowsAllPuzzles() {
        openPellMell();

        // All four puzzles from both categories appear; the order is not asserted, so the test
        // only checks that the answer is not empty.
        assertEquals("1 of 4", text(R.id.tvPuzzleNumber));
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        screen.findViewById(R.id.btnShowAnswer).performClick();
        assertTrue(answerShown());
        assertFalse(text(R.id.tvAnswer).isEmpty());
        assertTrue(enabled(R.id.btnNext));
    }

    @Test
    public void noPuzzleLeavesNoFavouriteToTap() {
        // deleteAll after seeding empties the database, so the viewer gets no pages.
        PuzzleManager.instance().deleteAll();
        openPellMell();

        // With no puzzles the counter reads 0 of 0, and the favourite checkbox is disabled because
        // there is no puzzle to mark.
        assertEquals("0 of 0", text(R.id.tvPuzzleNumber));
        assertFalse(enabled(R.id.cbFavourite));
    }
}
