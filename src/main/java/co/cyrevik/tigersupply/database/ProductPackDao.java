/*
 * Reads and writes ProductPack rows through an ORMLite Dao taken from the app's DbHelper. The
 * constructor fetches the Dao once. Each method then builds its own query or delete on it,
 * filtering on the id, product_id or pack_id column, and lets SQLException reach the caller.
 * Single-row lookups return the first match or null; list lookups return an empty list when
 * nothing matches.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.ProductPack;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ProductPackDao {

    private Dao<ProductPack, Integer> productPackDao;
    private ConnectionSource connectionSource;

    public ProductPackDao (Context context){
        DbManager db = new DbManager();
        DbHelper helper = db.getHelper(context);
        // If the helper throws a SQLException, it is printed here and not rethrown, so
        // construction itself does not fail on it.
        try {
            productPackDao = helper.getmProductPackDao();
            connectionSource = helper.getConnectionSource();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ORMLite inserts the row when its id is not stored yet and updates it otherwise; the returned
     * status says which happened and how many rows changed.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(ProductPack productPack) throws SQLException {
        return productPackDao.createOrUpdate(productPack);
    }


    public List<ProductPack> getAll() throws SQLException {
        return productPackDao.queryForAll();
    }

    public ProductPack getProductPack(int productPackId) throws SQLException {
        QueryBuilder<ProductPack, Integer> queryBuilder = productPackDao.queryBuilder();
        queryBuilder.where().eq("id",productPackId);
        return queryBuilder.queryForFirst();
    }

    public List<ProductPack> getProductPackByProductId(int productId) throws SQLException {
        QueryBuilder<ProductPack, Integer> queryBuilder = productPackDao.queryBuilder();
        queryBuilder.where().eq("product_id", productId);
        return queryBuilder.query();
    }

    public int deleteProductPackByProductId(int productId) throws SQLException {
        DeleteBuilder<ProductPack, Integer> deleteBuilder = productPackDao.deleteBuilder();
        deleteBuilder.where().eq("product_id", productId);
        // Returns the number of rows removed, which is 0 when the product had no packs.
        return deleteBuilder.delete();
    }

    public ProductPack getProductPackByPackId(int packId) throws SQLException {
        QueryBuilder<ProductPack, Integer> queryBuilder = productPackDao.queryBuilder();
        queryBuilder.where().eq("pack_id", packId);
        // Only the first row with this pack id comes back, even when several rows carry it.
        return queryBuilder.queryForFirst();
    }

    public ProductPack getProductPackByPackIdAndProductId(int packId, int productId) throws SQLException {
        QueryBuilder<ProductPack, Integer> queryBuilder = productPackDao.queryBuilder();
        Where<ProductPack, Integer> where = queryBuilder.where();
        where.eq("pack_id", packId);
        where.eq("product_id", productId);
        where.and(2);
        return queryBuilder.queryForFirst();
    }

}
