/*
 * Shows the favourite puzzles from PuzzleManager in a list under a custom-font header and lets an
 * edit button switch the list between viewing and editing. The current mode lives in this
 * activity, and each toggle is pushed to the AdtPuzzles adapter.
 */
package ua.a5.kidpuzzles.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.view.adapter.AdtPuzzles;

public class AcFavourites extends AcAds {
    /**
     * Starts in VIEW, so the first press of the edit button switches to EDIT.
     */
    private ViewMode viewMode = ViewMode.VIEW;

    private ListView listView;
    private AdtPuzzles adtPuzzles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ac_favourites);

        // Logo
        TextView tvFavouritesHeader = (TextView) this.findViewById(R.id.tvFavouritesHeader);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/igitsa.ttf");
        tvFavouritesHeader.setTypeface(font);

        // Get model layer
        PuzzleManager puzzleManager = PuzzleManager.instance();

        listView = (ListView) this.findViewById(R.id.lvFavourites);
        adtPuzzles = new AdtPuzzles(this, R.layout.ac_favourite_list_row, puzzleManager.findAllFavourites());
        listView.setAdapter(adtPuzzles);
        adtPuzzles.hideFavouritesIfEmpty();
    }

    public void onEditButtonClickHandler(View v) {
        switch (viewMode) {
            case VIEW:
                viewMode = ViewMode.EDIT;
                break;
            case EDIT:
                viewMode = ViewMode.VIEW;
                break;
        }

        // Passed after every toggle, so the adapter receives the mode this activity now holds.
        adtPuzzles.changeViewMode(viewMode);
    }

    public enum ViewMode {
        VIEW, EDIT
    }
}
