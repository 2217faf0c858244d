/*
 * Stores and reads RecentProduct rows through the ORMLite Dao and connection source that the
 * constructor takes from DbHelper. Its methods insert or update one row, list all rows, fetch one
 * row by its id column, or empty the table.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.RecentProduct;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class RecentProductDao {
    private Dao<RecentProduct, Integer> recentProductDao;
    private ConnectionSource connectionSource;

    public RecentProductDao(Context context){
        DbManager db = new DbManager();
        DbHelper helper = db.getHelper(context);
        try {
            recentProductDao = helper.getmRecentProductDao();
            connectionSource = helper.getConnectionSource();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao.CreateOrUpdateStatus createOrUpdate(RecentProduct recentProduct) throws SQLException {
        return recentProductDao.createOrUpdate(recentProduct);
    }


    public List<RecentProduct> getAll() throws SQLException {
        return recentProductDao.queryForAll();
    }

    /**
     * The argument is matched against the id column, and the first match comes back, or null when
     * there is none.
     */
    public RecentProduct getRecentProduct(int productId) throws SQLException {
        QueryBuilder<RecentProduct, Integer> queryBuilder = recentProductDao.queryBuilder();
        queryBuilder.where().eq("id",productId);
        return queryBuilder.queryForFirst();
    }

    /**
     * clearTable deletes every row but keeps the table, using the connection source stored by the
     * constructor; the result is the row count ORMLite reports.
     */
    public int deleteAll() throws SQLException {
        return TableUtils.clearTable(connectionSource, RecentProduct.class);
    }
}
