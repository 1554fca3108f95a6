/*
 * Lists all categories ordered by name under a custom-font header and opens a category's puzzles
 * on tap. Each tap looks the row up in the adapter and counts that category's puzzles through
 * PuzzleManager. It then either starts AcViewPuzzle with the category packed as a Bundle or, for a
 * category with no puzzles, shows a short toast and logs it.
 */
package ua.a5.kidpuzzles.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.dao.Category;
import ua.a5.kidpuzzles.model.db.CategoryManager;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.view.adapter.AdtCategories;

public class AcCategories extends AcAds {
    private AdtCategories adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ac_categories);

        // Get model layer
        CategoryManager categoryManager = CategoryManager.instance();

        // Logo and decorations
        TextView tvCategories = (TextView) this.findViewById(R.id.tvCategories);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/igitsa.ttf");
        tvCategories.setTypeface(font);

        // Views
        ListView listView = (ListView) this.findViewById(R.id.lvCategories);
        // The click listener reads rows back through adapter.getItem, which is why the adapter is
        // kept in a field.
        adapter = new AdtCategories(this, R.layout.ac_category_list_row, categoryManager.findAllOrderedByName());
        listView.setAdapter(adapter);

        // Handle view interactions
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = (Category) adapter.getItem(position);

                // Open view puzzles activity only if category is not Empty
                if (category != null) {
                    // Counted on each tap rather than cached, so the check follows whatever
                    // PuzzleManager holds at that moment.
                    long countPuzzles = PuzzleManager.instance().countAllByCategory(category.getCategory_id());
                    if (countPuzzles > 0) {
                        Intent intent = new Intent(AcCategories.this, AcViewPuzzle.class);
                        // AcViewPuzzle reads this key; a non-null bundle makes it show this
                        // category's puzzles instead of the pell-mell list.
                        intent.putExtra("CATEGORY_BUNDLE", category.getBundle());
                        startActivity(intent);
                    } else {
                        Toast.makeText(AcCategories.this, AcCategories.this.getString(R.string.category_is_empty, category.getCategory_name()), Toast.LENGTH_SHORT).show();
                        Log.d("##", "Category " + category.getCategory_name() + " is empty.");
                    }
                }
            }
        });
    }
}
