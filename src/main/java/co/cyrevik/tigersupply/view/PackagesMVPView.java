/*
 * Shows one Product, int-id messages and progress, plus an exit call with no arguments.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Product;

public interface PackagesMVPView extends BaseMVPView {
    void showContent(Product product);

    void showMessage(int messageId);

    void showProgress();

    void exit();
}
