package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Product;

/**
 * Product detail contract; messages are resource ids, and toggleFav takes no arguments.
 */
public interface ProductDetailsMVPView extends BaseMVPView {

    void showContent(Product product);

    void showMessage(int messageId);

    void showProgress();

    void toggleFav();
}
