/*
 * Registers a new account from the seven form fields, then saves the User returned by the data
 * manager and finishes the view. The request runs on the io scheduler and its callbacks run on the
 * Android main thread. attachView must come before SignUp, which shows progress on the view
 * unchecked; detachView nulls the view and cancels the request. Network failures and unexpected
 * HTTP statuses show a fixed connection text. A 400 or a non-HTTP kind shows the error's message,
 * and a 401 is posted as an EventError on the app bus.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.SignUpMVPView;

import com.apkfuns.logutils.LogUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUpPresenter implements BasePresenter<SignUpMVPView> {

    private SignUpMVPView mMVPView;
    private Subscription subscription;

    @Override
    public void attachView(SignUpMVPView mvpView) {
        mMVPView = mvpView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (subscription != null) subscription.unsubscribe();
    }


    public void SignUp(String firstName, String lastName, String email, String password, String phone, String addressLine1, String city) {

        // Only one registration is tracked, so a resubmission cancels the previous request first.
        if (subscription != null) subscription.unsubscribe();
        mMVPView.showProgress();

        subscription = App.get().getDataManager().SignUp(firstName, lastName, email, password, phone, addressLine1, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<User>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors are dropped when the view is gone or the throwable is
                                   // not a RetrofitError.
                                   if (mMVPView != null && e instanceof RetrofitError) {
                                       RetrofitError error = (RetrofitError) e;
                                       LogUtils.e(error.getMessage());
                                       if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                           mMVPView.showMessage("Network Error!\nPLease check your internet connection.");
                                       } else if (error.getKind() == RetrofitError.Kind.HTTP) {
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
                               public void onNext(User signUpUser) {
                                   LogUtils.d(signUpUser);
                                   // Nothing is saved if the view was detached before the response
                                   // arrived.
                                   if (mMVPView != null) {
                                       App.get().getDataManager().saveUser(signUpUser);
                                       mMVPView.finish();
                                   }
                               }
                           }
                );
    }


}
