/*
 * Category storage as a singleton that reuses the shared CategoryDao from CoreDataManager.
 * Lookups, name-ordered listing, counting and clearing go straight to the DAO. JSON import arrives
 * through the inherited parseJson, which calls add for each object and then addAllEntities once
 * with the full batch.
 */
package ua.a5.kidpuzzles.model.db;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ua.a5.kidpuzzles.dao.Category;
import ua.a5.kidpuzzles.dao.CategoryDao;

public class CategoryManager extends BaseEntityManager {

    private static CategoryManager _instance;

    public static CategoryManager instance() {
        if (_instance == null) {
            _instance = new CategoryManager();
        }

        return _instance;
    }

    private CategoryDao categoryDao;

    private CategoryManager () {
        this.categoryDao = CoreDataManager.instance().categoryDao;
    }

    public Category findById (Long id) {
        return categoryDao.load(id);
    }

    public List<Category> findAll() {
        return categoryDao.loadAll();
    }

    public List<Category> findAllOrderedByName() {
        return categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Category_name).list();
    }

    public void deleteAll() {
        categoryDao.deleteAll();
    }

    public long countAll () {
        return categoryDao.count();
    }

    public Object add(JSONObject jsonObject) {
        Category category = new Category();
        // optLong and optString return defaults instead of throwing when a key is missing, so an
        // incomplete object still yields a Category.
        category.setCategory_id(jsonObject.optLong("category_id"));
        category.setCategory_name(jsonObject.optString("category_name"));

        return category;
    }

    public void addAllEntities(List<Object> objectList) {
        ArrayList<Category> categoryList = new ArrayList<>();
        for (Object object : objectList) {
            // The cast holds for batches built by parseJSONReceived, because this class's add
            // returns only Category objects.
            Category category = (Category)object;
            categoryList.add(category);
        }

        // insertInTx writes the whole batch in one transaction.
        categoryDao.insertInTx(categoryList);
    }
}
