/*
 * Loads the category list and runs keyword product searches for a search view, each through its
 * own subscription, so one can be pending while the other runs. Both requests are subscribed on
 * the io scheduler and observed on the Android main thread, so the view calls in the callbacks
 * happen on the UI thread. The view receives numeric message codes rather than text: 0 for any
 * handled failure and 1 when a search returns a null list. attachView must come before either
 * load, because both call showProgress on the view unchecked. detachView nulls the view and
 * cancels both requests.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.view.SearchMVPView;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter implements BasePresenter<SearchMVPView> {
    private SearchMVPView mMVPView;
    /**
     * Separate handles let loadCategory and Search each cancel only their own earlier request.
     */
    private Subscription categorySubscription;
    private Subscription searchSubscription;

    @Override
    public void attachView(SearchMVPView mvpView) {
        mMVPView = mvpView;
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (categorySubscription != null) categorySubscription.unsubscribe();
        if (searchSubscription != null) searchSubscription.unsubscribe();
    }


    public void loadCategory() {
        // A repeated loadCategory cancels the previous request first, so the older request's
        // callbacks are cut off.
        if (categorySubscription != null) categorySubscription.unsubscribe();
        mMVPView.showProgress();

        categorySubscription = App.get().getDataManager().GetCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Category>>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Errors that arrive after detachView, or that are not of type
                                   // RetrofitError, are dropped without a view update.
                                   if (mMVPView != null && e instanceof RetrofitError) {
                                       RetrofitError error = (RetrofitError) e;
                                       LogUtils.e(error.getMessage());
                                       if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                           mMVPView.showMessage(0);
                                       } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                           // Among HTTP failures, only 401 leaves the view
                                           // untouched: it becomes an EventError on the app bus. A
                                           // 400, any other status, network failures and other
                                           // kinds all show code 0.
                                           if (error.getResponse().code() == 400)
                                               mMVPView.showMessage(0);
                                           else if (error.getResponse().code() == 401) {
                                               App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                           } else
                                               mMVPView.showMessage(0);
                                       } else {
                                           mMVPView.showMessage(0);
                                       }
                                   }
                               }

                               @Override
                               public void onNext(ArrayList<Category> categoryList) {
                                   LogUtils.d(categoryList);
                                   if (mMVPView != null) {
                                       // The list is handed to the view as received, with no null
                                       // check here.
                                       mMVPView.showCategory(categoryList);
                                   }
                               }
                           }
                );
    }

    public void Search(String keyword) {
        if (searchSubscription != null) searchSubscription.unsubscribe();
        mMVPView.showProgress();

        // Unlike loadCategory, the search error handler has no 401 branch, so an unauthorised
        // search shows code 0 like every other RetrofitError.
        searchSubscription = App.get().getDataManager().Search(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Product>>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // As in loadCategory, only RetrofitError is handled, and only
                                   // while a view is attached.
                                   if (mMVPView != null && e instanceof RetrofitError) {
                                       RetrofitError error = (RetrofitError) e;
                                       LogUtils.e(error.getMessage());
                                       if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                           mMVPView.showMessage(0);
                                       } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                           if (error.getResponse().code() == 400)
                                               mMVPView.showMessage(0);
                                           else  {
                                               mMVPView.showMessage(0);
                                           }
                                       } else {
                                           mMVPView.showMessage(0);
                                       }
                                   }
                               }

                               @Override
                               public void onNext(ArrayList<Product> productArrayList) {
                                   LogUtils.d(productArrayList);
                                   if (mMVPView != null) {
                                       // A null list from the data layer is reported as message
                                       // code 1; an empty non-null list still goes to showContent.
                                       if (productArrayList!=null)
                                       mMVPView.showContent(productArrayList);
                                       else
                                           mMVPView.showMessage(1);
                                   }
                               }
                           }
                );
    }

}
