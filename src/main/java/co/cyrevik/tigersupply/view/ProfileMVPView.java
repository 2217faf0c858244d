/*
 * Profile view: shows a User, int-id messages and a progress dialog, and has a resetPassword
 * callback without arguments.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.User;

public interface ProfileMVPView extends BaseMVPView {

    void showUser(User user);

    void showMessage(int messageId);

    void showProgressDialog();

    void hideProgressDialog();

    void resetPassword();
}
