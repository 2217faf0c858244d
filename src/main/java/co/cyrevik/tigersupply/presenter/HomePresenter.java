/*
 * Loads the home screen's banners, featured products and categories as three independent
 * background requests and passes each result to the matching view method. Each load method cancels
 * only its own pending request, so the three can run at once and be refreshed separately.
 * detachView clears the view and cancels all three. Requests run on the io scheduler and results
 * arrive on the main thread, where the null check drops any result that arrives after detach. None
 * of these loads shows progress or touches the view before its result arrives, so a load started
 * with no view attached does not fail at the start.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.HomeMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter implements BasePresenter<HomeMVPView> {

    private HomeMVPView mMVPView;
    /**
     * Kept as separate fields so that reloading one section never cancels another.
     */
    private Subscription bannerSubscription, categorySubscription, productSubscription;

    @Override
    public void attachView(HomeMVPView MVPView) {
        mMVPView = MVPView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (bannerSubscription != null)
            bannerSubscription.unsubscribe();
        if (productSubscription != null)
            productSubscription.unsubscribe();
        if (categorySubscription != null)
            categorySubscription.unsubscribe();
    }

    /**
     * Reloads the banners. A call made while an earlier banner load is still pending cancels that
     * load, so only the latest response reaches showBanner.
     */
    public void loadBanner() {
        if (bannerSubscription != null)
            bannerSubscription.unsubscribe();
        // The request runs on an io thread, and its callbacks are delivered on the main thread.
        bannerSubscription = App.get().getDataManager()
                .GetBannerList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Banner>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 400, or a kind that is neither NETWORK nor HTTP, shows the error's own
                        // message. NETWORK and other HTTP statuses, for example 500, show the
                        // fixed connection text. A 401 shows nothing and posts EventError on the
                        // app bus instead. A throwable that is not a RetrofitError is dropped.
                        if (mMVPView != null) {
                            if (e instanceof RetrofitError) {
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                    if (error.getResponse().code() == 400) {
                                        mMVPView.showMessage(error.getMessage());
                                    } else if (error.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                    } else {
                                        mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                    }
                                } else {
                                    mMVPView.showMessage(error.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<Banner> response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            mMVPView.showBanner(response);
                        }


                    }
                });
    }

    /**
     * Loads the featured products with the same cancel-then-subscribe pattern, and also copies
     * category ids before display.
     */
    public void loadProducts() {
        if (productSubscription != null)
            productSubscription.unsubscribe();
        productSubscription = App.get().getDataManager()
                .GetProductFeaturedList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Product>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            if (e instanceof RetrofitError) {
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                    if (error.getResponse().code() == 400) {
                                        mMVPView.showMessage(error.getMessage());
                                    } else if (error.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                    } else {
                                        mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                    }
                                } else {
                                    mMVPView.showMessage(error.getMessage());
                                }
                            } else {
                                // Only this load reports throwables other than RetrofitError, by
                                // showing e.getMessage(). This includes an exception thrown inside
                                // onNext, which RxJava routes to onError.
                                mMVPView.showMessage(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<Product> response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            // copy the nested category ids onto the product itself
                            for (int i = 0; i < response.size(); i++) {
                                response.get(i).setCategory_id(response.get(i).getCategory().getId());
                                response.get(i).setSub_category_id(response.get(i).getSub_category().getId());
                            }
                            // The same list, now with its flat ids filled in, is passed to
                            // showProduct.
                            mMVPView.showProduct(response);
                        }


                    }
                });
    }

    /**
     * Loads the category list with the same cancel-then-subscribe pattern as loadBanner.
     */
    public void loadCategory() {
        if (categorySubscription != null)
            categorySubscription.unsubscribe();
        categorySubscription = App.get().getDataManager()
                .GetCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Category>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            if (e instanceof RetrofitError) {
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                    if (error.getResponse().code() == 400) {
                                        mMVPView.showMessage(error.getMessage());
                                    } else if (error.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                    } else {
                                        mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                    }
                                } else {
                                    mMVPView.showMessage(error.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<Category> response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            // Categories go to the view exactly as received; there is no
                            // empty-list check, so an empty list reaches showCategory.
                            mMVPView.showCategory(response);
                        }
                    }
                });
    }
}
