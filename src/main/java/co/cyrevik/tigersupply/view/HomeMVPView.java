/*
 * Home screen contract that receives ArrayList batches of banners, categories and products through
 * separate calls. Messages arrive as text, and showContent and showProgress switch the screen
 * state.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;
import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.ArrayList;

public interface HomeMVPView extends BaseMVPView {

    void showBanner(ArrayList<Banner> bannerArrayList);

    void showCategory(ArrayList<Category> categoryArrayList);

    void showProduct(ArrayList<Product> productArrayList);

    void showMessage(String message);

    void showContent();

    void showProgress();
}
