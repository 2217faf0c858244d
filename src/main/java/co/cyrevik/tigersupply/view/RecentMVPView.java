/*
 * Renders a List of Products with int-id messages and progress, the same shape as the order
 * history view.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.List;

public interface RecentMVPView extends BaseMVPView {
    void showContent(List<Product> products);

    void showMessage(int messageId);

    void showProgress();
}
