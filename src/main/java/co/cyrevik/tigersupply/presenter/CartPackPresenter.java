/*
 * Gives the cart-pack view a product read from offline storage, together with that product's cart
 * packs in reversed order.
 */
package co.cyrevik.tigersupply.presenter;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.view.CartPackMVPView;

import java.util.Collections;
import java.util.List;

public class CartPackPresenter implements BasePresenter<CartPackMVPView> {

    private CartPackMVPView mMVPView;


    @Override
    public void attachView(CartPackMVPView view) {
        mMVPView = view;
    }

    @Override
    public void detachView() {
        mMVPView = null;
    }

    public Product loadProduct(Integer product_id){
        return App.get().getDataManager().getProductOffline(product_id);
    }

    public void getCartPack(Integer product_id) {
        List<CartPack> packs = App.get().getDataManager().getCartPack(product_id);
        // Reverses the returned list in place, so [a, b, c] reaches the view as [c, b, a].
        Collections.reverse(packs);
        if (mMVPView != null) {
            mMVPView.showContent(loadProduct(product_id),packs);
        }
    }
}
