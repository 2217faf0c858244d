/*
 * Mirrors the category contract with ResponseSubCategory: three entry points (add, database,
 * refresh), an int-id message, and content and progress states.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.ResponseSubCategory;

public interface SubCategoryMVPView extends BaseMVPView {

    void showMessage(int messageId);

    void showContent();

    void showProgress();

    void addContent(ResponseSubCategory r);

    void databaseContent(ResponseSubCategory r);

    void refreshContent(ResponseSubCategory r);
}
