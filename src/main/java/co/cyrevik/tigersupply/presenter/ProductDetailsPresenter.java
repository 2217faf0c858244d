/*
 * Shows one product's details from two sources and keeps the local copy in sync with the server.
 * LoadDatabase reads the cached product through LoadContent and LoadFromTable. GetProduct fetches
 * it over the network, shows it, and writes it back with SaveContent and saveToTable. The
 * serverShown flag decides which copy wins when both arrive. addToFavourite and
 * deleteFromFavourite call the data manager and flip the view's favourite state on success. Each
 * network call keeps its own Subscription: a repeat call cancels the previous one, and detachView
 * cancels all three.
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
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.RecentProductDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.ProductDetailsMVPView;

import com.apkfuns.logutils.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailsPresenter implements BasePresenter<ProductDetailsMVPView> {


    private ProductDetailsMVPView mMVPView;
    CategoryDao categoryDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    ProductPackDao productPackDao;
    PackDao packDao;
    ProductDao productDao;
    GalleryDao galleryDao;
    RecentProductDao recentProductDao;

    /**
     * One subscription per kind of request, so a new request cancels only the pending request of
     * the same kind.
     */
    private Subscription subscription,addToFavouriteSubscription,deleteFromFavouriteSubscription;
    /** Set once the server's copy has been shown; a cached copy that lands later is dropped. */
    private boolean serverShown;

    @Override
    public void attachView(ProductDetailsMVPView mvpView) {
        // Builds the DAOs that both LoadFromTable and saveToTable use. It must run before
        // LoadDatabase, and before any server response arrives.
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
        // The view is cleared first so any callback still in flight sees null. The unsubscribes
        // then stop further Rx callbacks.
        mMVPView = null;
        if (subscription != null) subscription.unsubscribe();
        if (addToFavouriteSubscription != null) addToFavouriteSubscription.unsubscribe();
        if (deleteFromFavouriteSubscription != null) deleteFromFavouriteSubscription.unsubscribe();
    }


    /**
     * Reads the cached copy only, with no progress indicator; GetProduct brings the server copy.
     * The cached copy shows only if it lands before the server's.
     */
    public void LoadDatabase(Integer productID) {

        new ProductDetailsPresenter.LoadContent().execute(productID);
    }

    public void AddRecent(Integer productID) {

      // Hands the id straight to the data manager; none of this presenter's DAOs are involved.
      App.get().getDataManager().AddRecentProduct(productID);
    }
    public void GetProduct(String code) {
        // Cancels any fetch still in flight, so only the newest code's result reaches onNext.
        if (subscription != null) subscription.unsubscribe();
        mMVPView.showProgress();
      // subscribeOn puts the request on the io scheduler, and observeOn delivers onNext and
      // onError on the main thread. That is what lets the callbacks touch the view and serverShown
      // directly.
      subscription  =  App.get().getDataManager()
                .GetProduct(code)
              .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Product>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            // Only RetrofitError is handled. Any other throwable leaves the screen
                            // unchanged.
                            if (e instanceof RetrofitError) {
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage(0);
                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
                                    if (retrofitError.getResponse().code() == 400) { // Client Error
                                        mMVPView.showMessage(0);
                                    } else if (retrofitError.getResponse().code() == 401) { //  UnAuthenticated.
                                        // A 401 goes out as an app-wide EventError on the bus
                                        // instead of a screen message. Network errors, 400, other
                                        // HTTP codes and other kinds all show message code 0.
                                        App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
                                    } else{
                                        mMVPView.showMessage(0);
                                    }
                                } else{
                                    mMVPView.showMessage(0);
                                }
                            }
                        }
                    }
                    @Override
                    public void onNext(Product result) {
                       // The cache write runs on its own background task. showContent below does
                       // not wait for the write to finish.
                       new SaveContent().execute(result);
                        LogUtils.e(result);

                        // The flag is set before showContent, so a cached copy whose task finishes
                        // after this point is dropped in onPostExecute.
                        serverShown = true;
                        if (mMVPView!=null) mMVPView.showContent(result);

                    }

                });

    }

    public void addToFavourite(Product p) {
        // Cancels an earlier add request, so a fast double tap ends in at most one toggle from
        // this method.
        if (addToFavouriteSubscription != null) addToFavouriteSubscription.unsubscribe();
        addToFavouriteSubscription =   App.get().getDataManager()
              .AddToFavourite(p)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<ResponseBody>() {
                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onError(Throwable e) {
                      if (mMVPView != null) {
                          if (e instanceof RetrofitError) {
                              RetrofitError retrofitError = (RetrofitError) e;
                              LogUtils.e(retrofitError.getMessage());
                              if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {

                              } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
                                  if (retrofitError.getResponse().code() == 400) { // Client Error

                                  } else if (retrofitError.getResponse().code() == 401) { //  UnAuthenticated.
                                      // Only a 401 produces visible feedback, through the bus.
                                      // Network errors, 400 and other HTTP codes are logged and
                                      // otherwise ignored.
                                      App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
                                  }

                              }

                          }
                      }
                  }

                  @Override
                  public void onNext(ResponseBody result) {
                      LogUtils.e(result);
                      // The response body is not inspected; any successful response flips the
                      // favourite state.
                      if (mMVPView!=null) mMVPView.toggleFav();

                  }

              });

    }

    public void deleteFromFavourite(Product p) {
        // Mirrors addToFavourite, but has its own subscription, so an add and a delete in flight
        // do not cancel each other.
        if (deleteFromFavouriteSubscription != null) deleteFromFavouriteSubscription.unsubscribe();
        deleteFromFavouriteSubscription =   App.get().getDataManager()
                .DeleteFavouriteProductList(p)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            if (e instanceof RetrofitError) {
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {

                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
                                    if (retrofitError.getResponse().code() == 400) { // Client Error

                                    } else if (retrofitError.getResponse().code() == 401) { //  UnAuthenticated.
                                        // As in addToFavourite, only a 401 reaches the user, as an
                                        // EventError on the bus.
                                        App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
                                    }

                                }

                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        LogUtils.e(result);
                        // The view toggles its state rather than setting it, so the server call
                        // and the local display are assumed to start in agreement.
                        if (mMVPView!=null) mMVPView.toggleFav();

                    }

                });

    }


    /**
     * Unlike PackagePresenter's task, this one shows no progress indicator before the cache read.
     */
    public class LoadContent extends AsyncTask<Integer, Void, Product> {

        @Override
        protected Product doInBackground(Integer... params) {
            LogUtils.i("Running");
            return LoadFromTable(params[0]);
        }

        @Override
        protected void onPostExecute(Product result) {
            super.onPostExecute(result);
            LogUtils.i("Post");
            // Drops the cached copy when there is no view, no cached row, or the server copy has
            // already been shown.
            if (mMVPView!=null&&result!=null&&!serverShown) {

                mMVPView.showContent(result);
            }

        }

    }
    /**
     * Moves the cache write off the main thread, and shows nothing when it finishes.
     */
    public class SaveContent extends AsyncTask<Product, Void, Void> {

        @Override
        protected Void doInBackground(Product... params) {
            saveToTable(params[0]) ;
            return null;
        }
    }
    /**
     * Loads the product row, then its packs through the link rows, its gallery entries, and its
     * categories. Sub and sub-sub categories are read only when their ids are set. It returns null
     * when no row exists.
     */
    private Product LoadFromTable(Integer productID) {

        Product product=null;

        try {
            // Load From Database
           product =productDao.getProduct(productID);

            // Skips every dependent lookup when there is no cached row. The null result then
            // suppresses display in onPostExecute.
            if (product==null) return product;

            List<ProductPack> productPacks = productPackDao.getProductPackByProductId(product.getId());

            List<Pack> packList = new ArrayList<Pack>();

            for (ProductPack p:productPacks){
                Pack pack = packDao.getPack(p.getPack_id());
               packList.add(pack);
            }

            product.setPackList(packList);

            List<String> imgURList = new ArrayList<String>();
            List<Gallery> glist = galleryDao.getGalleryByProductId(product.getId());
            for (Gallery g:glist){
              imgURList.add(g.getUrl());
            }
            product.setImgURList(imgURList);
            product.setGalleryList(glist);



            product.setCategory(categoryDao.getCategory(product.getCategory_id()));
            if (product.getSub_category_id()!=null) product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));
            if (product.getSub_sub_category_id()!=null) product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));

            LogUtils.e(product);

        } catch (SQLException e) {
            // Only printed. A product filled up to the failing query is still returned and may be
            // shown.
            e.printStackTrace();
        }

        return product;
    }
    /**
     * The server product carries nested category objects. Their ids are copied into the flat id
     * fields before the row is stored, so LoadFromTable can look them up later. The category must
     * be non-null: a null category throws a NullPointerException, which the SQLException catch
     * does not handle.
     */
    private void saveToTable(Product product) {
        try {
            product.setCategory_id(product.getCategory().getId());
            if (product.getSub_category()!=null) product.setSub_category_id(product.getSub_category().getId());
            if (product.getSub_sub_category()!=null) product.setSub_sub_category_id(product.getSub_sub_category().getId());

            // The old link rows are deleted before the new ones are written, so the cache matches
            // the server's pack set. For example, a product cached with three packs and returned
            // with two ends up with two link rows. The Pack rows themselves are only upserted,
            // never deleted.
            productPackDao.deleteProductPackByProductId(product.getId());

            for (Pack p:product.getPackList()) {
                ProductPack productPack = new ProductPack().setPack_id(p.getId())
                        .setProduct_id(product.getId());

                productPackDao.createOrUpdate(productPack);
                packDao.createOrUpdate(p);
            }

            LogUtils.e(product.getImgURList());

            // Replaces the gallery in the same way. A product cached with three images and
            // returned with two ends up with exactly two gallery rows.
            galleryDao.deleteGalleryByProductId(product.getId());

            for (String url:product.getImgURList()){
                LogUtils.e(url);

                galleryDao.createOrUpdate(new Gallery().setProduct_id(product.getId()).setUrl(url));
            }
            // The product row is written after its links and gallery. If an earlier step throws,
            // the old product row stays as it was.
            productDao.createOrUpdate(product);

            LogUtils.e(galleryDao.getAll());

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
