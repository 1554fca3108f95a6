/*
 * Shows puzzles one per page in a ViewPager, with a counter, previous and next arrows, an answer
 * revealed on demand and a favourite checkbox. The list comes either from the category in the
 * CATEGORY_BUNDLE extra or, in pell-mell mode, from all puzzles shuffled. Swipes, arrow clicks and
 * the first load all go through loadPuzzleByIndex. It sets the index via setCurrentPuzzleIndex,
 * which refreshes the counter and buttons, then fills in that puzzle's answer and favourite state.
 * Toggling the checkbox writes the flag back through PuzzleManager.
 */
package ua.a5.kidpuzzles.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.constants.AppConst;
import ua.a5.kidpuzzles.dao.Category;
import ua.a5.kidpuzzles.dao.Puzzle;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.utils.StringUtils;
import ua.a5.kidpuzzles.view.adapter.AdtPuzzlesPager;

public class AcViewPuzzle extends AcAds {
    private PuzzleManager puzzleManager;
    /**
     * Handed to the pager adapter at creation, so its order is the page order and
     * currentPuzzleIndex doubles as the page position.
     */
    private List<Puzzle> puzzles = new ArrayList<Puzzle>();
    /**
     * -1 means no puzzle is selected; the counter then shows "0" and both arrows and the favourite
     * checkbox are disabled.
     */
    private int currentPuzzleIndex = -1;

    // View items
    private ViewPager viewPager;
    private AdtPuzzlesPager adapter;
    private TextView tvCategoryName;
    private TextView tvPuzzleNumber;
    private TextView tvPuzzleAnswer;
    private Button btnLeftArrow;
    private Button btnRightArrow;
    private Button btnShowAnswer;
    private CheckBox cbFavourite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ac_view_puzzle);
        puzzleManager = PuzzleManager.instance();

        // Button icons fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "font/igitsa.ttf");
        btnLeftArrow = (Button) findViewById(R.id.btnPrevious);
        btnRightArrow = (Button) findViewById(R.id.btnNext);
        btnShowAnswer = (Button) findViewById(R.id.btnShowAnswer);
        btnShowAnswer.setTypeface(font);
        tvPuzzleAnswer = (TextView) findViewById(R.id.tvAnswer);
        tvPuzzleAnswer.setTypeface(font);
        tvPuzzleNumber = (TextView) findViewById(R.id.tvPuzzleNumber);
        tvPuzzleNumber.setTypeface(font);
        cbFavourite = (CheckBox) findViewById(R.id.cbFavourite);
        tvCategoryName = (TextView) findViewById(R.id.tvCategoryName);
        tvCategoryName.setTypeface(font);

        // Run before any list is loaded, while puzzles is still the empty initial list, so the
        // screen starts with no puzzle selected.
        setCurrentPuzzleIndex(-1);

        // Getting extras from calling intent.
        Bundle catBundle = getIntent().getBundleExtra("CATEGORY_BUNDLE");
        // AcMainMenu's pell-mell entry opens this screen without a category bundle; it then shows
        // all puzzles in random order.
        if (catBundle != null) {
            Category category = Category.createFromBundle(catBundle);

            // If category is set, preload puzzling for it
            if (!StringUtils.isNullOrEmpty(category.getCategory_name())) {
                tvCategoryName.setText(category.getCategory_name());

                puzzles = puzzleManager.findByCategory(category.getCategory_id());
                if (puzzles != null && puzzles.size() > 0) {
                    // The page listener is attached only further down, so the first puzzle is
                    // loaded here; with no puzzles the index stays at -1.
                    loadPuzzleByIndex(0);
                }
            } else {
                tvCategoryName.setText("");
            }
        } else if (getIntent().getIntExtra("VIEW_MODE", 0) == AppConst.Intent.VIEW_MODE_PELLMELL) {
            puzzles = puzzleManager.findAll();
            // Shuffled in place each time the screen is created, so the order differs between
            // visits.
            Collections.shuffle(puzzles);
            if (puzzles.size() > 0) {
                loadPuzzleByIndex(0);
            }
        }

        // Initial puzzle list adapter.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new AdtPuzzlesPager(this, puzzles);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index, counter and buttons in step with swipes.
                loadPuzzleByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onLeftArrowClick(View view) {
        hideAnswer();
        // The index moves first; setCurrentItem then animates the pager to it, and the resulting
        // onPageSelected loads the same position again. The left arrow is disabled at index 0, so
        // a click does not take the index below zero.
        loadPuzzleByIndex(--currentPuzzleIndex);
        viewPager.setCurrentItem(currentPuzzleIndex, true);
    }

    public void onRightArrowClick(View view) {
        hideAnswer();
        // Mirror of the left arrow; the right arrow is disabled on the last index, so the
        // increment stays below puzzles.size().
        loadPuzzleByIndex(++currentPuzzleIndex);
        viewPager.setCurrentItem(currentPuzzleIndex, true);
    }

    public void onAnswerButtonClick(View view) {
        showAnswer();
    }

    private void showAnswer() {
        btnShowAnswer.setVisibility(View.GONE);
        tvPuzzleAnswer.setVisibility(View.VISIBLE);
    }

    private void hideAnswer() {
        btnShowAnswer.setVisibility(View.VISIBLE);
        tvPuzzleAnswer.setVisibility(View.GONE);
    }

    private void loadPuzzleByIndex(int index) {
        setCurrentPuzzleIndex(index);
        // The index must lie within puzzles, since List.get throws for -1 or for an index past the
        // end.
        Puzzle puzzle = puzzles.get(index);
        if (puzzle != null) {
            // Each load hides the answer again and fills in the new one, so a revealed answer does
            // not carry over to the next puzzle.
            hideAnswer();
            tvPuzzleAnswer.setText(puzzle.getAnswer());
            cbFavourite.setChecked(puzzle.getIs_favorite());
        }
    }

    public void setCurrentPuzzleIndex(int currentPuzzleIndex) {
        // The counter shows the one-based position against the total: index 2 of 5 puzzles gives
        // "3" and "5".
        this.currentPuzzleIndex = currentPuzzleIndex;

        // Set puzzle number that is opened
        tvPuzzleNumber.setText(getString(R.string.number_from_count, Integer.toString(currentPuzzleIndex + 1), Integer.toString(puzzles.size())));

        // Handle arrow buttons
        btnLeftArrow.setEnabled(false);
        btnRightArrow.setEnabled(false);
        cbFavourite.setEnabled(currentPuzzleIndex >= 0);

        // Trace for 5 puzzles: index 2 reaches default and both arrows stay enabled; index 0
        // enables only the right arrow.
        switch (currentPuzzleIndex) {
            case -1:
                btnLeftArrow.setEnabled(false);
                btnRightArrow.setEnabled(false);
                break;
            case 0:
                btnLeftArrow.setEnabled(false);
                btnRightArrow.setEnabled(true);
                break;
            default:
                btnLeftArrow.setEnabled(true);
                btnRightArrow.setEnabled(true);
                break;
        }

        // The last index overrides the switch: with 5 puzzles, index 4 enables only the left
        // arrow. With a single puzzle, index 0 ends with both arrows disabled.
        if (currentPuzzleIndex >= 0 && currentPuzzleIndex == puzzles.size() - 1) {
            btnLeftArrow.setEnabled(currentPuzzleIndex > 0);
            btnRightArrow.setEnabled(false);
        }
    }

    public void onMarkAsFavouriteHandler(View v) {
        CheckBox cb = (CheckBox) v;
        // The click has already toggled the checkbox, so isChecked is the new value; the checkbox
        // is disabled at index -1, so a click does not reach get(-1).
        Puzzle currentPuzzle = puzzles.get(currentPuzzleIndex);
        currentPuzzle.setIs_favorite(cb.isChecked());
        // The object changed is the one held in the list, so returning to this puzzle in this
        // screen shows the new flag without a reload.
        puzzleManager.saveOrUpdate(currentPuzzle);
    }
}
