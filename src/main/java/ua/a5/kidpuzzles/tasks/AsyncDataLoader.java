/*
 * Loads puzzle and category data into the database, from bundled raw resources on first run and
 * later from numbered version folders on an FTP server. Each source is read by an AsyncTask. The
 * JSON text that comes back goes to processGivenJson, which picks PuzzleManager or CategoryManager
 * by file-name prefix. Every started task joins a pool of names, and the listener is told when the
 * pool turns non-empty and when it empties. UserPreferences keeps the progress: the init-done
 * flag, the last update time and the fetched data version.
 */
package ua.a5.kidpuzzles.tasks;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ua.a5.kidpuzzles.AppManager;
import ua.a5.kidpuzzles.constants.AppConst;
import ua.a5.kidpuzzles.model.Resource;
import ua.a5.kidpuzzles.model.Version;
import ua.a5.kidpuzzles.model.db.CategoryManager;
import ua.a5.kidpuzzles.model.db.PuzzleManager;
import ua.a5.kidpuzzles.net.FtpClient;
import ua.a5.kidpuzzles.utils.StringUtils;
import ua.a5.kidpuzzles.utils.UserPreferences;

public class AsyncDataLoader {

    private static AsyncDataLoader _instance;

    /**
     * Codes returned by defineEntityType; 0 means neither prefix matched, so processGivenJson
     * skips the file.
     */
    private final int ENTITY_TYPE_PUZZLE = 1;
    private final int ENTITY_TYPE_CATEGORY = 2;

    public static AsyncDataLoader instance() {
        if (_instance == null) {
            _instance = new AsyncDataLoader();
        }

        return _instance;
    }

    private AsyncDataLoader() {
        asyncTasksPool = new ArrayList<String>();
    }
    public static boolean loadingStarted = false;
    /**
     * Holds task names from toString, compared with equals. A task must report the same string
     * when it starts and when it finishes.
     */
    private List<String> asyncTasksPool;
    private AsyncTasksPoolListener poolListener;
    /**
     * Never reset, so within one process a later importInitData call does nothing, even if the
     * first import did not finish.
     */
    private boolean initImportStarted = false;

    private void processGivenJson(String fileName, String jsonString) {
        int entityType;
        try {
            entityType = defineEntityType(fileName);
            switch (entityType) {
                case ENTITY_TYPE_PUZZLE: {
                    PuzzleManager.instance().parseJson(jsonString);
                    Log.d("##", "Puzzle resource " + fileName + " parsed.");

                    break;
                }

                case ENTITY_TYPE_CATEGORY: {
                    CategoryManager.instance().parseJson(jsonString);
                    Log.d("##", "Category resource " + fileName + " parsed.");

                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int defineEntityType(String fileName) {
        int entityType = 0;

        // Example: puzzles_1.json gives ENTITY_TYPE_PUZZLE, categories_1.json gives
        // ENTITY_TYPE_CATEGORY, and meta_info.json gives 0.
        if (fileName.startsWith("puzzles_")) {
            entityType = ENTITY_TYPE_PUZZLE;
        } else if (fileName.startsWith("categories_")) {
            entityType = ENTITY_TYPE_CATEGORY;
        }

        return entityType;
    }

    public void importInitData() {
        final Context context = AppManager.instance();
        final UserPreferences preferences = new UserPreferences (context);

        boolean importIsDone = preferences.getBooleanPreference("INIT_DATA_IMPORTED");
        // Once a process: a second splash must not import again while the first import runs.
        if (!importIsDone && !initImportStarted) {
            initImportStarted = true;
            List<Resource> resourceList = AppManager.instance().getRawResourceList();
            // Marked done only once every resource has been read and handed on.
            final int[] resourcesLeft = { resourceList.size() };

            for (final Resource resource : resourceList) {
                InputStream inputStream = context.getResources().openRawResource(resource.id);

                ReadInputStreamTask task = new ReadInputStreamTask(new ReadInputStreamTask.Callback() {
                    public void onSuccess(String data) {
                        processGivenJson(resource.name, data);
                        // With three resources the counter goes 3, 2, 1, 0 across the callbacks,
                        // and only the third success sets the flag. A failed read never decrements
                        // it, so a new process imports again.
                        if (--resourcesLeft[0] == 0) {
                            preferences.setBooleanPreference("INIT_DATA_IMPORTED", true);
                        }
                    }

                    public void onError() {
                        Log.d("##", "Read init data failed.");
                    }
                });

                task.execute(inputStream);
                newTaskStarted(task.toString());
            }
        }
    }

    public void checkUpdates(int localDataVersion) {
        final Context context = AppManager.instance();
        final UserPreferences preferences = new UserPreferences(context);

        Long lastUpdateTimestamp = preferences.getLongPreference("LAST_UPDATE");
        long currentTimestamp = System.currentTimeMillis();
        // Updates already fetched count as local data, so they are not fetched and added again.
        localDataVersion = Math.max(localDataVersion, (int) preferences.getLongPreference("DATA_VERSION"));

        // LAST_UPDATE is written only after a successful download. When the server has nothing
        // newer, every later call asks the server again.
        if (currentTimestamp - lastUpdateTimestamp > AppConst.Prefs.TWO_WEEKS_IN_MILLIS) {
            if (AppManager.instance().isOnline()) {
                // If the meta-info read fails, the returned Version keeps last version 0, so the
                // comparison below never starts a download.
                final Version version = getLastVersionInfo();
                // Example: local version 3 and server version 5 start a task that fetches folders
                // 4 and 5.
                if (localDataVersion < version.getLastVersion()) {
                    GetUpdateFromFtpTask task = new GetUpdateFromFtpTask(new GetUpdateFromFtpTask.Callback() {
                        public void onSuccess(Map<String, String> mapFileInputStream) {

                            // The files come from a HashMap, so they are parsed in no fixed order;
                            // each still reaches its manager by prefix.
                            for (String fileName : mapFileInputStream.keySet()) {
                                processGivenJson(fileName, mapFileInputStream.get(fileName));
                            }

                            preferences.setLongPreference("LAST_UPDATE", System.currentTimeMillis());
                            preferences.setLongPreference("DATA_VERSION", version.getLastVersion());
                        }

                        public void onError() {
                            Log.d("##", "Check Update, analyzing json files error.");
                        }
                    });

                    task.execute(localDataVersion, version.getLastVersion());
                    newTaskStarted(task.toString());
                }
            } else {
                Log.d("##", "Update ignored - no internet connection.");
            }
        }
    }

    private Version getLastVersionInfo() {
        Version version = new Version();

        final FtpClient ftpClient = new FtpClient("ftp.kidpuzzles.example", "KidPuzzles/data");

        boolean connected = ftpClient.connectAndLoginPassiveMode();
        if (connected) {
            try {
                InputStream inputStream = ftpClient.getFileInputStream("meta_info.json");
                String jsonString = StringUtils.convertStreamToString(inputStream);
                JSONObject jsonObject = new JSONObject(jsonString);

                version.setLastVersion(jsonObject.optInt("last_version"));
                version.setDate(jsonObject.optString("date"));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Reached only after connect and login succeeded; the connection is closed
                    // whether the read worked or threw.
                    ftpClient.closeConnection();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return version;
    }

    /**
     * The first task added to an empty pool sets loadingStarted and fires onLoadingStarted; later
     * tasks just join the pool.
     */
    public void newTaskStarted(String taskName) {
        if (asyncTasksPool.isEmpty()) {
            loadingStarted = true;
            if (poolListener != null) {
                poolListener.onLoadingStarted();
            }
        }

        asyncTasksPool.add(taskName);
    }

    /**
     * Removing the last name clears loadingStarted and fires onAllTaskFinished. An unknown name is
     * logged, and if the pool is already empty the finish event fires again.
     */
    public void taskFinished(String taskName) {
        if (asyncTasksPool.contains(taskName)) {
            asyncTasksPool.remove(taskName);
        }
        else {
            Log.d("##", "Removable task does not exist in the pool! - " + taskName);
        }

        if (asyncTasksPool.isEmpty()) {
            loadingStarted = false;
            if (poolListener != null) {
                poolListener.onAllTaskFinished();
            }
        }
    }

    /**
     * A listener set after loading began misses the start event and can read loadingStarted
     * instead.
     */
    public void setPoolListener(AsyncTasksPoolListener poolListener) {
        this.poolListener = poolListener;
    }
}
