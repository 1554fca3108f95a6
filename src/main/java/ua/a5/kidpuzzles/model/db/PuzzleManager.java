/*
 * Puzzle storage as a singleton over the shared PuzzleDao from CoreDataManager. Queries filter by
 * category id or by the favourite flag, or order by category. Writes cover a single upsert, batch
 * insert, delete and clear. JSON import goes through the inherited parseJson, which calls add for
 * each object and then addAllEntities with the full batch.
 */
package ua.a5.kidpuzzles.model.db;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ua.a5.kidpuzzles.dao.Puzzle;
import ua.a5.kidpuzzles.dao.PuzzleDao;

public class PuzzleManager extends BaseEntityManager {

    private static PuzzleManager _instance;

    public static PuzzleManager instance() {
        if (_instance == null) {
            _instance = new PuzzleManager();
        }

        return _instance;
    }

    private PuzzleDao puzzleDao;

    private PuzzleManager () {
        this.puzzleDao = CoreDataManager.instance().puzzleDao;
    }

    public Puzzle findById (Long id) {
        return puzzleDao.load(id);
    }

    /**
     * Lists rows whose category id equals the argument; countAllByCategory builds the same
     * condition but counts the rows instead.
     */
    public List<Puzzle> findByCategory (Long category_id) {
        return puzzleDao.queryBuilder().
            where(PuzzleDao.Properties.Category_id.eq(category_id)).
            list();
    }

    public List<Puzzle> findAll() {
        return puzzleDao.loadAll();
    }

    public List<Puzzle> findAllOrderedByCategory() {
        return puzzleDao.queryBuilder().orderAsc(PuzzleDao.Properties.Category_id).list();
    }

    public long countAllByCategory (Long category_id) {
        return puzzleDao.queryBuilder().
            where(PuzzleDao.Properties.Category_id.eq(category_id)).
            count();
    }

    public long saveOrUpdate (Puzzle puzzle) {
        // insertOrReplace returns the row id and overwrites an existing row that has the same key.
        return puzzleDao.insertOrReplace(puzzle);
    }

    public void saveCollection (List<Puzzle> puzzles) {
        puzzleDao.insertInTx(puzzles);
    }

    public void delete (Puzzle puzzle) {
        puzzleDao.delete(puzzle);
    }

    public List<Puzzle> findAllFavourites() {
        return puzzleDao.queryBuilder().
            where(PuzzleDao.Properties.Is_favorite.eq(true)).
            list();
    }

    public void deleteAll() {
        puzzleDao.deleteAll();
    }

    public long countAll () {
        return puzzleDao.count();
    }

    public Object add(JSONObject jsonObject) {
        Puzzle puzzle = new Puzzle();
        // Missing keys fall back to defaults instead of throwing, so every element yields a
        // Puzzle.
        puzzle.setCategory_id(jsonObject.optLong("category_id"));
        puzzle.setBody(jsonObject.optString("body"));
        puzzle.setAnswer(jsonObject.optString("answer"));
        // Imported puzzles always start as non-favourites, because add never reads a favourite
        // value from the JSON.
        puzzle.setIs_favorite(false);

        return puzzle;
    }

    public void addAllEntities(List<Object> objectList) {
        ArrayList<Puzzle> puzzleList = new ArrayList<Puzzle>();
        for (Object puzzleItem : objectList) {
            Puzzle puzzle = (Puzzle)puzzleItem;
            puzzleList.add(puzzle);
        }

        // All puzzles from one parsed file are inserted in a single transaction.
        puzzleDao.insertInTx(puzzleList);
    }
}
