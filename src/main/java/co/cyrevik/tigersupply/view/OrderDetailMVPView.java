/*
 * Shows a single Order, an int-id message, or a progress state.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Order;

public interface OrderDetailMVPView extends BaseMVPView {

    void showContent(Order r);

    void showMessage(int messageId);

    void showProgress();
}
