/*
 * Cart list contract: render CartProduct items, show messages by int id or text, and show inline
 * progress or a dialog.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.CartProduct;

import java.util.List;

public interface CartMVPView extends BaseMVPView {
    void showContent(List<CartProduct> cartProductList);

    void showMessage(int messageId);

    void showMessage(String message);

    void showProgress();

    void showProgressDialog();

    void hideProgressDialog();
}
