/*
 * Sign-in callbacks: text message, progress, content and finish, identical to sign-up's.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;

public interface SignInMVPView extends BaseMVPView {

    void showMessage(String message);

    void showProgress();

    void showContent();

    void finish();
}
