/*
 * Sends a contact form to the data manager in the background and reports the result to an attached
 * view. attachView must run before SubmitContactUs, because that method calls the view to show
 * progress before it checks anything. The request runs on the io scheduler and its callbacks run
 * on the Android main thread. Each submit cancels the request still pending from the previous one,
 * and detachView clears the view and cancels the request; callbacks that are already queued check
 * for a null view before they use it.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.ContactUsMVPView;

import com.apkfuns.logutils.LogUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactUsPresenter implements BasePresenter<ContactUsMVPView> {

    private ContactUsMVPView mMVPView;
    /**
     * Holds only the latest submit request, so a new submit or detachView can cancel it.
     */
    private Subscription contactUsSubscription;

    @Override
    public void attachView(ContactUsMVPView MVPView) {
        mMVPView = MVPView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (contactUsSubscription != null)
            contactUsSubscription.unsubscribe();
    }

    /**
     * Throws a NullPointerException if no view is attached, because showProgress runs before any
     * null check.
     */
    public void SubmitContactUs(String name, String email, String subject, String message) {
        mMVPView.showProgress();
        if (contactUsSubscription != null)
            contactUsSubscription.unsubscribe();

        // subscribeOn runs the request on an io thread, and observeOn delivers onNext and onError
        // on the main thread, so every view call here happens on the UI thread.
        contactUsSubscription = App.get().getDataManager()
                .SubmitContactUs(name, email, subject, message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // NETWORK errors and any HTTP status other than 400 or 401 (for example
                        // 500) show the fixed connection text. A 400 and any other kind show the
                        // error's own message. A 401 posts an EventError on the app bus and shows
                        // nothing. A throwable that is not a RetrofitError leads to no view call.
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
                    public void onNext(ResponseBody response) {
                        if (mMVPView != null) {
                            mMVPView.showDialog("Your review has been submitted.");
                        }
                    }
                });
    }
}
