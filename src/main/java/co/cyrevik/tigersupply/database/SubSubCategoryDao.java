/*
 * Queries SubSubCategory rows through an ORMLite Dao fetched from DbHelper at construction. Rows
 * can be found by their id, by category_id or by sub_category_id, so callers can list entries
 * under either parent column. Each query is built fresh on every call, and any SQLException goes
 * to the caller. The single-row lookup returns null when nothing matches; the list lookups return
 * an empty list.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.SubSubCategory;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SubSubCategoryDao {

    private Dao<SubSubCategory, Integer> subSubCategoryDao;
    private ConnectionSource connectionSource;

    public SubSubCategoryDao(Context context){
        DbManager db = new DbManager();
        DbHelper helper = db.getHelper(context);
        try {
            subSubCategoryDao = helper.getmSubSubCategoryDao();
            connectionSource = helper.getConnectionSource();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts when the row's id is not stored yet and updates the row otherwise.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(SubSubCategory subSubCategory) throws SQLException {
        return subSubCategoryDao.createOrUpdate(subSubCategory);
    }


    public List<SubSubCategory> getAll() throws SQLException {
        return subSubCategoryDao.queryForAll();
    }

    /**
     * The list form of the id lookup: it returns all rows whose id matches, or an empty list when
     * none do.
     */
    public List<SubSubCategory> getSubSubCategory(int subSubCategoryId) throws SQLException {
        QueryBuilder<SubSubCategory, Integer> queryBuilder = subSubCategoryDao.queryBuilder();
        queryBuilder.where().eq("id",subSubCategoryId);
        return queryBuilder.query();
    }

    /**
     * Returns null when no row has this id.
     */
    public SubSubCategory getSubSubCategoryByID(int subSubCategoryId) throws SQLException {
        QueryBuilder<SubSubCategory, Integer> queryBuilder = subSubCategoryDao.queryBuilder();
        queryBuilder.where().eq("id",subSubCategoryId);
        return queryBuilder.queryForFirst();
    }


    public List<SubSubCategory> getSubSubCategoryByCategoryID(int category_id) throws SQLException {
        QueryBuilder<SubSubCategory, Integer> queryBuilder = subSubCategoryDao.queryBuilder();
        Where<SubSubCategory, Integer> whereBuilder = queryBuilder.where();
        whereBuilder.eq("category_id", category_id);
        return queryBuilder.query();
    }

    /**
     * Filters on sub_category_id alone and does not check category_id, so matching rows come back
     * whatever category they carry.
     */
    public List<SubSubCategory> getSubSubCategoryBySubCategoryID(int sub_category_id) throws SQLException {
        QueryBuilder<SubSubCategory, Integer> queryBuilder = subSubCategoryDao.queryBuilder();
        Where<SubSubCategory, Integer> whereBuilder = queryBuilder.where();
        whereBuilder.eq("sub_category_id", sub_category_id);
        return queryBuilder.query();
    }
}
