/*
 * Gives create-or-update, read-all, lookup by id, delete by id and table clearing for CartProduct
 * rows, through an ORMLite Dao taken from DbHelper in the constructor. A SQLException in the
 * constructor is printed and leaves the fields null. Every later method passes its SQLException on
 * to the caller.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.CartProduct;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class CartProductDao {
    private ConnectionSource connectionSource;
    private Dao<CartProduct, Integer> cartProductDao;

    public CartProductDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            cartProductDao = dbHelper.getmCartProductDao();
            connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(CartProduct cartProduct) throws SQLException {
        return cartProductDao.createOrUpdate(cartProduct);
    }

    public List<CartProduct> getAll() throws SQLException {
        return cartProductDao.queryForAll();
    }

    /**
     * Returns null when no row has the given id.
     */
    public CartProduct getCartProduct(int id) throws SQLException {
        QueryBuilder<CartProduct, Integer> queryBuilder = cartProductDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }

    /**
     * Returns how many rows were deleted, so 0 means the id was not present.
     */
    public int deleteCartProduct(int id) throws SQLException {
        DeleteBuilder<CartProduct, Integer> deleteBuilder = cartProductDao.deleteBuilder();
        Where where = deleteBuilder.where();
        where.eq("id", id);

        return deleteBuilder.delete();
    }

    /**
     * Clears the table through TableUtils, using the connection source stored by the constructor.
     */
    public int deleteAll() throws SQLException {
        return TableUtils.clearTable(connectionSource, CartProduct.class);
    }
}
