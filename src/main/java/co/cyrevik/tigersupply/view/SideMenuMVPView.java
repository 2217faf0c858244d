/*
 * Side menu view: lists Categories, shows int-id messages and progress, and has a closeDrawer call
 * with no arguments.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Category;

import java.util.List;

public interface SideMenuMVPView extends BaseMVPView {

    void showMessage(int messageId);

    void showContent(List<Category> categories);

    void showProgress();

    void closeDrawer();
}
