/*
 * Signs a user in, either with email and password or with a Facebook access token. On success it
 * stores the returned User through the data manager and finishes the view. Each method has its own
 * subscription, so a new call cancels only its own earlier request, and the two can be in flight
 * together. Requests run on the io scheduler and report back on the Android main thread. SignIn
 * shows progress first and so needs attachView beforehand, while LoginWithFacebook does not touch
 * the view until a result arrives; detachView nulls the view and cancels both.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.SignInMVPView;

import com.apkfuns.logutils.LogUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter implements BasePresenter<SignInMVPView> {

    private SignInMVPView mMVPView;
    private Subscription facebookSubscription;
    private Subscription signInSubscription;

    @Override
    public void attachView(SignInMVPView mvpView) {
        mMVPView = mvpView;
    }

    @Override
    public void detachView() {
        mMVPView=null;
        if (facebookSubscription != null) facebookSubscription.unsubscribe();
        if (signInSubscription != null) signInSubscription.unsubscribe();
    }


    /**
     * Cancels any pending sign-in, shows progress, then submits the credentials.
     */
    public void SignIn(String email, String password) {

        if (signInSubscription != null) signInSubscription.unsubscribe();
        mMVPView.showProgress();

        signInSubscription = App.get().getDataManager().SignIn(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<User>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Only RetrofitError is handled, and only while a view is
                                   // attached. NETWORK shows a fixed connection text and HTTP 400
                                   // shows the error's message. A 401 becomes an EventError on the
                                   // app bus, other HTTP statuses reuse the connection text, and
                                   // any other kind shows the error's message.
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
                               public void onNext(User signinUser) {
                                   LogUtils.d(signinUser);
                                   if (mMVPView != null) {
                                       // The user is saved before finish, and only while a view is
                                       // still attached, so a response that arrives after
                                       // detachView is neither stored nor acted on.
                                       App.get().getDataManager().saveUser(signinUser);
                                       mMVPView.finish();
                                   }
                               }
                           }
                );
    }


    /**
     * Exchanges a Facebook access token for a User. No progress is shown here, so the view gets no
     * feedback until a result or a handled error arrives.
     */
    public void LoginWithFacebook(String accessToken) {
        if (facebookSubscription != null) facebookSubscription.unsubscribe();

        facebookSubscription = App.get().getDataManager().FacebookLogin(accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<User>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Same mapping as SignIn: 400 shows the error's message and 401
                                   // goes to the app bus. Other HTTP statuses and network failures
                                   // show the fixed connection text.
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
                               public void onNext(User facebookUser) {
                                   LogUtils.d(facebookUser);
                                   if (mMVPView != null) {
                                       // Saved before finishing, as in SignIn, and skipped
                                       // entirely after detachView.
                                       App.get().getDataManager().saveUser(facebookUser);
                                       mMVPView.finish();
                                   }
                               }
                           }


                );


    }


}
