/*
 * Same shape as the sub-category contract, but its three entry points take a single SubSubCategory
 * instead of a Response type.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.SubSubCategory;

public interface SubSubCategoryMVPView extends BaseMVPView {


    void showMessage(int messageId);

    void showContent();

    void showProgress();

    void addContent(SubSubCategory r);

    void databaseContent(SubSubCategory r);

    void refreshContent(SubSubCategory r);
}
