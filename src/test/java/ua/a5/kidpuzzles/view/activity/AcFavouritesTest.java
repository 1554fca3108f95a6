/*
 * Checks the favourites screen. Only puzzles marked as favourite are listed, and tapping a row
 * shows or hides its answer. The edit toggle shows or hides a remove button on every row. Removing
 * the last favourite replaces the list with an empty label and turns edit off and disables it.
 * Rows are read through row, which idles the main looper first.
 */
package ua.a5.kidpuzzles.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.model.db.PuzzleManager;

@RunWith(RobolectricTestRunner.class)
public class AcFavouritesTest {

    private AcFavourites screen;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // Two of the three puzzles are favourites, across categories 1 and 2, so the list must
        // hold exactly those two.
        Harness.puzzle(1, "Long trunk?", "An elephant", true);
        Harness.puzzle(1, "Says moo?", "A cow", false);
        Harness.puzzle(2, "Yellow and curved?", "A banana", true);
        screen = Robolectric.buildActivity(AcFavourites.class).setup().get();
        list = (ListView) screen.findViewById(R.id.lvFavourites);
    }

    private View row(int position, int id) {
        // Idle first, so that main-thread work posted after a click or a data change runs before
        // the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts rows on screen, which here match list positions because the list is
        // short.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void listsFavouritesAndTogglesAnswersAndRemoveButtons() {
        assertEquals(2, list.getCount());
        assertEquals("Long trunk?", ((TextView) row(0, R.id.tvPuzzleBody)).getText().toString());
        // INVISIBLE, not GONE: the hidden answer still keeps its space in the row.
        assertEquals(View.INVISIBLE, row(0, R.id.tvPuzzleAnswer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.laFavouritesEmpty).getVisibility());

        row(0, R.id.laItem).performClick();
        assertEquals(View.VISIBLE, row(0, R.id.tvPuzzleAnswer).getVisibility());
        assertEquals("An elephant", ((TextView) row(0, R.id.tvPuzzleAnswer)).getText().toString());
        row(0, R.id.laItem).performClick();
        assertEquals(View.INVISIBLE, row(0, R.id.tvPuzzleAnswer).getVisibility());

        // Row 1 is checked here, to show that the edit toggle reaches every row and not only the
        // first.
        assertEquals(View.INVISIBLE, row(1, R.id.btnRemovePuzzle).getVisibility());
        screen.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.VISIBLE, row(1, R.id.btnRemovePuzzle).getVisibility());
        screen.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.INVISIBLE, row(1, R.id.btnRemovePuzzle).getVisibility());
    }

    @Test
    public void removingTheLastFavouriteShowsTheEmptyLabel() {
        ToggleButton edit = (ToggleButton) screen.findViewById(R.id.btnEdit);
        // Edit must be on before the remove buttons can be tapped.
        edit.performClick();

        // Removing row 0, Long trunk?, moves the banana puzzle up to row 0 and also clears its
        // favourite mark in the database, as the manager's count shows.
        row(0, R.id.btnRemovePuzzle).performClick();
        assertEquals(1, list.getCount());
        assertEquals("Yellow and curved?", ((TextView) row(0, R.id.tvPuzzleBody)).getText().toString());
        assertEquals(1, PuzzleManager.instance().findAllFavourites().size());

        row(0, R.id.btnRemovePuzzle).performClick();
        assertEquals(0, PuzzleManager.instance().findAllFavourites().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.laFavouritesEmpty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // With nothing left, edit is both unchecked and disabled, so remove buttons cannot be
        // brought back on an empty list.
        assertFalse(edit.isChecked());
        assertFalse(edit.isEnabled());
    }
}
