/*
 * Groups app-wide constants into nested classes by use: database name, font path, intent extra
 * keys with view-mode codes, preference keys with time spans, bundle keys, and FTP connection
 * settings with a remote folder and metadata file name. Nested classes of an interface are
 * implicitly public and static, so callers reach values as AppConst.DB.DB_NAME and so on.
 */
package ua.a5.kidpuzzles.constants;

public interface AppConst {

    // Specific App folder name
    String APP_FILES_DIR = "Android/data/ua.a5.kidpuzzles/files/";

    class DB {
        public static final String DB_NAME = "db_kidpuzzles";
    }

    class Font {
        public static final String FONT_ROOT = "font/";
        public static final String IGITSA = "igitsa.ttf";
        /**
         * Evaluates to font/igitsa.ttf.
         */
        public static final String PATH_TO_IGITCA = FONT_ROOT+IGITSA;
    }

    class Intent {
        public static final String VIEW_MODE = "VIEW_MODE";
        public static final String CATEGORY_BUNDLE = "CATEGORY_BUNDLE";

        /**
         * Distinct values meant for the VIEW_MODE extra; compare them by equality.
         */
        public static final int VIEW_MODE_CATEGORY = 1;
        public static final int VIEW_MODE_PELLMELL = 16;
        public static final int VIEW_MODE_FAVOURITES = 17;
    }

    class Prefs {
        public static final String LAST_UPDATE = "LAST_UPDATE";
        public static final String INIT_DATA_IMPORTED = "INIT_DATA_IMPORTED";

        /**
         * 24*60*60*1000 ms; fourteen days give 1,209,600,000, below the int maximum of
         * 2,147,483,647, so the product does not overflow.
         */
        public final static int DAY_IN_MILLIS = 86400000;
        public final static int TWO_WEEKS_IN_MILLIS = DAY_IN_MILLIS*14;
    }

    class Bundle {
        public static final String _ID = "_ID";
        public static final String CATEGORY_ID = "CATEGORY_ID";
        public static final String CATEGORY_NAME = "CATEGORY_NAME";
    }

    /**
     * Host, login, remote working folder and metadata file name for FTP access.
     */
    class FTP {
        public static final String FTP_HOST = "ftp.files.example";
        public static final String FTP_USERNAME = "ftp-user@files.example";
        public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
        public static final String FTP_APP_WORKING_FOLDER = "KidPuzzles/data";
        public static final String METAINFO_JSON = "meta_info.json";
    }
}
