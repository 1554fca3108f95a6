/*
 * Opens the app database once and exposes the DAO objects built on it. The field initializers run
 * in declaration order, each using the one declared before it: open helper, writable database,
 * DaoMaster, session, then the puzzle and category DAOs.
 */
package ua.a5.kidpuzzles.model.db;

import android.database.sqlite.SQLiteDatabase;

import ua.a5.kidpuzzles.AppManager;
import ua.a5.kidpuzzles.dao.CategoryDao;
import ua.a5.kidpuzzles.dao.DaoMaster;
import ua.a5.kidpuzzles.dao.DaoSession;
import ua.a5.kidpuzzles.dao.PuzzleDao;

public class CoreDataManager {

    private static CoreDataManager _instance;

    public static CoreDataManager instance() {
        if (_instance == null) {
            _instance = new CoreDataManager();
        }

        return _instance;
    }

    public DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppManager.instance(), "db_kidpuzzles", null);
    /**
     * getWritableDatabase opens or creates the database file during construction, so the first
     * instance() call does disk work on its calling thread.
     */
    public SQLiteDatabase db = helper.getWritableDatabase();
    public DaoMaster daoMaster = new DaoMaster(db);
    public DaoSession daoSession = daoMaster.newSession();
    public PuzzleDao puzzleDao = daoSession.getPuzzleDao();
    public CategoryDao categoryDao = daoSession.getCategoryDao();

}
