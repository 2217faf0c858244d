/*
 * Shows the cart's products and runs checkout. getCartProduct hands the stored cart to the view in
 * reversed order. ProductCheckOut sends the checkout request on the IO scheduler, reports on the
 * main thread, and empties the stored cart after a successful reply. One Subscription field holds
 * the pending checkout, which a new checkout or detachView cancels.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.CartMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartPresenter implements BasePresenter<CartMVPView> {

    private CartMVPView mMVPView;

    private Subscription subscription;


    @Override
    public void attachView(CartMVPView view) {
        mMVPView = view;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (subscription != null) subscription.unsubscribe();
    }

    public void getCartProduct() {
        // The empty list is replaced at once by the data manager's list, which is then reversed in
        // place, so [a, b, c] is shown as [c, b, a].
        List<CartProduct> products = new ArrayList<>();
        products = App.get().getDataManager().getCartProduct();
        Collections.reverse(products);
        if (mMVPView != null) {
            mMVPView.showContent(products);
        }
    }

    /**
     * A view must be attached, since the progress dialog is shown without a null check; an earlier
     * checkout that is still pending is cancelled first.
     */
    public void ProductCheckOut() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        //show progress
        mMVPView.showProgressDialog();
        subscription = App.get().getDataManager().ProductCheckOut()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            // NETWORK failures and HTTP statuses other than 400 or 401 show the
                            // connection message. A 400 shows the error's own message, and a 401
                            // posts an EventError on the app bus instead.
                            if (e instanceof RetrofitError) {
                                mMVPView.hideProgressDialog();
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {

                                    if (retrofitError.getResponse().code() == 400) {
                                        mMVPView.showMessage(retrofitError.getMessage());
                                    } else if (retrofitError.getResponse().code() == 401) {
                                        App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
                                    } else {
                                        mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                    }
                                } else {
                                    mMVPView.showMessage(retrofitError.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.d(body);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            // Success is reported with the numeric code 1, and the stored cart is
                            // deleted only after that, inside the attached-view check.
                            mMVPView.showMessage(1);
                            App.get().getDataManager().deleteAllCart();
                        }
                    }
                });
    }
}
