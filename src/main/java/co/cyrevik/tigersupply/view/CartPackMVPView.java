/*
 * Like the cart contract, but it renders one Product with its CartPack list. Messages come as an
 * int id or text, and progress shows inline or as a dialog.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.List;

public interface CartPackMVPView extends BaseMVPView {
    void showContent(Product product, List<CartPack> cartPackList);

    void showMessage(int messageId);

    void showMessage(String message);

    void showProgress();

    void showProgressDialog();

    void hideProgressDialog();
}
