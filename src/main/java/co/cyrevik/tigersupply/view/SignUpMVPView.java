/*
 * Same four callbacks as the sign-in view, with messages as plain text.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;

public interface SignUpMVPView extends BaseMVPView {

    void showMessage(String message);

    void showProgress();

    void showContent();

    void finish();
}
