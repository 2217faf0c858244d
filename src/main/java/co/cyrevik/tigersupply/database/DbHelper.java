/*
 * Opens the tiger_supply.db SQLite database through ORMLite and hands out one Dao per entity
 * class. onCreate builds all ten tables when the database file is first created. Each getter
 * fetches its Dao on the first call and keeps it in a field, so repeated calls on the same helper
 * return the same object. close releases the helper and clears every cached Dao, so a getter
 * called after close fetches a new one. CartPackDao, ProductDao and the other wrappers get their
 * Dao and connection source from this helper.
 */
package co.cyrevik.tigersupply.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.data.model.RecentProduct;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.data.model.SubSubCategory;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "tiger_supply.db";
    /**
     * This number is passed to the open helper. Raising it makes the platform call onUpgrade with
     * the old and new numbers on devices that hold the earlier file.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Each Dao field starts null, is filled lazily by its getter, and is cleared again by close.
     */
    private Dao<Category, Integer> mCategoryDao = null;
    private Dao<SubCategory, Integer> mSubCategoryDao = null;
    private Dao<SubSubCategory, Integer> mSubSubCategoryDao = null;
    private Dao<Product, Integer> mProductDao = null;
    private Dao<Pack, Integer> mPackDao = null;
    private Dao<ProductPack, Integer> mProductPackDao = null;
    private Dao<Gallery, Integer> mGalleryDao = null;
    private Dao<CartProduct, Integer> mCartProductDao = null;
    private Dao<CartPack, Integer> mCartPackDao = null;
    private Dao<RecentProduct, Integer> mRecentProductDao = null;

    Context mContext;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * All tables are created inside one try block. A SQLException on one table skips the tables
     * after it and is only printed, which leaves a partial schema.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, SubCategory.class);
            TableUtils.createTable(connectionSource, SubSubCategory.class);
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, Pack.class);
            TableUtils.createTable(connectionSource, ProductPack.class);
            TableUtils.createTable(connectionSource, Gallery.class);
            TableUtils.createTable(connectionSource, CartProduct.class);
            TableUtils.createTable(connectionSource, CartPack.class);
            TableUtils.createTable(connectionSource, RecentProduct.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs when DATABASE_VERSION is higher than the stored version. The body is empty, so existing
     * tables keep their old columns after such a raise.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /**
     * super.close runs first to close the connection source, and then the cached Dao fields are
     * set to null so that none outlives the open helper.
     */
    @Override
    public void close() {
        super.close();
        mCategoryDao = null;
        mSubCategoryDao = null;
        mSubSubCategoryDao = null;
        mProductDao = null;
        mPackDao = null;
        mProductPackDao = null;
        mCartProductDao = null;
        mCartPackDao = null;
        mGalleryDao = null;
        mRecentProductDao = null;
    }

    /**
     * All ten getters follow this lazy pattern. The first call asks getDao for the class and
     * stores the result. getDao may throw SQLException, which passes to the caller and leaves the
     * field null.
     */
    public Dao<Category, Integer> getmCategoryDao() throws SQLException {
        if (mCategoryDao == null) {
            mCategoryDao = getDao(Category.class);
        }
        return mCategoryDao;
    }

    public Dao<SubCategory, Integer> getmSubCategoryDao() throws SQLException {
        if (mSubCategoryDao == null) {
            mSubCategoryDao = getDao(SubCategory.class);
        }
        return mSubCategoryDao;
    }

    public Dao<SubSubCategory, Integer> getmSubSubCategoryDao() throws SQLException {
        if (mSubSubCategoryDao == null) {
            mSubSubCategoryDao = getDao(SubSubCategory.class);
        }
        return mSubSubCategoryDao;
    }

    public Dao<Product, Integer> getmProductDao() throws SQLException {
        if (mProductDao == null) {
            mProductDao = getDao(Product.class);
        }
        return mProductDao;
    }

    public Dao<Pack, Integer> getmPackDao() throws SQLException {
        if (mPackDao == null) {
            mPackDao = getDao(Pack.class);
        }
        return mPackDao;
    }

    public Dao<ProductPack, Integer> getmProductPackDao() throws SQLException {
        if (mProductPackDao == null) {
            mProductPackDao = getDao(ProductPack.class);
        }
        return mProductPackDao;
    }

    public Dao<Gallery, Integer> getmGalleryDao() throws SQLException {
        if (mGalleryDao == null) {
            mGalleryDao = getDao(Gallery.class);
        }
        return mGalleryDao;
    }

    public Dao<CartProduct, Integer> getmCartProductDao() throws SQLException {
        if (mCartProductDao == null) {
            mCartProductDao = getDao(CartProduct.class);
        }
        return mCartProductDao;
    }

    public Dao<CartPack, Integer> getmCartPackDao() throws SQLException {
        if (mCartPackDao == null) {
            mCartPackDao = getDao(CartPack.class);
        }
        return mCartPackDao;
    }

    public Dao<RecentProduct, Integer> getmRecentProductDao() throws SQLException {
        if (mRecentProductDao == null) {
            mRecentProductDao = getDao(RecentProduct.class);
        }
        return mRecentProductDao;
    }
}
