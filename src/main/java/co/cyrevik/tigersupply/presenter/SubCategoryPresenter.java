/*
 * Loads one sub-category page from the server, shows it, and copies it into local tables so it can
 * be rebuilt later without the network. attachView must run first, because it stores the view and
 * builds the DAOs that every other method uses. LoadSubCategory fetches the page through Rx,
 * parses the JSON into a ResponseSubCategory and hands it to the view. It also passes the object
 * to SaveContent, which calls saveToTable and saveProduct off the main thread. LoadDatabase goes
 * the other way: LoadContent calls LoadFromTable on a background thread and gives the rebuilt
 * object to the view's databaseContent.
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
import co.cyrevik.tigersupply.data.model.ResponseSubCategory;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.data.model.SubSubCategory;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.SubCategoryMVPView;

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

public class SubCategoryPresenter implements BasePresenter<SubCategoryMVPView> {

    /**
     * Null before attachView and after detachView; every asynchronous callback checks it before
     * touching the view.
     */
    private SubCategoryMVPView mMVPView;


    /**
     * Created in attachView from the view's context, so they are all null until then and no load
     * or save may start earlier.
     */
    ProductDao productDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    CategoryDao categoryDao;
    PackDao packDao;
    ProductPackDao productPackDao;
    GalleryDao galleryDao;

    /**
     * Holds the one network request in flight; LoadSubCategory replaces it and detachView cancels
     * it.
     */
    private Subscription subscription;


    @Override
    public void attachView(SubCategoryMVPView mvpView) {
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
        // Clearing the view first makes late results from the Rx callbacks and background tasks
        // fall through their null checks.
        mMVPView = null;
        if (subscription != null) subscription.unsubscribe();

    }


    /**
     * Reads the stored copy of sub-category id in the background; nothing reaches the view if that
     * id was never saved.
     */
    public void LoadDatabase(Integer id) {
        new LoadContent().execute(id);
    }


    /**
     * page 1 replaces the view's content and any later page is appended; filter goes to the data
     * manager unchanged.
     */
    public void LoadSubCategory(final Integer page, String filter) {


        // Cancelling the previous request keeps an older page's response from reaching the view
        // after this one has started.
        if (subscription != null) subscription.unsubscribe();
        // Needs an attached view; unlike the callbacks, this call does not check for null.
        mMVPView.showProgress();

        // subscribeOn runs the request on the io scheduler, while observeOn delivers onNext and
        // onError on the main thread.
        subscription = App.get().getDataManager().GetSubCategory(page, filter).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A view that was detached while the request ran gets no message.
                        if (mMVPView == null)
                            return;

                        if (e instanceof RetrofitError) {
                            RetrofitError error = (RetrofitError) e;
                            LogUtils.e(error.getMessage());
                            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                mMVPView.showMessage(0);
                            } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                // A 401 goes to the app-wide bus instead of the view. Every other
                                // failure shows message 0.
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

                        if (mMVPView == null)
                            return;

                        LogUtils.d(r);
                        ResponseSubCategory response = null;

                        try {
                            // r.string() reads the whole body once; an IOException leaves response
                            // null, which falls through to the message below.
                            response = new Gson().fromJson(r.string(), ResponseSubCategory.class);


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (response != null) {

                            // The save runs on its own background thread, and the view is updated
                            // at once without waiting for it.
                            new SaveContent().execute(response);

                            // Example: a response for page 1 goes to refreshContent, and a
                            // response for page 2 or 3 goes to addContent.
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
     * Writes the sub-category row, its sub-sub-categories and both product lists; it runs on
     * SaveContent's background thread.
     */
    private void saveToTable(ResponseSubCategory responseSubCategory) {

        try {
            SubCategory subCategory = new SubCategory();

            subCategory.setId(responseSubCategory.getId());
            subCategory.setName(responseSubCategory.getName());
            subCategory.setCategory_id(responseSubCategory.getProductCategoryId());

            subCategoryDao.createOrUpdate(subCategory);

            // Each child is stamped with the parent's category id and with this sub-category's id
            // before it is written, so LoadFromTable can find it by sub-category id.
            for(SubSubCategory subSubCategory : responseSubCategory.getProductSubSubCategories()){

                subSubCategory.setCategory_id(responseSubCategory.getProductCategoryId());
                subSubCategory.setSub_category_id(responseSubCategory.getId());

                subSubCategoryDao.createOrUpdate(subSubCategory);

            }

            // Both lists go through the same product writer, the sub-sub-category products first.
            saveProduct(responseSubCategory.getSubSubCategoryProducts());

            saveProduct(responseSubCategory.getSubCategoryProducts());



        } catch (SQLException e) {
            // A SQLException here skips every write after the one that failed.
            e.printStackTrace();
        }




    }

    /**
     * Each product must carry its category, because that id is copied unconditionally; the sub and
     * sub-sub category ids are copied only when those objects are present.
     */
    public void saveProduct(List<Product> list){

        try {
        for(Product product : list){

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
                // Links are deleted and then re-created rather than merged, so a pack dropped from
                // the incoming list loses its link; the pack row itself is only upserted.
                for(Pack pack : product.getPackList()){
                    ProductPack productPack = new ProductPack().setPack_id(pack.getId()).setProduct_id(product.getId());
                    productPackDao.createOrUpdate(productPack);
                    packDao.createOrUpdate(pack);
                }
                //Update URL
                galleryDao.deleteGalleryByProductId(product.getId());
                // Image URLs use the same replace step: a product that arrives with 2 URLs after
                // having 3 stored ends with exactly 2 gallery rows.
                for(String url : product.getImgURList()){
                    Gallery gallery = new Gallery().setProduct_id(product.getId()).setUrl(url);
                    galleryDao.createOrUpdate(gallery);
                }

            }



        } catch (SQLException e) {
            // The try wraps the whole loop, so a failure on one product also skips every product
            // after it.
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the object LoadSubCategory would have received, using only the local tables, and
     * returns null when the sub-category was never saved. After a SQLException it returns whatever
     * was filled in so far, and the product lists may be unset.
     */
    private ResponseSubCategory LoadFromTable(Integer sub_category_id) {
        ResponseSubCategory responseSubCategory = null;
        try {
            SubCategory subCategory =  subCategoryDao.getSubCategoryByID(sub_category_id);
            if(subCategory == null)
                return null;

            responseSubCategory = new ResponseSubCategory();
            responseSubCategory.setId(subCategory.getId());
            responseSubCategory.setName(subCategory.getName());
            responseSubCategory.setProductCategoryId(subCategory.getCategory_id());

            // Sub-sub-categories are found through the parent id that saveToTable stamped on them.
            List<SubSubCategory> list = subSubCategoryDao.getSubSubCategoryBySubCategoryID(sub_category_id);
            responseSubCategory.setProductSubSubCategories(list);


            List<Product> products_subsub  = new ArrayList<>();
            for(int i=0; i<list.size();i++){
                // At most one product is taken per sub-sub-category: with 3 stored children, one
                // of them with no product, products_subsub ends with 2 entries.
                Product product = productDao.getProductBySubSubCategoryIDLast(list.get(i).getId());
                if(product != null){
                    // Packs come back through the link table, one getPack lookup per link, in the
                    // order the links are returned.
                    List<ProductPack> productPackList = productPackDao.getProductPackByProductId(product.getId());
                    List<Pack> productPacks = new ArrayList<>();
                    for(ProductPack productPack : productPackList){
                        Pack pack = packDao.getPack(productPack.getPack_id());
                        productPacks.add(pack);
                    }
                    product.setPackList(productPacks);

                    // Both the URL list and the Gallery rows are set, so the product has the same
                    // getImgURList that saveProduct reads.
                    List<Gallery> galleryList = new ArrayList<>();
                    galleryList = galleryDao.getGalleryByProductId(product.getId());
                    List<String> URLs = new ArrayList<>();
                    for(Gallery gallery : galleryList){
                        URLs.add(gallery.getUrl());
                    }
                    product.setImgURList(URLs);
                    product.setGalleryList(galleryList);

                    // Category, sub-category and sub-sub-category objects are re-attached from the
                    // stored ids; the two optional ones are attached only when an id was saved.
                    product.setCategory(categoryDao.getCategory(product.getCategory_id()));
                    if(product.getSub_category_id() != null)
                        product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));

                    if(product.getSub_sub_category_id() != null)
                        product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));

                    products_subsub.add(product);

                }

            }

            responseSubCategory.setSubSubCategoryProducts(products_subsub);

            List<Product> products_sub  = new ArrayList<>();
            // Unlike the loop above, this one includes every product stored under the
            // sub-category, each rebuilt the same way.
            List<Product> productList = productDao.getProductBySubCategoryID(subCategory.getId());
            for(int i=0;i<productList.size();i++){
                Product product = productList.get(i);
                if(product != null){
                    List<ProductPack> productPackList = productPackDao.getProductPackByProductId(product.getId());
                    List<Pack> productPacks = new ArrayList<>();

                    for(ProductPack productPack : productPackList){
                        Pack pack = packDao.getPack(productPack.getPack_id());
                        productPacks.add(pack);
                    }

                    product.setPackList(productPacks);

                    List<Gallery> galleryList = new ArrayList<>();
                    galleryList = galleryDao.getGalleryByProductId(product.getId());

                    List<String> URLs = new ArrayList<>();
                    for(Gallery gallery : galleryList){
                        URLs.add(gallery.getUrl());
                    }

                    product.setImgURList(URLs);
                    product.setGalleryList(galleryList);

                    product.setCategory(categoryDao.getCategory(product.getCategory_id()));
                    if(product.getSub_category_id() != null)
                        product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));

                    if(product.getSub_sub_category_id() != null)
                        product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));

                    products_sub.add(product);

                }


            }

            responseSubCategory.setSubCategoryProducts(products_sub);


            LogUtils.e(responseSubCategory.getProductSubSubCategories());

        } catch (SQLException e) {
            e.printStackTrace();
        }


        return responseSubCategory;
    }

    /**
     * Runs LoadFromTable off the main thread and gives a non-null result to the view only if the
     * view is still attached.
     */
    private class LoadContent extends AsyncTask<Integer, Void, ResponseSubCategory> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mMVPView != null)
                mMVPView.showProgress();
        }

        @Override
        protected ResponseSubCategory doInBackground(Integer... params) {
            LogUtils.i("Running");
            // params[0] is the id passed to LoadDatabase; any further params are ignored.
            return LoadFromTable(params[0]);
        }

        @Override
        protected void onPostExecute(ResponseSubCategory responseSubCategory) {
            super.onPostExecute(responseSubCategory);
            LogUtils.i("Post");
            if (mMVPView != null && responseSubCategory != null)
                mMVPView.databaseContent(responseSubCategory);

        }
    }

    /**
     * Writes the parsed response off the main thread; it has no onPostExecute and reports nothing
     * to the view.
     */
    private class SaveContent extends AsyncTask<ResponseSubCategory, Void, Void> {
        @Override
        protected Void doInBackground(ResponseSubCategory... params) {

            saveToTable(params[0]);

            return null;

        }
    }

}
