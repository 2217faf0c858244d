/*
 * Search view that receives products and categories through separate ArrayList calls, plus int-id
 * messages and a progress state.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.ArrayList;

public interface SearchMVPView extends BaseMVPView {

    void showContent(ArrayList<Product> products);

    void showMessage(int messageId);

    void showProgress();

    void showCategory(ArrayList<Category> categoryArrayList);
}
