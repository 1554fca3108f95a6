/*
 * Activity base that overrides setContentView so every subclass layout is placed inside one shared
 * template.
 */
package ua.a5.kidpuzzles.view.activity;

import android.app.Activity;
import android.view.ViewGroup;

import ua.a5.kidpuzzles.R;

/**
 * Base screen: holds the screen's own layout in page_content of ac_ads_template, beside adView.
 * No ad service is used here; adView is a plain, empty stand-in for the ad slot.
 */
public class AcAds extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.ac_ads_template);
        ViewGroup pageContent = (ViewGroup) findViewById(R.id.page_content);
        // The subclass layout sits inside the template's view tree, so the subclass's findViewById
        // calls still find its views.
        getLayoutInflater().inflate(layoutResID, pageContent, true);
    }
}
