/*
 * Launches the start activity and checks that the home screen mirrors the category and
 * featured-product lists DataManager fetches. The drawer's groups and the category list must match
 * the categories, and the featured list must match the featured products, by count and by name in
 * the same order.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import co.cyrevik.tigersupply.activity.MainActivity;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.List;

import org.junit.Test;

public class HomeScreenTest extends ScreenTest {

    @Test
    public void launcherShowsSeedCategoriesAndFeaturedProducts() throws Exception {
        Activity activity = Start.launch();
        assertTrue(activity instanceof MainActivity);
        RecyclerView featured = activity.findViewById(R.id.rvProduct_fragment_home);
        RecyclerView categories = activity.findViewById(R.id.rvCategory_fragment_home);
        ExpandableListView drawer = activity.findViewById(R.id.lvExp);
        // All three views must be populated before comparing; the drawer's adapter can still be
        // null, so it is checked too.
        waitFor(() -> featured.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0
                && drawer.getExpandableListAdapter() != null);

        // Fetched again here as the expected values.
        List<Category> seedCategories = App.get().getDataManager().GetCategoryList().toBlocking().single();
        assertEquals(seedCategories.size(), drawer.getExpandableListAdapter().getGroupCount());
        assertEquals(seedCategories.size(), categories.getAdapter().getItemCount());
        for (int i = 0; i < seedCategories.size(); i++) {
            String name = seedCategories.get(i).getName();
            // getGroupView with a null convertView builds a fresh group view, whose texts must
            // include the category name.
            assertTrue(texts(drawer.getExpandableListAdapter().getGroupView(i, false, null, drawer)).contains(name));
            assertTrue(rows(categories).get(i).contains(name));
        }
        List<Product> seedFeatured = App.get().getDataManager().GetProductFeaturedList().toBlocking().single();
        List<List<String>> shown = rows(featured);
        assertEquals(seedFeatured.size(), shown.size());
        for (int i = 0; i < seedFeatured.size(); i++) assertTrue(shown.get(i).contains(seedFeatured.get(i).getName()));
    }
}
