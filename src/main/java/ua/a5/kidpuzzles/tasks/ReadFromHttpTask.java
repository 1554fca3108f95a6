/*
 * Fetches a URL's body as text on a background thread with the Apache HTTP client. An optional
 * second argument chooses whether the request uses the static cookie store shared across
 * instances. A body goes to the callback's onSuccess, while exceptions and status codes of 300 or
 * more lead to onError.
 */
package ua.a5.kidpuzzles.tasks;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import ua.a5.kidpuzzles.utils.StringUtils;

public class ReadFromHttpTask extends AsyncTask<String, Void, String> {

    public ReadFromHttpTask(Callback callback) {
        this.callback = callback;
    }

    private HttpGet getRequest;
    private Callback callback;
    public interface Callback {
        void onSuccess(String data);
        void onError();
    }

    public static final String WITHOUT_COOKIES = "withoutCookies";
    public static final String WITH_COOKIES = "withCookies";

    /**
     * Shared by every instance. This class sends it only when it is non-null and the request asks
     * for cookies, and replaces it after each WITH_COOKIES request.
     */
    public static CookieStore cookies = null;

    @Override
    protected String doInBackground(String... urls) {
        String resourceUrl = urls[0];

        String typeOfRequest = WITHOUT_COOKIES;
        // Any second value other than WITH_COOKIES behaves like WITHOUT_COOKIES.
        if (urls.length > 1) {
            typeOfRequest = urls[1];
        }

        String response = null;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        try {
            HttpContext clientContext = new BasicHttpContext();

            if (cookies != null) {
                if (typeOfRequest.equals(WITH_COOKIES)){
                    httpclient.setCookieStore(cookies);
                    clientContext.setAttribute(ClientContext.COOKIE_STORE, cookies);
                }
            }

            getRequest = new HttpGet(resourceUrl);
            HttpResponse hResponse = httpclient.execute(getRequest, clientContext);
            if (typeOfRequest.equals(WITH_COOKIES)) {
                // Stored even when the shared store was null before, so the first WITH_COOKIES
                // request creates it.
                cookies = httpclient.getCookieStore();
            }
            // An error status goes to onError, not its error page to onSuccess.
            if (hResponse.getStatusLine().getStatusCode() < 300) {
                response = StringUtils.convertStreamToString(hResponse.getEntity().getContent());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, releasing the client's connections.
            httpclient.getConnectionManager().shutdown();
        }

        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        if (s != null) {
            callback.onSuccess(s);
        } else {
            callback.onError();
        }
    }

    @Override
    protected void onCancelled() {
        Log.v("##", "Read from web task - Canceled");

        // getRequest is set only in doInBackground, so it is still null if cancellation comes
        // before the request is built.
        if (getRequest != null)
            getRequest.abort();

        super.onCancelled();
    }
}
