/*
 * Main menu that opens the category list, the pell-mell puzzle view or the favourites, and covers
 * the screen with a non-cancelable loading dialog while AsyncDataLoader reports that loading is
 * going on. The activity registers as the loader's pool listener in onCreate and clears that in
 * onDestroy. Loader callbacks and onResume both route through checkProgressDialog, which reads the
 * static AsyncDataLoader.loadingStarted flag. The dialog lives in the static progress field,
 * shared across instances, and is dropped in onPause.
 */
package ua.a5.kidpuzzles.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ua.a5.kidpuzzles.R;
import ua.a5.kidpuzzles.constants.AppConst;
import ua.a5.kidpuzzles.tasks.AsyncDataLoader;
import ua.a5.kidpuzzles.tasks.AsyncTasksPoolListener;

public class AcMainMenu extends AcAds implements AsyncTasksPoolListener {
    /**
     * Static and shared; checkProgressDialog replaces it with a new dialog only when none is
     * showing.
     */
    public static ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ac_main_menu);

        // Full name logo
        TextView tvFullTitle = (TextView) this.findViewById(R.id.tvFullTitle);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/igitsa.ttf");
        tvFullTitle.setTypeface(font);

        // Track data loading
        AsyncDataLoader.instance().setPoolListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("##", "AcMainMenu:onResume()");
        // Covers loading that began while no dialog was up, for example while this screen was
        // paused.
        checkProgressDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released with the screen; onResume shows a new dialog while loading goes on.
        if (AcMainMenu.progress != null) {
            AcMainMenu.progress.dismiss();
            AcMainMenu.progress = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before destruction so the loader's listener no longer points at a finished
        // activity.
        AsyncDataLoader.instance().setPoolListener(null);
        super.onDestroy();
    }

    // Loading dialog
    private void checkProgressDialog() {
        Log.d("##", "AcMainMenu:checkProgressDialog()");
        // A dialog that is already showing is kept, so there is never more than one to dismiss.
        if (AsyncDataLoader.loadingStarted && (AcMainMenu.progress == null || !AcMainMenu.progress.isShowing())) {
            Log.d("##", "AcMainMenu:checkProgressDialog() - loading started");

            AcMainMenu.progress = new ProgressDialog(this);
            AcMainMenu.progress.setCancelable(false);
            AcMainMenu.progress.setMessage(this.getString(R.string.loading));
            AcMainMenu.progress.show();
        }
    }

    // Loading dialog
    @Override
    public void onLoadingStarted() {
        Log.d("##", "AcMainMenu:onLoadingStarted()");
        // A ProgressDialog must be created and shown on the UI thread, so the check is posted
        // there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkProgressDialog();
            }
        });
    }

    // Loading dialog
    @Override
    public void onAllTaskFinished() {
        Log.d("##", "AcMainMenu:onAllTaskFinished()");
        // The field is left set after dismiss; because isShowing is then false, a later
        // checkProgressDialog builds a fresh dialog if loadingStarted is still true.
        if (AcMainMenu.progress != null && AcMainMenu.progress.isShowing()) {
            Log.d("##", "AcMainMenu:onAllTaskFinished() - dismiss progress dialog");
            AcMainMenu.progress.dismiss();
        }
    }

    /* Start open activities listeners */

    public void onByCategoriesClickHandler(View view) {
        Intent intent = new Intent(AcMainMenu.this, AcCategories.class);
        intent.putExtra("VIEW_MODE", AppConst.Intent.VIEW_MODE_CATEGORY);
        startActivity(intent);
    }

    public void onPellMellClickHandler(View view) {
        Intent intent = new Intent(AcMainMenu.this, AcViewPuzzle.class);
        // AcViewPuzzle checks this value only when no category bundle is present, and then shows
        // every puzzle in random order.
        intent.putExtra("VIEW_MODE", AppConst.Intent.VIEW_MODE_PELLMELL);
        startActivity(intent);
    }

    public void onFavouritesClickHandler(View view) {
        Intent intent = new Intent(AcMainMenu.this, AcFavourites.class);
        intent.putExtra("VIEW_MODE", AppConst.Intent.VIEW_MODE_FAVOURITES);
        startActivity(intent);
    }

    /* End open activities listeners */
}
