/*
 * Contact form view; unlike the other views here, it does not extend BaseMVPView.
 */
package co.cyrevik.tigersupply.view;

public interface ContactUsMVPView {

    void showProgress();

    void showContent();

    void showMessage(String message);

    void showDialog(String message);
}
