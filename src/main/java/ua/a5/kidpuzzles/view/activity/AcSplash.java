/*
 * Splash screen that shows a custom-font logo, starts the data import in a background AsyncTask
 * and, after a fixed delay, opens the main menu and finishes itself. The import and the redirect
 * run independently, so the menu can open while AsyncDataLoader is still working.
 */
package ua.a5.kidpuzzles.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import ua.a5.kidpuzzles.AppManager;
import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;

public class AcSplash extends Activity {
    /**
     * In milliseconds, as passed to Timer.schedule.
     */
    public static final int DELAY = 2000;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);

        // Logo
        TextView textView = (TextView) findViewById(R.id.tvA5UA);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/igitsa.ttf");
        textView.setTypeface(font);

        // Import data
        int currentVersion = AppManager.instance().getAppVersionCode();
        // The app version code is passed through execute and read back as params[0];
        // importInitData runs before checkUpdates on the same background thread.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                AsyncDataLoader.instance().importInitData();
                AsyncDataLoader.instance().checkUpdates((Integer) params[0]);

                return null;
            }
        }.execute(currentVersion);

        // Starting activity after delay
        timer = new Timer();
        timer.schedule(new RedirectionTimeTask(), DELAY);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the delay opens no main menu, and the timer's thread ends.
        timer.cancel();
        super.onDestroy();
    }

    private class RedirectionTimeTask extends TimerTask {
        @Override
        public void run() {
            Intent i = new Intent(AcSplash.this, AcMainMenu.class);
            startActivity(i);
            // Finishing removes the splash from the back stack, so Back from the menu does not
            // return here.
            finish();
        }
    }
}
