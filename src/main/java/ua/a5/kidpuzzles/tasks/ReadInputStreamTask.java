/*
 * Reads the first given InputStream into a String on a background thread, then on the UI thread
 * hands the text to Callback.onSuccess, or calls onError when the result is null.
 */
package ua.a5.kidpuzzles.tasks;

import android.os.AsyncTask;

import java.io.InputStream;

import ua.a5.kidpuzzles.utils.StringUtils;

public class ReadInputStreamTask extends AsyncTask<InputStream, Void, String> {
    private Callback callback;

    public ReadInputStreamTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(InputStream... params) {
        return StringUtils.convertStreamToString(params[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError();
        }

        // Reported after either callback, keyed by this task's toString(), so AsyncDataLoader can
        // track when its tasks are done.
        AsyncDataLoader.instance().taskFinished(this.toString());
    }

    /**
     * Provides callback methods for the current async task
     */
    public interface Callback {
        void onSuccess(String result);

        void onError();
    }
}
