/*
 * Sends a password-reset request for one email address and reports the outcome to the attached
 * view. attachView must run before resetPassword, because resetPassword calls the view without a
 * null check. detachView clears the view and cancels any request in flight. The request runs on
 * the io scheduler and its callbacks run on the Android main thread, where onNext closes the view
 * and onError turns the failure into a message or an app-wide error event.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.ResetPasswordMVPView;

import com.apkfuns.logutils.LogUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter implements BasePresenter<ResetPasswordMVPView> {

    private ResetPasswordMVPView mMVPView;
    /**
     * Handle of the latest reset request, kept so that a repeated call or detachView can cancel it
     * before its callbacks reach the view.
     */
    private Subscription resetPasswordSubscription;


    @Override
    public void attachView(ResetPasswordMVPView mvpView) {
        mMVPView = mvpView;
    }

    @Override
    public void detachView() {
        mMVPView=null;
        if (resetPasswordSubscription != null) resetPasswordSubscription.unsubscribe();
    }


    public void resetPassword(String email) {

        // Cancelling first cuts off the earlier request's callbacks, so a double tap leaves only
        // the newest request able to call back.
        if (resetPasswordSubscription != null) resetPasswordSubscription.unsubscribe();
        mMVPView.showProgress();

        resetPasswordSubscription = App.get().getDataManager().resetPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // The null check covers a response that arrives after
                                   // detachView; an error that is not a RetrofitError produces no
                                   // view update at all.
                                   if (mMVPView != null && e instanceof RetrofitError) {
                                       RetrofitError error = (RetrofitError) e;
                                       LogUtils.e(error.getMessage());
                                       if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                           mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                       } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                           // For HTTP failures, 400 shows the error's own message
                                           // and 401 is posted as an EventError on the app bus
                                           // instead of being shown here. Every other status falls
                                           // back to the fixed connection text.
                                           if (error.getResponse().code() == 400)
                                               mMVPView.showMessage(error.getMessage());
                                           else if (error.getResponse().code() == 401) {
                                               App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                           } else
                                               mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                       } else {
                                           mMVPView.showMessage(error.getMessage());
                                       }
                                   }
                               }

                               @Override
                               public void onNext(ResponseBody generalResponse) {
                                   LogUtils.d(generalResponse);
                                   // Finishing only happens while a view is attached; the response
                                   // body is only logged.
                                   if (mMVPView != null)
                                       mMVPView.finish();
                               }
                           }
                );
    }

}
