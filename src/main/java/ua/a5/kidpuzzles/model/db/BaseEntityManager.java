/*
 * Base for managers that turn a JSON array into stored rows. parseJson parses the text on the
 * calling thread, so malformed JSON throws to the caller there. It then walks the array on a
 * background AsyncTask: add builds one entity per object, and addAllEntities receives the whole
 * batch once. Subclasses override add, addAllEntities, deleteAll and countAll; the base versions
 * store nothing and countAll returns -1.
 */
package ua.a5.kidpuzzles.model.db;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEntityManager {

    private static BaseEntityManager _instance;

    public static BaseEntityManager instance() {
        if (_instance == null) {
            _instance = new BaseEntityManager();
        }

        return _instance;
    }

    public void parseJson(String jsonString) throws JSONException {
        final JSONArray jsonArray = new JSONArray(jsonString);
        new AsyncTask<JSONArray, Void, Void>() {
            @Override
            protected Void doInBackground(JSONArray... params) {
                parseJSONReceived(params[0]);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        }.execute(jsonArray);
    }

    protected void parseJSONReceived(JSONArray array) {
        List<Object> entities = new ArrayList<Object>();
        for (int i=0; i<array.length(); i++) {
            entities.add(add(array.optJSONObject(i)));
        }

        addAllEntities(entities);
    }

    public Object add(JSONObject jsonObject) {
        return null;
    }

    public void addAllEntities(List<Object> entities) {
    }

    public void deleteAll() {
    }

    public long countAll() {
        return -1;
    }
}
