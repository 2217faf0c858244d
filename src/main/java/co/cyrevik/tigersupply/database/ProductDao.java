/*
 * Reads Product rows by id or by place in the category tree. The tree lookups return only rows
 * whose is_active column is true. The list methods sort by id or name, ascending. The methods
 * ending in Last sort by id descending and take the first row, which gives the active product with
 * the highest id. Each lookup builds a new QueryBuilder and passes any SQLException to the caller.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.Product;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ProductDao {
    private ConnectionSource connectionSource;
    private Dao<Product, Integer> productDao;

    public ProductDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            productDao = dbHelper.getmProductDao();
            connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(Product product) throws SQLException {
        return productDao.createOrUpdate(product);
    }

    public List<Product> getAll() throws SQLException {
        return productDao.queryForAll();
    }

    public Product getProduct(int id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }

    /**
     * Joins category_id = ? AND is_active = true with and(2) and sorts by id, ascending.
     */
    public List<Product> getProductByCategoryId(Integer id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("category_id", id);
        where.eq("is_active", true);
        where.and(2);

        queryBuilder.orderBy("id", true);
        return queryBuilder.query();
    }

    /**
     * Returns the active products of the sub-category, sorted by name, ascending.
     */
    public List<Product> getProductBySubCategoryID(Integer id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("sub_category_id", id);
        where.eq("is_active", true);
        where.and(2);

        queryBuilder.orderBy("name", true);
        return queryBuilder.query();
    }

    /**
     * orderBy belongs to the QueryBuilder, not the Where, so calling it before and(2) does not
     * change how the clauses are joined. With active ids 3, 7 and 9, this returns the product with
     * id 9, or null if there is none.
     */
    public Product getProductBySubCategoryIDByLast(Integer id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("sub_category_id", id);
        where.eq("is_active", true);

        queryBuilder.orderBy("id", false);
        where.and(2);

        return queryBuilder.queryForFirst();
    }

    /**
     * Works like the sub-category list but filters on sub_sub_category_id.
     */
    public List<Product> getProductBySubSubCategoryID(Integer id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("sub_sub_category_id", id);
        where.eq("is_active", true);
        where.and(2);

        queryBuilder.orderBy("name", true);
        return queryBuilder.query();
    }

    /**
     * Returns the active product with the highest id in the sub-sub-category, or null.
     */
    public Product getProductBySubSubCategoryIDLast(Integer id) throws SQLException {
        QueryBuilder<Product, Integer> queryBuilder = productDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("sub_sub_category_id", id);
        where.eq("is_active", true);

        queryBuilder.orderBy("id", false);
        where.and(2);

        return queryBuilder.queryForFirst();
    }
}
