/*
 * Reads and writes Category rows through the Dao that DbHelper caches, offering create-or-update,
 * a full listing and a single lookup by id. Errors while getting the Dao are printed in the
 * constructor and leave categoryDao null.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.Category;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class CategoryDao {
    private ConnectionSource connectionSource;
    private Dao<Category, Integer> categoryDao = null;

    public CategoryDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            categoryDao = dbHelper.getmCategoryDao();
            connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or updates, depending on whether the row's id already exists.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(Category category) throws SQLException {
        return categoryDao.createOrUpdate(category);
    }

    public List<Category> getAll() throws SQLException {
        return categoryDao.queryForAll();
    }

    /**
     * Returns the first row whose id column equals the argument, or null if there is none.
     */
    public Category getCategory(int id) throws SQLException {
        QueryBuilder<Category, Integer> queryBuilder = categoryDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }
}
