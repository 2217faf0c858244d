/*
 * Shows and edits the signed-in user's profile through the app's data manager. getUser reads the
 * stored user synchronously. updateUser and changePassword run on the io scheduler and report back
 * on the main thread, each keeping its own subscription so a repeat call cancels the earlier one.
 * Both raise a progress dialog and hide it again on success or on a RetrofitError. Any 401 is
 * posted to the app bus as an EventError instead of being shown here.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.ProfileMVPView;

import com.apkfuns.logutils.LogUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenter implements BasePresenter<ProfileMVPView> {


    private ProfileMVPView mMVPView;
    /**
     * Separate subscriptions let a profile update and a password change run at the same time.
     * detachView cancels both.
     */
    private Subscription updateUserSubscription,changePwdSubscription;


    @Override
    public void attachView(ProfileMVPView mvpView) {
        mMVPView = mvpView;


    }


    @Override
    public void detachView() {
        mMVPView = null;
        if (updateUserSubscription != null) updateUserSubscription.unsubscribe();
        if (changePwdSubscription != null) changePwdSubscription.unsubscribe();
    }

    /**
     * Reads the stored user on the calling thread and passes it to the view as returned, without
     * checking for null.
     */
    public void getUser(){
        if (mMVPView!=null){
            User user = App.get().getDataManager().getUser();
            mMVPView.showUser(user);
        }
    }
    /**
     * The view must be attached when this is called: the progress dialog is shown without a null
     * check, unlike the callbacks below.
     */
    public void updateUser(String firstName, String lastName, String phone, String email) {
        if (updateUserSubscription != null) updateUserSubscription.unsubscribe();
        mMVPView.showProgressDialog();

        updateUserSubscription = App.get().getDataManager().UpdateUser(firstName, lastName, phone, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            if (e instanceof RetrofitError) {
                                // The dialog is hidden only for a RetrofitError. Any other
                                // throwable leaves it showing.
                                mMVPView.hideProgressDialog();
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                // Network errors, 400 and other HTTP codes all map to message code
                                // 0, and 401 goes to the bus.
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                                   mMVPView.showMessage(0);
                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
                                    if (retrofitError.getResponse().code() == 400) { // Client Error
                                        mMVPView.showMessage(0);
                                    } else if (retrofitError.getResponse().code() == 401) { //  UnAuthenticated.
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
                    public void onNext(User user) {
                        LogUtils.d(user);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            // Only a user with an id is saved and shown, followed by message code
                            // 3. With a null id the dialog is hidden and nothing else happens.
                            if (user.getId()!=null){
                                App.get().getDataManager().saveUser(user);
                                mMVPView.showUser(user);
                                mMVPView.showMessage(3);
                            }

                        }
                    }

                });

    }

    /**
     * All three password strings are passed through unchanged; nothing is compared or checked
     * here.
     */
    public void changePassword(String oldPwd, String newPwd, String cPwd) {
        if (changePwdSubscription != null) changePwdSubscription.unsubscribe();
        mMVPView.showProgressDialog();

        changePwdSubscription = App.get().getDataManager().changePwd(oldPwd, newPwd, cPwd)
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
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                // Unlike updateUser, HTTP failures other than 401 show message
                                // code 1. Network errors and other kinds show code 0.
                                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                                    mMVPView.showMessage(0);
                                } else if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
                                    if (retrofitError.getResponse().code() == 400) { // Client Error
                                       mMVPView.showMessage(1);
                                    } else if (retrofitError.getResponse().code() == 401) { //  UnAuthenticated.
                                        App.getAppBus().post(new EventError(retrofitError.getMessage(), EventError.Type.ERROR));
                                    } else{
                                        mMVPView.showMessage(1);
                                    }
                                } else{
                                    mMVPView.showMessage(0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody message) {
                        if (mMVPView!=null) {
                            mMVPView.showMessage(2);
                            mMVPView.resetPassword();
                            mMVPView.hideProgressDialog();
                        }
                    }

                });

    }
}
