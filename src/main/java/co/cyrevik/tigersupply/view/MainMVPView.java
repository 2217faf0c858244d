/*
 * Main screen view; its one added call receives a category title.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;

public interface MainMVPView extends BaseMVPView {

    void showCategory(String title);
}
