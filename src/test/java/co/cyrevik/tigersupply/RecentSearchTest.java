/*
 * Covers the recently viewed list and the search screen. Recent entries come from opening
 * ProductDetailActivity for products 26 and 21 and waiting until each is stored offline. The list
 * is reached from tab 2 or from settings; its toolbar actions are tried and delete-all is checked
 * against DataManager. Search shows categories first and switches to product matches on Enter or
 * the search icon. Clear brings the categories back, and matches are compared with
 * DataManager.Search.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.CartActivity;
import co.cyrevik.tigersupply.activity.CategoryActivity;
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.RecentActivity;
import co.cyrevik.tigersupply.activity.SearchActivity;
import co.cyrevik.tigersupply.activity.SettingActivity;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Recently viewed products and the search screen. */
public class RecentSearchTest extends ScreenTest {

    @Test
    public void recentListsOpenedProductsOpensCartAndSearchAndDeletesAll() throws Exception {
        signIn();
        List<String> viewed = new ArrayList<>();
        for (int id : new int[]{26, 21}) {
            // Each name is fetched from the API before its detail screen is opened, for the list
            // check below.
            viewed.add(App.get().getDataManager().GetProduct(String.valueOf(id)).toBlocking().single().getName());
            Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("ID", id)).setup();
            // Waits until getProductOffline returns the opened product by its id.
            waitFor(() -> App.get().getDataManager().getProductOffline(id) != null);
        }
        Activity main = Start.launch();
        ((TabLayout) main.findViewById(R.id.tl_Fragment_Pager)).getTabAt(2).select();
        main.findViewById(R.id.tvRecent).performClick();
        Activity recent = follow(main, RecentActivity.class);
        RecyclerView list = recent.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // An order-free check: the joined rows must contain both names.
        String shown = rows(list).toString();
        assertTrue(shown.contains(viewed.get(0)) && shown.contains(viewed.get(1)));

        Toolbar toolbar = recent.findViewById(R.id.toolbar);
        // Cart and search must each start their own screen from the toolbar menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_cart, 0);
        nextStarted(recent, CartActivity.class);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        nextStarted(recent, SearchActivity.class);

        // Delete-all shows the empty message and leaves no recent product in DataManager.
        toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        assertEquals(View.VISIBLE, recent.findViewById(R.id.linearMessage).getVisibility());
        assertEquals("No recently viewed product.", ((TextView) recent.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(0, App.get().getDataManager().GetRecentProduct().size());
    }

    @Test
    public void emptyRecentListSaysSo() throws Exception {
        // No product is opened here, so the list starts empty; it is reached through settings.
        Activity main = Start.launch();
        main.findViewById(R.id.tvSetting_fragment_menu).performClick();
        Activity setting = follow(main, SettingActivity.class);
        setting.findViewById(R.id.tvRecent).performClick();
        Activity recent = follow(setting, RecentActivity.class);
        assertEquals(View.VISIBLE, recent.findViewById(R.id.linearMessage).getVisibility());
        assertEquals("No recently viewed product.", ((TextView) recent.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void searchShowsCategoriesThenMatchesForEnterOrIconAndClearBringsCategoriesBack() throws Exception {
        Activity main = Start.launch();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        Activity search = follow(main, SearchActivity.class);
        RecyclerView categories = search.findViewById(R.id.rvCategory);
        RecyclerView products = search.findViewById(R.id.rvProduct);
        List<Category> seed = App.get().getDataManager().GetCategoryList().toBlocking().single();
        // Categories show before any typing, as many as the fetched list.
        waitFor(() -> categories.getVisibility() == View.VISIBLE && categories.getAdapter().getItemCount() == seed.size());
        assertTrue(rows(categories).get(1).contains(seed.get(1).getName()));
        // Clicking the second category opens CategoryActivity with that category's id.
        categories.getChildAt(1).performClick();
        Intent category = nextStarted(search, CategoryActivity.class);
        assertEquals((int) seed.get(1).getId(), category.getIntExtra("ID", 0));

        EditText edt = search.findViewById(R.id.edt);
        edt.setText("drill");
        // Only the down event of Enter is sent, and it is enough to start the search.
        edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertMatches("drill", products, categories);

        // Clear empties the field and brings categories back in place of products.
        search.findViewById(R.id.imgClear).performClick();
        assertEquals("", edt.getText().toString());
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, products.getVisibility());

        settle();
        edt.setText("pump");
        search.findViewById(R.id.imgSearch).performClick();
        assertMatches("pump", products, categories);
    }

    /**
     * Fetches the expected matches from the API and requires more than one so order matters. It
     * waits for the product list to show that count, with categories gone. Each row must contain
     * its match's name in the same order.
     */
    private static void assertMatches(String word, RecyclerView products, RecyclerView categories) throws Exception {
        List<Product> matches = App.get().getDataManager().Search(word).toBlocking().single();
        assertTrue(matches.size() > 1);
        waitFor(() -> products.getVisibility() == View.VISIBLE && products.getAdapter().getItemCount() == matches.size());
        assertEquals(View.GONE, categories.getVisibility());
        List<List<String>> shown = rows(products);
        for (int i = 0; i < matches.size(); i++) assertTrue(shown.get(i).contains(matches.get(i).getName()));
    }
}
