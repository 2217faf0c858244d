/*
 * Favourites list contract: render Products, show messages by int id or text, show inline progress
 * or a dialog, and removeItems taking a boolean refresh flag.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.List;

public interface FavouriteMVPView extends BaseMVPView {
    void showContent(List<Product> productList);

    void showMessage(int messageId);

    void showMessage(String message);

    void showProgress();

    void showProgressDialog();

    void hideProgressDialog();

    void removeItems(boolean refresh);
}
