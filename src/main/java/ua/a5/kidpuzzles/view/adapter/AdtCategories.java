package ua.a5.kidpuzzles.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.dao.Category;

/**
 * Lists categories by name, one row per category, in the font loaded from font/igitsa.ttf.
 */
public class AdtCategories extends ArrayAdapter<Category> {

	/** The view resource Id */
	protected int textViewResourceId;

	/** List that holds the categories for the Categories ListView */
	protected List<Category> categories;

	/** The TextView Font */
	protected Typeface textFont;

	/**
	 * Constructor. Super constructor is called with all the class level
	 * attributes and it stores the resource Id of textViewResourceId. Font
	 * is initialized.
	 * 
	 * @param context
	 *            Called with the Context passed on by the activity
	 * @param textViewResourceId
	 *            The Resource ID of TextView
	 * @param categories
	 *            The Categories List
	 */
	public AdtCategories(Context context, int textViewResourceId,
			List<Category> categories) {
		super(context, textViewResourceId, categories);
		this.textViewResourceId = textViewResourceId;
		this.categories = categories;
		// The font is loaded once per adapter and shared by every row, not once per getView call.
		this.textFont = Typeface.createFromAsset(context.getAssets(),
				"font/igitsa.ttf");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// No parent is passed, so the layout parameters on the layout's root are not applied.
			v = vi.inflate(textViewResourceId, null);
		}

		// With an empty or null list the row is returned inflated but with no text set.
		if (categories != null && categories.size() > 0) {
			final Category category = categories.get(position);
			TextView categoryName = (TextView) v
					.findViewById(R.id.tvCategoryName);
			categoryName.setTypeface(textFont);
			categoryName.setText(category.getCategory_name());
		}
		return v;
	}
}
