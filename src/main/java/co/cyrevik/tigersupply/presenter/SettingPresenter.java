/*
 * Holds the settings view between attach and detach. detachView clears the view and unsubscribes
 * the stored subscription when one is set.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.view.SettingMVPView;

import rx.Subscription;

public class SettingPresenter implements BasePresenter<SettingMVPView> {

    private SettingMVPView mvpView;
    private Subscription subscription;


    @Override
    public void attachView(SettingMVPView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
        if (subscription != null) subscription.unsubscribe();
    }


}
