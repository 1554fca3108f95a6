/*
 * Checks the categories screen. Rows are sorted by name, whatever order the categories were
 * inserted in. Tapping a category with puzzles starts AcViewPuzzle with its id and name in a
 * CATEGORY_BUNDLE extra. Tapping an empty category only shows a toast.
 */
package ua.a5.kidpuzzles.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.a5.kidpuzzles.Harness;
import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.constants.AppConst;

@RunWith(RobolectricTestRunner.class)
public class AcCategoriesTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // Inserted out of alphabetical order, with ids 7, 3 and 9, so the row order shows sorting
        // by name; only Food, id 3, gets a puzzle.
        Harness.category(7, "Plants");
        Harness.category(3, "Food");
        Harness.category(9, "Animals");
        Harness.puzzle(3, "Yellow and curved?", "A banana", false);
    }

    @Test
    public void listsCategoriesByNameAndOpensOnlyThoseWithPuzzles() {
        AcCategories screen = Robolectric.buildActivity(AcCategories.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lvCategories);

        String[] names = {"Animals", "Food", "Plants"};
        for (int i = 0; i < names.length; i++) {
            // setup has laid out the list, so the first rows exist as child views and getChildAt
            // finds them.
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.tvCategoryName);
            assertEquals(names[i], row.getText().toString());
        }

        // After sorting, position 1 is Food: Animals, Food, Plants.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcViewPuzzle.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra("CATEGORY_BUNDLE");
        assertEquals(3, bundle.getLong(AppConst.Bundle.CATEGORY_ID));
        assertEquals("Food", bundle.getString(AppConst.Bundle.CATEGORY_NAME));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Animals has no puzzles, so no activity starts, and the toast names the category through
        // the category_is_empty format.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.category_is_empty, "Animals"), ShadowToast.getTextOfLatestToast());
    }
}
