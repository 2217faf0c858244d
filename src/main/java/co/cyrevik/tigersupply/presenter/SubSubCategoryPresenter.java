/*
 * Fetches one sub-sub-category page with its products, shows it, and caches it in local tables
 * from which it can be rebuilt. attachView must run first, because it stores the view and builds
 * the DAOs. LoadSubSubCategory parses the response into a SubSubCategory, passes it to the view
 * and hands it to SaveContent, which runs saveToTable in the background. LoadDatabase starts
 * LoadContent, whose background step LoadFromTable reads the row, its products and their packs,
 * image URLs and parent objects. The result goes to databaseContent.
 */
package co.cyrevik.tigersupply.presenter;

import android.os.AsyncTask;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.data.model.SubSubCategory;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.SubSubCategoryMVPView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubSubCategoryPresenter implements BasePresenter<SubSubCategoryMVPView> {

    /**
     * Null before attachView and after detachView; the Rx callbacks and the tasks check it before
     * use.
     */
    private SubSubCategoryMVPView mMVPView;

    /**
     * Only one request runs at a time: each LoadSubSubCategory call cancels the one stored here.
     */
    private Subscription subscription;

    /**
     * Built in attachView from the view's context; both the load path and the save path need them.
     */
    ProductDao productDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    CategoryDao categoryDao;

    PackDao packDao;
    ProductPackDao productPackDao;

    GalleryDao galleryDao;

    @Override
    public void attachView(SubSubCategoryMVPView mvpView) {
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
        // The view is nulled before the cancel, so any task still running finds no view.
        mMVPView = null;
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Looks up the stored copy by sub-sub-category id; an unknown id leaves the view unchanged.
     */
    public void LoadDatabase(Integer id) {
        new LoadContent().execute(id);
    }

    /**
     * page 1 replaces the view's content and any higher page is appended; a new call cancels the
     * request in flight.
     */
    public void LoadSubSubCategory(final Integer page, String filter) {

        if (subscription != null) subscription.unsubscribe();
        // Needs an attached view; this call has no null check.
        mMVPView.showProgress();

        // The network work runs on the io scheduler, and onNext and onError are delivered on the
        // main thread.
        subscription = App.get().getDataManager().GetSubSubCategory(page, filter).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView == null)
                            return;

                        if (e instanceof RetrofitError) {
                            RetrofitError error = (RetrofitError) e;
                            LogUtils.e(error.getMessage());
                            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                mMVPView.showMessage(0);
                            } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                // A 401 goes to the app bus. Every other failure shows message
                                // 0.
                                if (error.getResponse().code() == 400) {
                                    mMVPView.showMessage(0);
                                } else if (error.getResponse().code() == 401) {
                                    App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                } else {
                                    mMVPView.showMessage(0);
                                }
                            } else {
                                mMVPView.showMessage(0);
                            }
                        } else {
                            mMVPView.showMessage(0);
                        }

                    }

                    @Override
                    public void onNext(ResponseBody r) {
                        // The body is logged even when the view is gone, but nothing else happens
                        // in that case.
                        LogUtils.d(r);
                        if (mMVPView == null)
                            return;

                        SubSubCategory response = null;

                        try {
                            // An IOException while reading the body leaves response null, and the
                            // view then shows message 0.
                            response = new Gson().fromJson(r.string(), SubSubCategory.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        if (response != null) {
                            // Saving runs alongside the view update; the view does not wait for
                            // the write to finish.
                            new SaveContent().execute(response);
                            if (page == 1) {
                                mMVPView.refreshContent(response);
                            } else {
                                mMVPView.addContent(response);
                            }
                        } else {
                            mMVPView.showMessage(0);

                        }


                    }
                });
    }


    /**
     * Reads from the tables in the background; a null result or a detached view means
     * databaseContent is not called.
     */
    public class LoadContent extends AsyncTask<Integer, Void, SubSubCategory> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (mMVPView != null)
                mMVPView.showProgress();
        }

        @Override
        protected SubSubCategory doInBackground(Integer... params) {

            return LoadFromTable(params[0]);
        }

        @Override
        protected void onPostExecute(SubSubCategory subSubCategory) {
            super.onPostExecute(subSubCategory);

            if (mMVPView != null && subSubCategory != null)
                mMVPView.databaseContent(subSubCategory);

        }
    }

    /**
     * Writes the parsed object off the main thread and reports nothing back to the view.
     */
    public class SaveContent extends AsyncTask<SubSubCategory, Void, Void> {
        @Override
        protected Void doInBackground(SubSubCategory... params) {

            saveToTable(params[0]);

            return null;

        }
    }

    /**
     * Returns null if the sub-sub-category row is missing. After a SQLException it returns the row
     * as read, without the product list being set.
     */
    private SubSubCategory LoadFromTable(Integer subsub_category_id) {
        SubSubCategory subSubCategory = null;
        try {
            subSubCategory =  subSubCategoryDao.getSubSubCategoryByID(subsub_category_id);

            if(subSubCategory == null)
                return null;


            // Every product stored under this sub-sub-category is rebuilt in place, inside the
            // list the DAO returned.
            List<Product> productList = productDao.getProductBySubSubCategoryID(subSubCategory.getId());

            for(int i =0 ; i < productList.size(); i++){
                // Packs come back through the link table, one getPack lookup per link.
                List<ProductPack> productPackList = productPackDao.getProductPackByProductId(productList.get(i).getId());
                List<Pack> productPacks = new ArrayList<>();
                for(ProductPack productPack : productPackList){
                    Pack pack = packDao.getPack(productPack.getPack_id());
                    productPacks.add(pack);
                }
                productList.get(i).setPackList(productPacks);

                List<Gallery> galleryList = new ArrayList<>();
                galleryList = galleryDao.getGalleryByProductId(productList.get(i).getId());

                List<String> URLs = new ArrayList<>();
                for(Gallery gallery : galleryList){
                    URLs.add(gallery.getUrl());
                }

                productList.get(i).setImgURList(URLs);
                productList.get(i).setGalleryList(galleryList);


                // Every product gets the category of the sub-sub-category itself, not one looked
                // up from the product's own category id.
                productList.get(i).setCategory(categoryDao.getCategory(subSubCategory.getCategory_id()));
                // The other two parents are re-attached only when the product row holds their ids.
                if(productList.get(i).getSub_category_id() != null)
                productList.get(i).setSub_category(subCategoryDao.getSubCategoryByID(productList.get(i).getSub_category_id()));

                if(productList.get(i).getSub_sub_category_id() != null)
                productList.get(i).setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(productList.get(i).getSub_sub_category_id()));


            }

            subSubCategory.setProducts(productList);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return subSubCategory;

    }

    /**
     * Writes the row, then each product with its pack links and image URLs replaced. Each product
     * must carry a category object, because its id is copied unconditionally.
     */
    private void saveToTable(SubSubCategory subSubCategory) {
        try {

            subSubCategory.setCategory_id(subSubCategory.getCategory_id());
            subSubCategory.setSub_category_id(subSubCategory.getSub_category_id());

            subSubCategoryDao.createOrUpdate(subSubCategory);

            for (Product product : subSubCategory.getProducts()) {

                product.setCategory_id(product.getCategory().getId());

                if(product.getSub_category() != null){
                    product.setSub_category_id(product.getSub_category().getId());
                }

                if(product.getSub_sub_category() != null){
                    product.setSub_sub_category_id(product.getSub_sub_category().getId());
                }

                productDao.createOrUpdate(product);
                //update list of pack
                productPackDao.deleteProductPackByProductId(product.getId());
                // Old links are removed first, so the stored links match the incoming pack list:
                // packs A and B arriving where A, B and C were linked leave 2 links.
                for(Pack pack : product.getPackList()){
                    ProductPack productPack = new ProductPack().setPack_id(pack.getId()).setProduct_id(product.getId());
                    productPackDao.createOrUpdate(productPack);
                    packDao.createOrUpdate(pack);
                }
                //Update URL
                galleryDao.deleteGalleryByProductId(product.getId());
                // Image URLs are replaced the same way, with one Gallery row per URL.
                for(String url : product.getImgURList()){
                    Gallery gallery = new Gallery().setProduct_id(product.getId()).setUrl(url);
                    galleryDao.createOrUpdate(gallery);
                }

            }


        } catch (SQLException e) {
            // The try wraps the loop, so one failing write skips the remaining products.
            e.printStackTrace();
        }
    }

}
