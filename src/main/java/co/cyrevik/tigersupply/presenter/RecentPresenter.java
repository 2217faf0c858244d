/*
 * Lists recently viewed products and clears that list through the app's data manager,
 * synchronously on the calling thread. Both methods do nothing while no view is attached.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.view.RecentMVPView;

import java.util.List;

public class RecentPresenter implements BasePresenter<RecentMVPView> {


    private RecentMVPView mMVPView;

    @Override
    public void attachView(RecentMVPView mvpView) {
        mMVPView = mvpView;

    }

    @Override
    public void detachView() {
        mMVPView = null;
    }



    /**
     * Shows progress, then reads the list. A non-empty list goes to showContent, and an empty one
     * shows message code 1 instead.
     */
    public void GetRecentProductList(){
        if (mMVPView!=null)
        {
            mMVPView.showProgress();

            List<Product> p= App.get().getDataManager().GetRecentProduct();
            if (p.size()>0){
                mMVPView.showContent(p);
            }

            else mMVPView.showMessage(1);
        }
    }

    /**
     * After clearing, it shows message code 1, the same code GetRecentProductList uses for an
     * empty list.
     */
    public void DeleteAllRecentProductList(){
        if (mMVPView!=null)
        {
            App.get().getDataManager().DeleteAllRecentProduct();
            mMVPView.showMessage(1);
        }
    }

}
