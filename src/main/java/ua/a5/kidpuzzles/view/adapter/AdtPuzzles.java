/*
 * Binds puzzles to rows of the favourites list, showing each body and answer in a font loaded from
 * assets, with the answer hidden until its row is tapped. Tapped-open puzzles are kept in
 * openedAnswers, so recycled rows show the right answer state. A remove button is visible only in
 * EDIT mode. Pressing it unmarks the puzzle as a favourite, saves it through PuzzleManager, drops
 * it from the shared list and refreshes the list. hideFavouritesIfEmpty then swaps the activity's
 * list for its empty layout and turns off the edit toggle.
 */
package ua.a5.kidpuzzles.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.dao.Puzzle;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.view.activity.AcFavourites;

public class AdtPuzzles extends ArrayAdapter<Puzzle> {

	/**
	 * Caches a row's child views in the row's tag, so findViewById runs once per inflated row
	 * instead of on every bind.
	 */
	static class ViewHolder {
		TextView puzzleBody;
		TextView answer;
		Button removePuzzle;
	}

	private AcFavourites.ViewMode viewMode = AcFavourites.ViewMode.VIEW;

	/** List that holds the puzzles for the Favorites ListView */
	protected List<Puzzle> puzzles;

	/** The TextView Font */
	protected Typeface textFont;

	/** The view resource Id */
	protected int textViewResourceId;

	private View v;
	
	private Activity activity;

	/**
	 * Puzzles whose answers are open; contains and remove rely on Puzzle equality to match a bound
	 * puzzle against this list.
	 */
	private List<Puzzle> openedAnswers = new ArrayList<Puzzle>();

	/**
	 * Constructor. Super constructor is called with all the class level
	 * attributes and it stores the resource Id of textViewResourceId. Font
	 * is initialized.
	 * 
	 * @param activity
	 *            The activity that shows the list
	 * @param textViewResourceId
	 *            The Resource ID of TextView
	 * @param puzzles
	 *            The Puzzles List
	 */
	public AdtPuzzles(Activity activity, int textViewResourceId,
			List<Puzzle> puzzles) {
		super(activity, textViewResourceId, puzzles);
		this.textViewResourceId = textViewResourceId;
		this.puzzles = puzzles;
		this.textFont = Typeface.createFromAsset(activity.getAssets(),
				"font/igitsa.ttf");
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(textViewResourceId, null);

			// set up view holder
			holder = new ViewHolder();
			holder.puzzleBody = (TextView) v.findViewById(R.id.tvPuzzleBody);
			holder.puzzleBody.setTypeface(textFont);
			holder.answer = (TextView) v.findViewById(R.id.tvPuzzleAnswer);
			holder.answer.setTypeface(textFont);
			holder.answer.setVisibility(View.INVISIBLE);
			holder.removePuzzle = (Button) v.findViewById(R.id.btnRemovePuzzle);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		if (puzzles.size() > 0) {
			final Puzzle puzzle = puzzles.get(position);
			// Visibility is set on every bind because a recycled row may still show the answer
			// state of the puzzle it held before.
			if (openedAnswers.contains(puzzle)) {
				holder.answer.setVisibility(View.VISIBLE);
			} else {
				holder.answer.setVisibility(View.INVISIBLE);
			}
			holder.puzzleBody.setText(puzzle.getBody());
			holder.answer.setText(puzzle.getAnswer());

			switch (viewMode) {
			case VIEW:
				holder.removePuzzle.setVisibility(View.INVISIBLE);
				break;
			case EDIT:
				holder.removePuzzle.setVisibility(View.VISIBLE);
				break;
			}

			// The listener is replaced on each bind so it captures the puzzle now at this
			// position, not the one the recycled row held earlier.
			holder.removePuzzle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					puzzle.setIs_favorite(false);
					PuzzleManager.instance().saveOrUpdate(puzzle);
					puzzles.remove(puzzle);
					notifyDataSetChanged();
					hideFavouritesIfEmpty();
				}
			});

			// Final copy of the holder so the anonymous listener below can capture it.
			final ViewHolder itemHolder = holder;

			// tapping an item toggles its answer
			v.findViewById(R.id.laItem).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Flips the answer's visibility and records the change in
							// openedAnswers, so the state survives scrolling and row reuse.
							int visibility = itemHolder.answer.getVisibility();
							if (visibility == View.VISIBLE) {
								visibility = View.INVISIBLE;
								openedAnswers.remove(puzzle);
							} else {
								visibility = View.VISIBLE;
								openedAnswers.add(puzzle);
							}
							itemHolder.answer.setVisibility(visibility);
						}
					});
		}

		return v;
	}

	public void changeViewMode(AcFavourites.ViewMode viewMode) {
		this.viewMode = viewMode;
		// Forces the rows to be rebound, so each remove button picks up the new mode in getView.
		this.notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		// Reads the size straight from the puzzle list, so a removal shows up once
		// notifyDataSetChanged runs.
		return puzzles.size();
	}
	
	public void hideFavouritesIfEmpty() {
		if(getCount() == 0) {
			activity.findViewById(R.id.laFavouritesEmpty).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.lvFavourites).setVisibility(View.GONE);
			
			ToggleButton toggleButton = (ToggleButton) activity.findViewById(R.id.btnEdit);
			// Unchecks the edit toggle before disabling it, so the disabled toggle is not left in
			// the checked state.
			if(toggleButton.isChecked()) {
				toggleButton.toggle();
			}
			toggleButton.setEnabled(false);
		} else {
			activity.findViewById(R.id.laFavouritesEmpty).setVisibility(View.GONE);
			activity.findViewById(R.id.lvFavourites).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btnEdit).setEnabled(true);
		}
	}

}
