/*
 * ViewPager adapter that builds a page view for each puzzle on demand. Each page's key object is
 * the page view itself, which lets ViewPager match pages and remove them.
 */
package ua.a5.kidpuzzles.view.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.dao.Puzzle;

/**
 * One page per puzzle, showing its body in the font loaded from font/igitsa.ttf.
 */
public class AdtPuzzlesPager extends PagerAdapter {

    private Activity activity;
    private List<Puzzle> puzzles;
    private Typeface textFont;

    public AdtPuzzlesPager(Activity activity, List<Puzzle> puzzles) {
        this.activity = activity;
        this.puzzles = puzzles;
        // Loaded once here and shared by every page, instead of reading the asset each time a page
        // is built.
        this.textFont = Typeface.createFromAsset(activity.getAssets(), "font/igitsa.ttf");
    }

    @Override
    public int getCount() {
        // The list is held as given, and ViewPager learns of changes to it only through
        // notifyDataSetChanged.
        return puzzles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so container supplies the layout params but does not
        // attach the page; the adapter adds the page itself below.
        View page = activity.getLayoutInflater().inflate(R.layout.ac_puzzle_template_layout, container, false);
        TextView tvPuzz = (TextView) page.findViewById(R.id.tvPuzz);
        tvPuzz.setTypeface(textFont);
        tvPuzz.setText(puzzles.get(position).getBody());
        container.addView(page);
        // The returned object is the page's key, and both destroyItem and isViewFromObject rely on
        // it being this same view.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
