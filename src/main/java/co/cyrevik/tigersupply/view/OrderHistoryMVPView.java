/*
 * List counterpart of the order detail view: takes a List of Orders, int-id messages and progress.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Order;

import java.util.List;

public interface OrderHistoryMVPView extends BaseMVPView {

    void showContent(List<Order> r);

    void showMessage(int messageId);

    void showProgress();
}
