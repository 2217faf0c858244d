/*
 * Fetches one order by its id in the background and shows it in an attached view, reporting
 * failures as numeric codes. LoadOrderDetail needs an attached view, cancels any earlier pending
 * fetch and delivers results on the main thread. detachView clears the view and cancels the fetch,
 * and queued callbacks check for a null view.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.OrderDetailMVPView;

import com.apkfuns.logutils.LogUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter implements BasePresenter<OrderDetailMVPView> {

    private OrderDetailMVPView mMVPView;
    /**
     * Holds only the latest order fetch.
     */
    private Subscription subscription;


    @Override
    public void attachView(OrderDetailMVPView MVPView) {
        mMVPView = MVPView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * or_id is passed to the data manager unchanged. A view must be attached, because showProgress
     * runs before any null check.
     */
    public void LoadOrderDetail(String or_id) {
        if (subscription != null)
            subscription.unsubscribe();
        mMVPView.showProgress();
        subscription = App.get().getDataManager()
                .GetOrderDetail(or_id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mMVPView != null) {
                            // Every RetrofitError maps to code 0, including an HTTP 400, except a
                            // 401, which posts EventError on the app bus and then shows code 2. A
                            // throwable that is not a RetrofitError leads to no view call.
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
                    public void onNext(Order response) {
                        LogUtils.d(response);
                        if (mMVPView != null) {
                            // The order goes to showContent exactly as received, with no check on
                            // the order itself.
                            mMVPView.showContent(response);
                        }
                    }
                });
    }

}
