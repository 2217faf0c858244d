/*
 * Text-message, progress, content and finish callbacks; these are the same four methods as the
 * sign-in and sign-up views.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;

public interface ResetPasswordMVPView extends BaseMVPView {

    void showMessage(String message);

    void showProgress();

    void showContent();

    void finish();
}
