/*
 * Loads the favourite product list and deletes chosen products through the data manager, then
 * passes the results to an attached view. Both requests run on the io scheduler and report on the
 * main thread. Each method cancels only its own earlier pending request, so a reload does not
 * cancel a delete. attachView also subscribes to the app bus so that an EventError shows code 2,
 * and detachView clears the view and cancels all three subscriptions. The list load and the bus
 * listener report through numeric codes, while delete errors report as text.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.FavouriteMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FavouritePresenter implements BasePresenter<FavouriteMVPView> {

    /**
     * Each concern has its own subscription, so restarting one operation leaves the other two
     * running.
     */
    private Subscription getFavouriteListSubscription, deleteFavouriteSubscription, errorSubscription;
    private FavouriteMVPView mMVPView;

    @Override
    public void attachView(FavouriteMVPView MVPView) {
        mMVPView = MVPView;
        // Starting the listener here keeps it active for as long as a view is attached.
        // listenError cancels any earlier listener first, so calling attachView twice still leaves
        // only one.
        listenError();
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (errorSubscription != null) errorSubscription.unsubscribe();
        if (getFavouriteListSubscription != null)
            getFavouriteListSubscription.unsubscribe();
        if (deleteFavouriteSubscription != null)
            deleteFavouriteSubscription.unsubscribe();
    }

    public void listenError() {
        if (errorSubscription != null) errorSubscription.unsubscribe();

        errorSubscription = App.getAppBus().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Any EventError object on the bus, whichever presenter posted it, maps to code 2.
                // Other event types are ignored.
                if (event instanceof EventError) {
                    // 2: unauthorized
                    mMVPView.showMessage(2);
                }
            }
        });
    }

    /**
     * Needs an attached view, because showProgress runs before any null check.
     */
    public void GetFavouriteProductList() {
        if (getFavouriteListSubscription != null)
            getFavouriteListSubscription.unsubscribe();
        mMVPView.showProgress();
        getFavouriteListSubscription = App.get().getDataManager()
                .GetFavouriteProductList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Product>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            // Code 0 covers NETWORK, HTTP statuses other than 400 and 401, and any
                            // other kind. Only a 400 shows the server's message text. A 401 posts
                            // EventError on the bus and also shows code 2 directly. A throwable
                            // that is not a RetrofitError leads to no view call.
                            if (e instanceof RetrofitError) {
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                // 0: network error, 2: unauthorized
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage(0);
                                } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                    if (error.getResponse().code() == 400) {
                                        mMVPView.showMessage(error.getMessage());
                                    } else if (error.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                        mMVPView.showMessage(2);
                                    } else {
                                        mMVPView.showMessage(0);
                                    }
                                } else {
                                    mMVPView.showMessage(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(List<Product> response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            // A null list, or one of size 0, shows code 1 instead of the content.
                            // A list of one or more products goes to showContent.
                            if (response != null && response.size() >= 1) {
                                mMVPView.showContent(response);
                            } else {
                                // 1: empty list
                                mMVPView.showMessage(1);
                            }

                        }
                    }
                });
    }

    /**
     * REMOVE_ALL is not sent to the data manager, which receives deleteLst as given. The flag is
     * handed back to the view's removeItems only after the server accepts the delete.
     */
    public void deleteFromFavourite(boolean REMOVE_ALL, List<Product> deleteLst) {
        if (deleteFavouriteSubscription != null)
            deleteFavouriteSubscription.unsubscribe();
        // The progress dialog opened here is closed in onNext, and in onError when the error is a
        // RetrofitError.
        mMVPView.showProgressDialog();
        deleteFavouriteSubscription = App.get().getDataManager()
                .DeleteFavouriteProductList(deleteLst)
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
                                mMVPView.hideProgressDialog();
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                // Delete errors use text rather than codes. NETWORK and unexpected
                                // HTTP statuses give the connection text, a 400 or any other kind
                                // gives the error's message, and a 401 only posts EventError on
                                // the app bus.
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
                    public void onNext(ResponseBody response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            // removeItems runs only after a successful response; when the delete
                            // fails it is not called.
                            mMVPView.removeItems(REMOVE_ALL);
                        }
                    }
                });
    }


}
