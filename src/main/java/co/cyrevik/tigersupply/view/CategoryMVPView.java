/*
 * Category screen callbacks that take ResponseCategory through three separate entry points (add,
 * database, refresh), plus an int-id message and content or progress states.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.ResponseCategory;

public interface CategoryMVPView extends BaseMVPView {

    void showMessage(int messageId);

    void showContent();

    void showProgress();

    void addContent(ResponseCategory r);

    void databaseContent(ResponseCategory r);

    void refreshContent(ResponseCategory r);
}
