/*
 * Fetches the order history list in the background and passes it to an attached view, reporting
 * failures as numeric codes. LoadOrderHistory needs an attached view, because it shows progress
 * first. It also cancels any earlier pending fetch and delivers results on the main thread.
 * detachView clears the view and cancels the fetch, and callbacks that are already queued check
 * for a null view.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.OrderHistoryMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderHistoryPresenter implements BasePresenter<OrderHistoryMVPView> {

    private OrderHistoryMVPView mMVPView;
    private Subscription subscription;


    @Override
    public void attachView(OrderHistoryMVPView MVPView) {
        mMVPView = MVPView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Takes no arguments; the data manager decides which orders are returned.
     */
    public void LoadOrderHistory() {
        if (subscription != null)
            subscription.unsubscribe();
        mMVPView.showProgress();
        // The io scheduler runs the request, and the main thread receives onNext and onError, so
        // view calls happen on the UI thread.
        subscription = App.get().getDataManager()
                .GetOrderHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<Order>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mMVPView != null) {
                            // Uses the same mapping as the order detail screen. Code 0 covers
                            // network errors, a 400, other HTTP statuses and other kinds. A 401
                            // posts EventError on the bus before showing code 2. A throwable that
                            // is not a RetrofitError is ignored.
                            if (e instanceof RetrofitError) {
                                RetrofitError error = (RetrofitError) e;
                                LogUtils.e(error.getMessage());
                                // 0: network error, 2: unauthorized
                                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage(0);
                                } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                    if (error.getResponse().code() == 400) {
                                        mMVPView.showMessage(0);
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
                    public void onNext(List<Order> response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            // Unlike the favourites list, a null or empty list is not turned into
                            // a message code; it goes straight to showContent.
                            mMVPView.showContent(response);
                        }
                    }
                });
    }

}
