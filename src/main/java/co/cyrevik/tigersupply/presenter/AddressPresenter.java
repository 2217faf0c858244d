/*
 * Manages the address screen for the stored user. getAddress pushes the user held by the data
 * manager to the view. addAddress, updateAddress and removeAddress each send a request through the
 * data manager and show a progress dialog. When the reply carries a user id, they store that user
 * and redisplay it. Each request runs on the IO scheduler and reports back on the Android main
 * thread, and each keeps its own Subscription field, so a new call of one kind cancels only a
 * pending call of that kind. Every callback checks that a view is still attached, and detachView
 * clears the view before cancelling all three requests.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.AddressMVPView;

import com.apkfuns.logutils.LogUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressPresenter implements BasePresenter<AddressMVPView> {
    /**
     * Set by attachView and cleared by detachView; the callbacks test it for null, so a reply
     * arriving after detach is ignored.
     */
    private AddressMVPView mMVPView;

    /**
     * One handle per operation, so an add, a save and a remove can be pending at once; only a
     * repeat of the same operation cancels the earlier one.
     */
    private Subscription addSubscription;
    private Subscription updateSubscription;
    private Subscription removeSubscription;

    @Override
    public void attachView(AddressMVPView view) {
        mMVPView = view;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        // The view is cleared first; unsubscribing each pending request then stops its callbacks
        // as well.
        if (addSubscription != null) addSubscription.unsubscribe();
        if (updateSubscription != null) updateSubscription.unsubscribe();
        if (removeSubscription != null) removeSubscription.unsubscribe();
    }

    /**
     * Reads the user from the data manager rather than from a reply, so it shows whatever was last
     * saved; it does nothing while no view is attached.
     */
    public void getAddress() {
        if (mMVPView != null) {
            mMVPView.showAddress(App.get().getDataManager().getUser());
        }
    }

    /**
     * Cancels any earlier add still in flight, shows a progress dialog, then subscribes to the add
     * request. The view must already be attached, since showProgressDialog is called on it without
     * a null check.
     */
    public void addAddress(Integer id, String street, String city, String postcode) {
        if (addSubscription != null) {
            addSubscription.unsubscribe();
        }
        //view show progress
        mMVPView.showProgressDialog("Adding address...");
        // subscribeOn applies to the whole chain wherever it sits, so the request runs on the IO
        // scheduler while observeOn delivers onNext and onError on the main thread, where touching
        // the view is allowed.
        addSubscription = App.get().getDataManager().AddAddress(id, street, city, postcode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMVPView != null) {
                            // Only a RetrofitError is unpacked here; the progress dialog is hidden
                            // before the kind and status code decide what the user sees.
                            if (e instanceof RetrofitError) {
                                mMVPView.hideProgressDialog();
                                RetrofitError retrofitError = (RetrofitError) e;
                                LogUtils.e(retrofitError.getMessage());
                                // A NETWORK failure, or any HTTP status other than 400 or 401,
                                // shows the fixed connection message. A 400 shows the error's own
                                // message, and a 401 posts an EventError on the app bus instead of
                                // showing a message. Any other kind shows the error's message. For
                                // example, a 500 reply gives the connection message, while a 401
                                // puts no text on this view.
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
                    public void onNext(User user) {
                        // The dialog is hidden for every reply, but the user is stored and the
                        // address refreshed only when the returned user has an id; a reply without
                        // one stores nothing and shows no message.
                        LogUtils.d(user);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            if (user.getId() != null) {
                                //store the returned user and refresh the shown address
                                App.get().getDataManager().saveUser(user);
                                // getAddress re-reads the user from the data manager, so it has to
                                // come after saveUser for the view to show the new address.
                                getAddress();
                                mMVPView.showMessage("Address added.");
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as addAddress with its own subscription, here taking the address id as a String,
     * and ending in its own success message.
     */
    public void updateAddress(String id, String street, String city, String postcode) {
        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }
        //view show progress
        mMVPView.showProgressDialog("Saving address...");
        updateSubscription = App.get().getDataManager().UpdateAddress(id, street, city, postcode)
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
                    public void onNext(User user) {
                        LogUtils.d(user);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            if (user.getId() != null) {
                                //store the returned user and refresh the shown address
                                App.get().getDataManager().saveUser(user);
                                getAddress();
                                mMVPView.showMessage("Address saved.");
                            }
                        }
                    }
                });
    }

    /**
     * Same flow again, keyed by address_type alone; the returned user replaces the stored one, so
     * the view shows whatever address data the server sent back after the removal.
     */
    public void removeAddress(Integer address_type) {
        if (removeSubscription != null) {
            removeSubscription.unsubscribe();
        }
        //view show progress
        mMVPView.showProgressDialog("Removing address...");
        removeSubscription = App.get().getDataManager().RemoveAddress(address_type)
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
                    public void onNext(User user) {
                        LogUtils.d(user);
                        if (mMVPView != null) {
                            mMVPView.hideProgressDialog();
                            if (user.getId() != null) {
                                //store the returned user and refresh the shown address
                                App.get().getDataManager().saveUser(user);
                                getAddress();
                                mMVPView.showMessage("Address removed.");
                            }
                        }
                    }
                });
    }
}
