/*
 * greenDAO session that owns one PuzzleDao and one CategoryDao over a single SQLiteDatabase. The
 * constructor copies each DAO's shared configuration, gives the copy its own identity scope of the
 * requested type, builds the DAO on it and registers it under its entity class so generic session
 * calls reach it.
 */
package ua.a5.kidpuzzles.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig puzzleDaoConfig;
    private final DaoConfig categoryDaoConfig;

    private final PuzzleDao puzzleDao;
    private final CategoryDao categoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the config held in the shared
        // map; a map without a PuzzleDao entry makes this line throw NullPointerException.
        puzzleDaoConfig = daoConfigMap.get(PuzzleDao.class).clone();
        puzzleDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs carry an initialized identity scope.
        puzzleDao = new PuzzleDao(puzzleDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);

        registerDao(Puzzle.class, puzzleDao);
        registerDao(Category.class, categoryDao);
    }

    /**
     * Empties the cached entity identities of both DAOs; rows in the database are untouched.
     */
    public void clear() {
        puzzleDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
    }

    public PuzzleDao getPuzzleDao() {
        return puzzleDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }
}
