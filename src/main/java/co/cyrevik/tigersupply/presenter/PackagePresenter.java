/*
 * Loads one product from the local database on a background thread and hands it to the attached
 * packages view, and passes cart additions to the app's data manager. LoadDatabase starts a
 * LoadContent task, which calls LoadFromTable off the main thread. LoadFromTable starts from the
 * product row and fills in its packs, gallery images and categories. attachView must run first,
 * because it builds the DAOs that LoadFromTable reads. The task checks mMVPView before each UI
 * call, so a view detached mid-load gets no callback.
 */
package co.cyrevik.tigersupply.presenter;

import android.os.AsyncTask;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.view.PackagesMVPView;

import com.apkfuns.logutils.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PackagePresenter implements BasePresenter<PackagesMVPView> {


    private PackagesMVPView mMVPView;
    CategoryDao categoryDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    ProductPackDao productPackDao;
    PackDao packDao;
    ProductDao productDao;
    GalleryDao galleryDao;



    /**
     * Builds every DAO from the view's context. detachView clears only the view reference and
     * keeps these DAOs.
     */
    @Override
    public void attachView(PackagesMVPView mvpView) {
        mMVPView = mvpView;
        categoryDao = new CategoryDao(mMVPView.getContext());
        subCategoryDao = new SubCategoryDao(mMVPView.getContext());
        subSubCategoryDao = new SubSubCategoryDao(mMVPView.getContext());
        productDao = new ProductDao(mMVPView.getContext());
        packDao = new PackDao(mMVPView.getContext());
        productPackDao = new ProductPackDao(mMVPView.getContext());
        galleryDao = new GalleryDao(mMVPView.getContext());

    }

    @Override
    public void detachView() {
        mMVPView = null;
    }


    /**
     * Each call starts a new, independent task, and earlier tasks are not cancelled. If two calls
     * overlap, both results reach showContent in whatever order they finish.
     */
    public void LoadDatabase(Integer ID) {

        new PackagePresenter.LoadContent().execute(ID);
    }

    public class LoadContent extends AsyncTask<Integer, Void, Product> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress indicator is up
            // before any database work begins.
            if (mMVPView!=null) mMVPView.showProgress();
        }

        @Override
        protected Product doInBackground(Integer... params) {
            LogUtils.i("Running");
            return LoadFromTable(params[0]);
        }

        @Override
        protected void onPostExecute(Product result) {
            super.onPostExecute(result);
            LogUtils.i("Post");
            // A null result means there was no product row, or getProduct itself threw. In that
            // case nothing is shown.
            if (mMVPView!=null&&result!=null) {

                mMVPView.showContent(result);
            }

        }

    }

    /**
     * Does nothing while no view is attached. Otherwise it stores the line through the data
     * manager, shows message code 1 and closes the view, in that order.
     */
    public void AddToCart(Product p,Pack product_pack,Integer quantity){
        if (mMVPView!=null){
           App.get().getDataManager().addToCart(p,product_pack,quantity);
           mMVPView.showMessage(1);
           mMVPView.exit();
        }
    }

    /**
     * Builds the full product with separate DAO lookups. For example, a product with two
     * ProductPack rows gets a two-element packList, in the order the link rows were returned.
     */
    private Product LoadFromTable(Integer productID) {

        Product product=null;

        try {
            // Load From Database
           product =productDao.getProduct(productID);

            // Stops before any follow-up lookups when the id has no row, and returns null.
            if (product==null) return product;

            List<ProductPack> productPacks = productPackDao.getProductPackByProductId(product.getId());

            List<Pack> packList = new ArrayList<Pack>();

            // Each link row only carries a pack id, so every pack needs its own lookup.
            for (ProductPack p:productPacks){
                Pack pack = packDao.getPack(p.getPack_id());
               packList.add(pack);
            }

            product.setPackList(packList);

            // The gallery rows are read once and stored twice on the product: as plain URL strings
            // and as the full Gallery objects.
            List<String> imgURList = new ArrayList<String>();
            List<Gallery> glist = galleryDao.getGalleryByProductId(product.getId());
            for (Gallery g:glist){
              imgURList.add(g.getUrl());
            }
            product.setImgURList(imgURList);
            product.setGalleryList(glist);



            // The category is always looked up. The sub and sub-sub categories are looked up only
            // when their ids are set, so a product without them keeps those fields unset.
            product.setCategory(categoryDao.getCategory(product.getCategory_id()));
            if (product.getSub_category_id()!=null) product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));
            if (product.getSub_sub_category_id()!=null) product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));

            LogUtils.e(product);

        } catch (SQLException e) {
            // The exception is only printed. Whatever the product held before the failing query is
            // still returned, so a partly filled product can reach the view.
            e.printStackTrace();
        }

        return product;
    }

}
