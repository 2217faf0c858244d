/*
 * Forwards side menu selections from the app bus to the main view. attachView starts the bus
 * listener and detachView clears the view and stops the listener. Any SideMenuItem received while
 * a view is attached calls showCategory with the item's name, and other events are ignored.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.model.SideMenuItem;
import co.cyrevik.tigersupply.view.MainMVPView;

import com.apkfuns.logutils.LogUtils;

import rx.Subscription;
import rx.functions.Action1;

public class MainPresenter implements BasePresenter<MainMVPView> {
    private MainMVPView mMVPView;
    private Subscription menuItemSubscription;

    @Override
    public void attachView(MainMVPView MVPView) {
        mMVPView = MVPView;
        ListenListitemClick();

    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (menuItemSubscription != null) menuItemSubscription.unsubscribe();
    }

    public void ListenListitemClick() {
        // Cancels any earlier listener first, so repeated calls never leave two listeners that
        // each call showCategory.
        if (menuItemSubscription != null) menuItemSubscription.unsubscribe();

        menuItemSubscription = App.getAppBus().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (mMVPView != null) {
                    if (event instanceof SideMenuItem) {
                        mMVPView.showCategory(((SideMenuItem) event).getName());
                        LogUtils.e("Click", ((SideMenuItem) event).getName());
                    }
                }
            }
        });
    }

}
