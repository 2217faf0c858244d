/*
 * Stores and reads product gallery rows through the Gallery Dao taken from DbHelper, with lookups
 * by row id or product id and a bulk delete by product id. The constructor prints and swallows a
 * SQLException from the helper, which leaves the fields null.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;

import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Pack;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class GalleryDao {
    private ConnectionSource connectionSource;
    private Dao<Gallery, Integer> galleryDao;
    private static PreparedQuery<Pack> sPacksForProductQuery;

    public GalleryDao(Context context) {
        DbManager dbManager = new DbManager();
        DbHelper dbHelper = dbManager.getHelper(context);
        try {
            this.galleryDao = dbHelper.getmGalleryDao();
            this.connectionSource = dbHelper.getConnectionSource();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the row if its id is new and otherwise updates it.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(Gallery gallery) throws SQLException {
        return galleryDao.createOrUpdate(gallery);
    }

    public List<Gallery> getAll() throws SQLException {
        return galleryDao.queryForAll();
    }

    /**
     * Returns null when no row has this id.
     */
    public Gallery getGallery(int id) throws SQLException {
        QueryBuilder<Gallery, Integer> queryBuilder = galleryDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("id", id);

        return queryBuilder.queryForFirst();
    }

    /**
     * Returns every gallery row for the product, or an empty list when there are none.
     */
    public List<Gallery> getGalleryByProductId(int id) throws SQLException {
        QueryBuilder<Gallery, Integer> queryBuilder = galleryDao.queryBuilder();
        Where where = queryBuilder.where();
        where.eq("product_id", id);

        return queryBuilder.query();
    }

    /**
     * Deletes all gallery rows of the product and returns how many were removed.
     */
    public int deleteGalleryByProductId(int id) throws SQLException {
        DeleteBuilder<Gallery, Integer> deleteBuilder = galleryDao.deleteBuilder();
        Where where = deleteBuilder.where();
        where.eq("product_id", id);

        return deleteBuilder.delete();
    }
}
