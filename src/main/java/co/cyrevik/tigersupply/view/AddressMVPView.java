/*
 * Callbacks for the address screen: render from a User, show text, toggle a labelled progress
 * dialog, and remove an address.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.User;

public interface AddressMVPView extends BaseMVPView {
    void showAddress(User user);
    void showMessage(String message);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void removeAddress();
}
