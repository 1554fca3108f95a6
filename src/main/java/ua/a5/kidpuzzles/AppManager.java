/*
 * Application subclass that acts as a process-wide singleton: onCreate records the instance so
 * instance() can hand it out, and a key-value map holds objects shared across the app, such as the
 * app folder. It also answers device and package questions: network state, screen size class, the
 * list of raw resources and the version code.
 */
package ua.a5.kidpuzzles;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.a5.kidpuzzles.model.Resource;

public class AppManager extends Application {

    /**
     * Shared map behind addToStorage, getStoredObject and removeFromStorage; any object can be a
     * key, and a missing key reads back as null.
     */
    private HashMap<Object, Object> storage = new HashMap<Object, Object>();
    private static AppManager _instance;

    /// Application global keys
    public static final String APP_FOLDER = "APP_FOLDER";

    /**
     * Returns null until the framework has run onCreate on the application object.
     */
    public static AppManager instance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _instance = this;
    }


    public void addToStorage(Object key, Object value) {
        storage.put(key,value);
    }

    public Object getStoredObject(Object key) {
        return storage.get(key);
    }

    public void removeFromStorage(Object key) {
        storage.remove(key);
    }

    public void setAppFolder(File path){
        addToStorage(APP_FOLDER, path);
    }

    /**
     * Null if setAppFolder was never called or the key was removed; a non-File value stored under
     * APP_FOLDER makes this cast throw ClassCastException.
     */
    public File getAppFolder(){
        return (File)getStoredObject(APP_FOLDER);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and is connected or connecting; with no active
        // network the result is false.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static boolean isBigScreen(Context c) {
        // Masks the size bits of screenLayout and accepts only large or xlarge, so small, normal
        // and undefined layouts give false.
        return ((c.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                ||
                ((c.getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public List<Resource> getRawResourceList(){
        // Builds one Resource per public field of R.raw, resolving each field name back to its id
        // through getIdentifier with type raw; list order follows reflection order.
        Field[] fields = R.raw.class.getFields();
        final List<Resource> resourceList = new ArrayList<Resource>(fields.length);
        for (Field f : fields) {
            String resourceName = f.getName();
            int resourceId = getResources().getIdentifier(resourceName, "raw", getPackageName());
            resourceList.add(new Resource(resourceId, resourceName, Resource.Type.RAW));
        }
        return resourceList;
    }


    // Get current version code
    public int getAppVersionCode() {
        // Stays 1 when the package manager cannot find this package.
        int v = 1;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            v = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }
}
