/*
 * Wraps the ORMLite Dao for CartPack rows, with lookups and deletes by row id, product id, pack
 * id, or the pair of product and pack. The constructor gets a DbHelper through DbManager and takes
 * both the Dao and the connection source from it. If that throws SQLException, the error is only
 * printed and both fields stay null. Each query method builds a fresh QueryBuilder or
 * DeleteBuilder, adds equality clauses on column names and runs it, passing any SQLException on to
 * the caller.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.CartPack;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class CartPackDao {
    private ConnectionSource connectionSource;
    private Dao<CartPack, Integer> cartPackDao;

    public CartPackDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            cartPackDao = dbHelper.getmCartPackDao();
            connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the row when its id is not in the table and otherwise updates it; the returned
     * status says which one happened.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(CartPack cartPack) throws SQLException {
        return cartPackDao.createOrUpdate(cartPack);
    }

    public List<CartPack> getAll() throws SQLException {
        return cartPackDao.queryForAll();
    }

    public CartPack getCartPackById(int id) throws SQLException {
        QueryBuilder<CartPack, Integer> queryBuilder = cartPackDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        // queryForFirst returns null when no row has this id.
        return queryBuilder.queryForFirst();
    }

    public List<CartPack> getCartPackByProductId(int id) throws SQLException {
        QueryBuilder<CartPack, Integer> queryBuilder = cartPackDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("product_id", id);

        return queryBuilder.query();
    }

    public List<CartPack> getCartPackByPackId(int id) throws SQLException {
        QueryBuilder<CartPack, Integer> queryBuilder = cartPackDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("pack_id", id);

        return queryBuilder.query();
    }

    /**
     * Finds the first row that matches both ids. The two eq clauses are joined by and(2) into
     * product_id = ? AND pack_id = ?, and the method returns null when no row matches.
     */
    public CartPack getCartPackByProductIdAndPackId(int productId, int packId) throws SQLException {
        QueryBuilder<CartPack, Integer> queryBuilder = cartPackDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("product_id", productId);
        where.eq("pack_id", packId);
        where.and(2);

        return queryBuilder.queryForFirst();
    }

    /**
     * Returns the number of rows the delete removed, which is 0 when the id is absent.
     */
    public int deleteCartPackById(int id) throws SQLException {
        DeleteBuilder<CartPack, Integer> deleteBuilder = cartPackDao.deleteBuilder();
        Where where = deleteBuilder.where();
        where.eq("id", id);

        return deleteBuilder.delete();
    }

    /**
     * Removes every CartPack row for the product, whatever its pack.
     */
    public int deleteCartPackByProductId(int id) throws SQLException {
        DeleteBuilder<CartPack, Integer> deleteBuilder = cartPackDao.deleteBuilder();
        Where where = deleteBuilder.where();
        where.eq("product_id", id);

        return deleteBuilder.delete();
    }

    /**
     * Deletes only the rows that match both ids, using the same and(2) join as the lookup above.
     */
    public int deleteCartPackByProductIdAndPackId(int productId, int packId) throws SQLException {
        DeleteBuilder<CartPack, Integer> deleteBuilder = cartPackDao.deleteBuilder();
        Where where = deleteBuilder.where();
        where.eq("product_id", productId);
        where.eq("pack_id", packId);
        where.and(2);

        return deleteBuilder.delete();
    }

    /**
     * Empties the whole CartPack table through the stored connection source instead of the Dao,
     * and returns the row count it reports.
     */
    public int deleteAll() throws SQLException {
        return TableUtils.clearTable(connectionSource, CartPack.class);
    }
}
