/*
 * Queries SubCategory rows through an ORMLite Dao obtained once from DbHelper in the constructor.
 * Lookups filter on the id column or the category_id column. The list forms return every match, or
 * an empty list when there is none; the single form returns the first match or null. A
 * SQLException from a query is left to the caller.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.SubCategory;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SubCategoryDao {

    private Dao<SubCategory, Integer> subCategoryDao;
    private ConnectionSource connectionSource;

    public SubCategoryDao(Context context){
        DbManager db = new DbManager();
        DbHelper helper = db.getHelper(context);
        // If the helper throws, the stack trace is printed and the object is still created.
        try {
            subCategoryDao = helper.getmSubCategoryDao();
            connectionSource = helper.getConnectionSource();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(SubCategory subCategory) throws SQLException {
        return subCategoryDao.createOrUpdate(subCategory);
    }


    public List<SubCategory> getAll() throws SQLException {
        return subCategoryDao.queryForAll();
    }

    /**
     * Uses the same filter as getSubCategoryByID but returns all matching rows as a list instead
     * of only the first one.
     */
    public List<SubCategory> getSubCategory(int subCategoryId) throws SQLException {
        QueryBuilder<SubCategory, Integer> queryBuilder = subCategoryDao.queryBuilder();
        queryBuilder.where().eq("id",subCategoryId);
        return queryBuilder.query();
    }

    public SubCategory getSubCategoryByID(int subCategoryId) throws SQLException {
        QueryBuilder<SubCategory, Integer> queryBuilder = subCategoryDao.queryBuilder();
        queryBuilder.where().eq("id",subCategoryId);
        return queryBuilder.queryForFirst();
    }


    /**
     * Gives the rows whose category_id equals the argument: for example, 5 yields every row with
     * category_id 5, in the order the database returns them.
     */
    public List<SubCategory> getSubCategoryByCategoryID(int category_id) throws SQLException {
        QueryBuilder<SubCategory, Integer> queryBuilder = subCategoryDao.queryBuilder();
        Where<SubCategory, Integer> whereBuilder = queryBuilder.where();
        whereBuilder.eq("category_id", category_id);
        return queryBuilder.query();
    }
}
