/*
 * Loads a product category either from the local tables or from the server. LoadDatabase runs an
 * AsyncTask that rebuilds a ResponseCategory from the category, subcategory, product, pack, link
 * and gallery tables and hands it to the view. LoadCategory fetches one page online and shows it,
 * while another AsyncTask writes it into those tables. The DAOs are created in attachView from the
 * view's context, so attachView must run before either load. detachView clears the view and
 * cancels the online request, and callbacks that find no view do nothing.
 */
package co.cyrevik.tigersupply.presenter;

import android.os.AsyncTask;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.data.model.ResponseCategory;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.CategoryMVPView;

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

public class CategoryPresenter implements BasePresenter<CategoryMVPView> {

    private CategoryMVPView mMVPView;

    /**
     * Package-private DAOs, one per table; all are built in attachView and used by the save and
     * load helpers on AsyncTask background threads.
     */
    CategoryDao categoryDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    ProductDao productDao;
    PackDao packDao;
    ProductPackDao productPackDao;
    GalleryDao galleryDao;

    /**
     * Holds only the latest online page request; a new LoadCategory cancels the previous one.
     */
    private Subscription subscription;

    @Override
    public void attachView(CategoryMVPView view) {
        mMVPView = view;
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
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Starts a fresh LoadContent task on each call; the table read happens off the UI thread and
     * the result comes back in onPostExecute.
     */
    public void LoadDatabase(Integer category_id) {
        new LoadContent().execute(category_id);
    }

    /**
     * page is final because the anonymous callback reads it to choose refreshContent for page 1
     * and addContent for any other page. The view must be attached when this is called, as
     * showProgress runs without a null check.
     */
    public void LoadCategory(final Integer page, String category_id) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        mMVPView.showProgress();
        subscription = App.get().getDataManager().GetCategoryOnline(page, category_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            // Every failure ends in showMessage(0), except an HTTP 401, which
                            // posts an EventError on the app bus instead; errors that are not a
                            // RetrofitError also get code 0.
                            if (e instanceof RetrofitError) {
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage(0);
                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {

                                    if (retrofitError.getResponse().code() == 400) {
                                        mMVPView.showMessage(0);
                                    } else if (retrofitError.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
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
                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        if (mMVPView != null) {
                            LogUtils.d(body);
                            ResponseCategory responseCategory = null;
                            try {
                                // body.string() reads the whole body once. An IOException leaves
                                // responseCategory null, and Gson also returns null for an empty
                                // body, so both cases fall through to showMessage(0).
                                responseCategory = new Gson().fromJson(body.string(), ResponseCategory.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (responseCategory != null) {
                                // Saving starts on a background task and the view is updated right
                                // away, without waiting for the tables to be written.
                                new SaveCategory().execute(responseCategory);
                                if (page == 1) {
                                    mMVPView.refreshContent(responseCategory);
                                } else {
                                    mMVPView.addContent(responseCategory);
                                }
                            } else {
                                mMVPView.showMessage(0);
                            }
                        }
                    }
                });

    }

    /**
     * Writes the category row, tags each subcategory with the category's id before storing it,
     * then stores both product lists. A SQLException stops the rest of the save and is only
     * printed; rows already written stay.
     */
    private void saveToTable(ResponseCategory responseCategory) {
        try {
            Category category = new Category();
            category.setId(responseCategory.getId());
            category.setName(responseCategory.getName());
            categoryDao.createOrUpdate(category);
            for (SubCategory subCategory : responseCategory.getProductSubCategories()) {
                subCategory.setCategory_id(responseCategory.getId());
                subCategoryDao.createOrUpdate(subCategory);
            }
            saveProduct(responseCategory.getSubCategoryProducts());
            saveProduct(responseCategory.getCategoryProducts());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens each product into the product, pack, link and gallery tables. The product's old
     * pack links and gallery rows are deleted before the current ones are inserted. So a product
     * saved again with packs [p1, p2] ends with exactly those two links and keeps no pack it has
     * since lost.
     */
    private void saveProduct(List<Product> products) {
        try {
            for (Product product : products) {
                // Each product must carry a category, since its id is copied into category_id; sub
                // and sub-sub category ids are copied only when those objects are present.
                product.setCategory_id(product.getCategory().getId());
                if (product.getSub_category() != null) {
                    product.setSub_category_id(product.getSub_category().getId());
                }

                if (product.getSub_sub_category() != null) {
                    product.setSub_sub_category_id(product.getSub_sub_category().getId());
                }
                productDao.createOrUpdate(product);
                productPackDao.deleteProductPackByProductId(product.getId());
                for (Pack pack : product.getPackList()) {
                    // A ProductPack row links this product to one pack, and the pack itself is
                    // stored too, so LoadFromTable can resolve the link later.
                    ProductPack productPack = new ProductPack().setPack_id(pack.getId()).setProduct_id(product.getId());
                    productPackDao.createOrUpdate(productPack);
                    packDao.createOrUpdate(pack);
                }
                galleryDao.deleteGalleryByProductId(product.getId());
                // One Gallery row per image URL, in list order.
                for (String url : product.getImgURList()) {
                    Gallery gallery = new Gallery().setProduct_id(product.getId()).setUrl(url);
                    galleryDao.createOrUpdate(gallery);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the category from the tables, or returns null when the category id is not stored.
     * Subcategory products hold at most one product per subcategory, as given by
     * getProductBySubCategoryIDByLast, so three subcategories of which two have a product yield
     * two entries. Category products are every product stored under the category id. On a
     * SQLException, the partly filled result built so far is returned.
     */
    private ResponseCategory LoadFromTable(Integer category_id) {
        ResponseCategory responseCategory = null;
        try {
            Category category = categoryDao.getCategory(category_id);
            if (category == null) return null;
            responseCategory = new ResponseCategory();
            responseCategory.setId(category.getId());
            responseCategory.setName(category.getName());
            List<SubCategory> subCategories = subCategoryDao.getSubCategoryByCategoryID(category_id);
            responseCategory.setProductSubCategories(subCategories);
            List<Product> subProducts = new ArrayList<>();
            for (int x = 0; x < subCategories.size(); x++) {
                Product product = productDao.getProductBySubCategoryIDByLast(subCategories.get(x).getId());
                if (product != null) {
                    // Packs are resolved through the link table: each ProductPack row gives a pack
                    // id that is looked up in the pack table.
                    List<ProductPack> productPacks = productPackDao.getProductPackByProductId(product.getId());
                    List<Pack> packList = new ArrayList<>();
                    for (ProductPack productPack : productPacks) {
                        Pack pack = packDao.getPack(productPack.getPack_id());
                        packList.add(pack);
                    }
                    product.setPackList(packList);
                    List<Gallery> galleries = new ArrayList<>();
                    galleries = galleryDao.getGalleryByProductId(product.getId());
                    // The URL list is derived from the gallery rows in the same order, so
                    // imgURList and galleryList stay aligned.
                    List<String> imgs = new ArrayList<>();
                    for (Gallery gallery : galleries) {
                        imgs.add(gallery.getUrl());
                    }
                    product.setImgURList(imgs);
                    product.setGalleryList(galleries);
                    // The category is read again by the product's stored category_id; the nested
                    // sub and sub-sub category objects are looked up only when their ids are set.
                    product.setCategory(categoryDao.getCategory(product.getCategory_id()));
                    if (product.getSub_category_id() != null) {
                        product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));
                    }
                    if (product.getSub_sub_category_id() != null) {
                        product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));
                    }
                    subProducts.add(product);
                }
            }
            responseCategory.setSubCategoryProducts(subProducts);
            List<Product> categoryProducts = new ArrayList<>();
            List<Product> products = new ArrayList<>();
            products = productDao.getProductByCategoryId(category.getId());
            for (int j = 0; j < products.size(); j++) {
                Product product = products.get(j);
                if (product != null) {
                    List<ProductPack> productPacks = productPackDao.getProductPackByProductId(product.getId());
                    List<Pack> packList = new ArrayList<>();
                    for (ProductPack productPack : productPacks) {
                        Pack pack = packDao.getPack(productPack.getPack_id());
                        packList.add(pack);
                    }
                    product.setPackList(packList);
                    List<Gallery> galleries = new ArrayList<>();
                    galleries = galleryDao.getGalleryByProductId(product.getId());
                    List<String> imgs = new ArrayList<>();
                    for (Gallery gallery : galleries) {
                        imgs.add(gallery.getUrl());
                    }
                    product.setImgURList(imgs);
                    product.setGalleryList(galleries);
                    // Every product here was selected by this category's id, so the category
                    // object already loaded is reused instead of another lookup.
                    product.setCategory(category);
                    if (product.getSub_category_id() != null) {
                        product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));
                    }
                    if (product.getSub_sub_category_id() != null) {
                        product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));
                    }
                    categoryProducts.add(product);
                }
            }
            responseCategory.setCategoryProducts(categoryProducts);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return responseCategory;
    }

    /**
     * Saves only the first argument; LoadCategory passes exactly one.
     */
    private class SaveCategory extends AsyncTask<ResponseCategory, Void, Void> {

        @Override
        protected Void doInBackground(ResponseCategory... responseCategories) {
            saveToTable(responseCategories[0]);
            return null;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread;
     * both UI-side steps check the view because it may have been detached while the read ran.
     */
    private class LoadContent extends AsyncTask<Integer, Void, ResponseCategory> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mMVPView != null) {
                mMVPView.showProgress();
            }
        }

        @Override
        protected ResponseCategory doInBackground(Integer... integers) {
            return LoadFromTable(integers[0]);
        }

        @Override
        protected void onPostExecute(ResponseCategory responseCategory) {
            super.onPostExecute(responseCategory);
            if (mMVPView != null) {
                // A null result, meaning the category is not stored yet, sends nothing to the
                // view.
                if (responseCategory != null) {
                    mMVPView.databaseContent(responseCategory);
                }
            }
        }
    }
}
