/*
 * Exercises browsing under Robolectric: the home tab's banners, featured products and category
 * grid, the drawer's category tree, and the category, sub-category and sub-sub-category pages. The
 * Page enum ties each page activity to the seed item it opens with and to the ids of its lists, so
 * the shared helpers below run the same checks on all three pages. Expected content comes from the
 * seed resource or from DataManager calls. The backend can be stopped and restarted on its port
 * mid-test to cover stored content, failed loads and retries. A flag lets the @After method bring
 * it back.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import backend.BackendServer;

import co.cyrevik.tigersupply.activity.AboutActivity;
import co.cyrevik.tigersupply.activity.CategoryActivity;
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.SettingActivity;
import co.cyrevik.tigersupply.activity.SubCategoryActivity;
import co.cyrevik.tigersupply.activity.SubSubCategoryActivity;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.fragment.HomeFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Browsing from the launcher: the home tab, the drawer and the three category pages. */
public class BrowseTest extends ScreenTest {

    /** A category page: its activity, the seed item it shows, its grid, its newest products and its paged products. */
    enum Page {
        /**
         * Each constant gives the activity, the seed id and name it opens with and the seed
         * product key that selects its products. It then gives the view ids of its grid, its
         * newest-products list and its paged products list.
         */
        CATEGORY(CategoryActivity.class, 1, "Generators", "category_id", R.id.rvSubCategory, R.id.rvSubCategoryProducts, R.id.rvCategoryProducts),
        SUB_CATEGORY(SubCategoryActivity.class, 101, "Diesel Generators", "sub_category_id", R.id.rvSubSubCategory, R.id.rvSubSubCategoryProducts, R.id.rvSubCategoryProducts),
        /**
         * The sub-sub-category page has no grid or newest list, so those ids are 0, which rowSet
         * turns into an empty set.
         */
        SUB_SUB_CATEGORY(SubSubCategoryActivity.class, 1002, "Silent Type", "sub_sub_category_id", 0, 0, R.id.rv);

        final Class<? extends Activity> activity;
        final int id, grid, newest, products;
        final String name, seedKey;

        Page(Class<? extends Activity> activity, int id, String name, String seedKey, int grid, int newest, int products) {
            this.activity = activity;
            this.id = id;
            this.name = name;
            this.seedKey = seedKey;
            this.grid = grid;
            this.newest = newest;
            this.products = products;
        }

        Activity open() {
            return page(activity, id, name);
        }
    }

    /** Opens a page as the drawer, the home grid or a page's grid does: its id and name. */
    static Activity page(Class<? extends Activity> activity, int id, String name) {
        // The opened page is handed the id and name in the "ID" and "Name" extras, the same ones
        // assertOpened checks; setup() runs the activity through creation and resume before it is
        // returned.
        return Robolectric.buildActivity(activity, new Intent().putExtra("ID", id).putExtra("Name", name)).setup().get();
    }

    /**
     * The backend's port when the test began; backendUp restarts on it so requests the app sends
     * there reach the new server.
     */
    private int port;
    private boolean down;

    @Before
    public void setUp() {
        port = server.port();
        // Background tasks run in place: a page's stored content then arrives before its network
        // page (storedCopiesLandingAfterTheBackendsFirstPageAreDropped holds them for the other order).
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void backendBackUp() throws Exception {
        if (down) backendUp();
    }

    @Test
    public void homeTabShowsBannersFeaturedAndCategoriesAndOpensThem() throws Exception {
        Activity main = Start.launch();
        ViewPager banners = main.findViewById(R.id.vpg_fragment_home);
        RecyclerView featured = main.findViewById(R.id.rvProduct_fragment_home);
        RecyclerView categories = main.findViewById(R.id.rvCategory_fragment_home);
        waitFor(() -> banners.getAdapter() != null && featured.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0);

        // One banner page per seed banner.
        assertEquals(seed().getAsJsonArray("banners").size(), banners.getAdapter().getCount());
        View indicator = main.findViewById(R.id.fpIndicator_fragment_home);
        // Measuring with 0, which is an unspecified MeasureSpec, lets the indicator report its
        // natural width; a positive width shows it isn't empty.
        indicator.measure(0, 0);
        assertTrue(indicator.getMeasuredWidth() > 0);
        assertEquals(0, banners.getCurrentItem());
        // Advancing the main looper by ten seconds must move the pager from the first banner to
        // the second without any touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, banners.getCurrentItem());

        // The DataManager returns the featured list in the order the home list shows it, so index
        // 1 is the product behind the second row.
        List<Product> seedFeatured = App.get().getDataManager().GetProductFeaturedList().toBlocking().single();
        rows(featured);
        featured.getChildAt(1).performClick();
        Intent detail = nextStarted(main, ProductDetailActivity.class);
        assertEquals((int) seedFeatured.get(1).getId(), detail.getIntExtra("ID", 0));

        List<Category> seedCategories = App.get().getDataManager().GetCategoryList().toBlocking().single();
        // Category names appear in the grid in DataManager order; tapping the third opens
        // CategoryActivity with that category's id and name.
        assertEquals(names(seedCategories), firstTexts(categories));
        categories.getChildAt(2).performClick();
        assertOpened(main, CategoryActivity.class, seedCategories.get(2).getId(), seedCategories.get(2).getName());
    }

    @Test
    public void homePullFromTopReloadsBannersFeaturedAndCategories() throws Exception {
        // With the backend stopped before launch, the first load fails, leaving the banner pager
        // without an adapter and both lists empty.
        backendDown();
        Activity main = Start.launch();
        ViewPager banners = main.findViewById(R.id.vpg_fragment_home);
        RecyclerView featured = main.findViewById(R.id.rvProduct_fragment_home);
        RecyclerView categories = main.findViewById(R.id.rvCategory_fragment_home);
        settle();
        assertNull(banners.getAdapter());
        assertEquals(0, featured.getAdapter().getItemCount() + categories.getAdapter().getItemCount());

        backendUp();
        // A top pull on the layout around the featured list must reload all three parts of the
        // tab.
        pull(refreshLayoutOf(featured), SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> banners.getAdapter() != null && featured.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0);
    }

    @Test
    public void drawerShowsTheCategoryTreeAndOpensPages() throws Exception {
        Activity main = Start.launch();
        ExpandableListView drawer = main.findViewById(R.id.lvExp);
        waitFor(() -> drawer.getExpandableListAdapter() != null);

        List<Category> seedCategories = App.get().getDataManager().GetCategoryList().toBlocking().single();
        // tree(List) puts an "All" row before each category's sub-categories, so the drawer's
        // child 0 is All and child n+1 is sub-category n.
        assertEquals(tree(seedCategories), tree(drawer));
        Category category = seedCategories.get(1);
        // Child 0 of group 1 is All, which opens the whole category.
        tapChild(drawer, 1, 0);
        assertOpened(main, CategoryActivity.class, category.getId(), category.getName());
        // Child 2 is the second sub-category, index 1, because All takes child slot 0.
        tapChild(drawer, 1, 2);
        assertOpened(main, SubCategoryActivity.class, category.getSubCategories().get(1).getId(), category.getSubCategories().get(1).getName());

        main.findViewById(R.id.nav_header_container).performClick();
        nextStarted(main, AboutActivity.class);
        // Runs pending main-thread work before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvSetting_fragment_menu).performClick();
        nextStarted(main, SettingActivity.class);
    }

    @Test
    public void drawerShowsTheStoredTreeOnALaterStartWithTheBackendDown() throws Exception {
        // The first launch, with the backend up, stores the tree that the later launch must show
        // from storage.
        ExpandableListView first = Start.launch().findViewById(R.id.lvExp);
        waitFor(() -> first.getExpandableListAdapter() != null);
        List<List<String>> shown = tree(first);

        backendDown();
        ExpandableListView later = Start.launch().findViewById(R.id.lvExp);
        settle();
        assertEquals(View.VISIBLE, later.getVisibility());
        assertEquals(shown, tree(later));
    }

    @Test
    public void drawerFailedFirstLoadShowsTheMessageAndTryAgainReloads() throws Exception {
        backendDown();
        ExpandableListView drawer = Start.launch().findViewById(R.id.lvExp);
        // The message views are siblings of the drawer, so they are found through its parent.
        View panel = (View) drawer.getParent();
        waitFor(() -> panel.findViewById(R.id.linearMessage).getVisibility() == View.VISIBLE);
        assertEquals("Unable to load. Please try again.", ((TextView) panel.findViewById(R.id.tvMessage)).getText().toString());

        backendUp();
        panel.findViewById(R.id.btnMessage).performClick();
        // Try again must hide the message and show the drawer with a loaded tree.
        waitFor(() -> drawer.getVisibility() == View.VISIBLE && drawer.getExpandableListAdapter() != null);
        assertEquals(View.GONE, panel.findViewById(R.id.linearMessage).getVisibility());
    }

    @Test
    public void categoryPageFromTheHomeGridShowsItsGridAndProducts() throws Exception {
        Activity main = Start.launch();
        RecyclerView categories = main.findViewById(R.id.rvCategory_fragment_home);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        rows(categories);
        categories.getChildAt(0).performClick();
        Activity page = follow(main, CategoryActivity.class);

        // Waiting for the backend's first page means the lists reflect the network, not only
        // stored content.
        waitForFirstPage(page, Page.CATEGORY);
        assertEquals("Generators", title(page));
        RecyclerView grid = page.findViewById(R.id.rvSubCategory);
        assertEquals(Arrays.asList("Diesel Generators", "Petrol Generators"), firstTexts(grid));
        // The newest product of each sub-category; below them the first page of the category's products.
        assertEquals(Arrays.asList("Elemax 6 kVA Silent Generator", "Loncin LC3500 Generator"), firstTexts(page.findViewById(R.id.rvSubCategoryProducts)));

        // The first grid row is sub-category 101, opened with its id and name.
        grid.getChildAt(0).performClick();
        assertOpened(page, SubCategoryActivity.class, 101, "Diesel Generators");
    }

    @Test
    public void subCategoryPageShowsItsGridAndProductsAndOpensSubSubCategoryPage() throws Exception {
        Activity page = Page.SUB_CATEGORY.open(); // as the drawer's sub-category row opens it
        waitForFirstPage(page, Page.SUB_CATEGORY);
        assertEquals("Diesel Generators", title(page));
        RecyclerView grid = page.findViewById(R.id.rvSubSubCategory);
        assertEquals(Arrays.asList("Open Type", "Silent Type"), firstTexts(grid));
        assertEquals(Arrays.asList("Cummins 50 kVA Open Generator", "Elemax 6 kVA Silent Generator"), firstTexts(page.findViewById(R.id.rvSubSubCategoryProducts)));

        // Tapping the second grid row, Silent Type, opens its SubSubCategoryActivity.
        grid.getChildAt(1).performClick();
        Activity subSub = follow(page, SubSubCategoryActivity.class);
        waitForFirstPage(subSub, Page.SUB_SUB_CATEGORY);
        assertEquals("Silent Type", title(subSub));
    }

    @Test
    public void categoryPageAppendsPagesFromTheBottomAndReloadsFromTheTop() throws Exception {
        pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(Page.CATEGORY.open(), Page.CATEGORY);
    }

    @Test
    public void subCategoryPageAppendsPagesFromTheBottomAndReloadsFromTheTop() throws Exception {
        pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(Page.SUB_CATEGORY.open(), Page.SUB_CATEGORY);
    }

    @Test
    public void subSubCategoryPageAppendsPagesFromTheBottomAndReloadsFromTheTop() throws Exception {
        pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(Page.SUB_SUB_CATEGORY.open(), Page.SUB_SUB_CATEGORY);
    }

    @Test
    public void categoryPageSeenBeforeComesBackFromTheDatabase() throws Exception {
        pageSeenBeforeComesBackFromTheDatabaseWithTheBackendDown(Page.CATEGORY);
    }

    @Test
    public void subCategoryPageSeenBeforeComesBackFromTheDatabase() throws Exception {
        pageSeenBeforeComesBackFromTheDatabaseWithTheBackendDown(Page.SUB_CATEGORY);
    }

    @Test
    public void subSubCategoryPageSeenBeforeComesBackFromTheDatabase() throws Exception {
        pageSeenBeforeComesBackFromTheDatabaseWithTheBackendDown(Page.SUB_SUB_CATEGORY);
    }

    @Test
    public void categoryPageFailedFirstLoadShowsTheMessageAndTryAgainReloads() throws Exception {
        failedFirstLoadShowsTheMessageAndTryAgainReloads(Page.CATEGORY);
    }

    @Test
    public void subCategoryPageFailedFirstLoadShowsTheMessageAndTryAgainReloads() throws Exception {
        failedFirstLoadShowsTheMessageAndTryAgainReloads(Page.SUB_CATEGORY);
    }

    @Test
    public void subSubCategoryPageFailedFirstLoadShowsTheMessageAndTryAgainReloads() throws Exception {
        failedFirstLoadShowsTheMessageAndTryAgainReloads(Page.SUB_SUB_CATEGORY);
    }

    @Test
    public void storedCopiesLandingAfterTheBackendsFirstPageAreDropped() throws Exception {
        // For each page, paging through everything fills storage first. The page is then reopened
        // with background tasks held, so the backend's first page lands before the stored copies.
        // Once the held tasks run, the list must still hold exactly the first page, and paging
        // must still work.
        for (Page p : Page.values()) {
            pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(p.open(), p); // stores every page
            // Background tasks queued from here on wait in held until runHeld runs them.
            List<Runnable> held = holdAsyncTasks();
            Activity page = p.open();
            waitForFirstPage(page, p);
            runHeld(held);
            assertEquals(seedNames(p.seedKey, p.id).subList(0, BackendServer.PAGE_SIZE), firstTexts(page.findViewById(p.products)));
            pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(page, p);
        }
    }

    @Test
    public void emptyPagesSayNoProductAndGoBackAndASubCategoryWithOnlySubSubCategoriesShowsThem() throws Exception {
        // None of these three seed items has products, so each page shows the No Product message,
        // whose button finishes the activity.
        Activity[] empty = {page(CategoryActivity.class, 5, "Welding"), page(SubCategoryActivity.class, 403, "Heat Guns"), page(SubSubCategoryActivity.class, 4041, "Cordless")};
        for (Activity page : empty) {
            waitFor(() -> page.findViewById(R.id.linearMessage).getVisibility() == View.VISIBLE);
            assertEquals(Arrays.asList("No Product!", "Go Back"), texts(page.findViewById(R.id.linearMessage)));
            page.findViewById(R.id.btnMessage).performClick();
            assertTrue(page.isFinishing());
        }
        // Sub-category 404 has no products of its own but has a Cordless sub-sub-category, so its
        // content area shows with that one grid row.
        Activity wrenches = page(SubCategoryActivity.class, 404, "Impact Wrenches");
        waitFor(() -> wrenches.findViewById(R.id.srl).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Cordless"), firstTexts(wrenches.findViewById(R.id.rvSubSubCategory)));
    }

    @Test
    public void pagesWhoseViewIsDestroyedWhileTheyLoadShowTheirFirstPageInTheNewView() throws Exception {
        for (Page p : Page.values()) {
            Activity page = p.open();
            waitForFirstPage(page, p);
            // After the page's view is rebuilt, the first page must show again in the new views.
            recreateView(screen(page));
            waitForFirstPage(page, p);
        }
        Activity main = Start.launch();
        // The same must hold for the home tab's fragment on the launcher.
        recreateView(tab(main, HomeFragment.class));
        RecyclerView featured = main.findViewById(R.id.rvProduct_fragment_home);
        waitFor(() -> featured.getAdapter().getItemCount() > 0 && ((ViewPager) main.findViewById(R.id.vpg_fragment_home)).getAdapter() != null);
    }

    private void pullsAppendPagesUntilOneIsEmptyAndReloadPageOne(Activity page, Page p) throws Exception {
        RecyclerView products = page.findViewById(p.products);
        waitForFirstPage(page, p);
        // all is every seed product of the page in backend order; the page needs at least
        // PAGE_SIZE of them for first.
        List<String> all = seedNames(p.seedKey, p.id);
        List<String> first = all.subList(0, BackendServer.PAGE_SIZE);

        SwipyRefreshLayout srl = page.findViewById(R.id.srl);
        // pages is the ceiling of all.size() / PAGE_SIZE, and page one is already shown, so this
        // pulls once per remaining page; for example 25 products in pages of 10 give 3 pages and 2
        // pulls.
        for (int pages = (all.size() + BackendServer.PAGE_SIZE - 1) / BackendServer.PAGE_SIZE; pages > 1; pages--) {
            pull(srl, SwipyRefreshLayoutDirection.BOTTOM);
        }
        assertEquals(all, firstTexts(products));
        // Two more bottom pulls fetch past the end; the list must neither grow nor repeat rows.
        pull(srl, SwipyRefreshLayoutDirection.BOTTOM);
        pull(srl, SwipyRefreshLayoutDirection.BOTTOM);
        assertEquals(all, firstTexts(products));

        // A top pull drops the appended pages and reloads page one.
        pull(srl, SwipyRefreshLayoutDirection.TOP);
        assertEquals(first, firstTexts(products));
    }

    private void pageSeenBeforeComesBackFromTheDatabaseWithTheBackendDown(Page p) throws Exception {
        // The user starts at the launcher, whose drawer stores the category tree.
        ExpandableListView drawer = Start.launch().findViewById(R.id.lvExp);
        waitFor(() -> drawer.getExpandableListAdapter() != null);
        Activity online = p.open();
        waitForFirstPage(online, p);
        // These sets, taken with the backend up, are what the offline page must rebuild from
        // storage.
        Set<List<String>> grid = rowSet(online, p.grid), newest = rowSet(online, p.newest), products = rowSet(online, p.products);

        backendDown();
        Activity offline = p.open();
        // With the backend down only stored content can appear, so this waits for any content
        // rather than the backend's first page.
        waitForContent(offline, p);
        assertEquals(p.name, title(offline));
        assertEquals(grid, rowSet(offline, p.grid));
        assertEquals(newest, rowSet(offline, p.newest));
        // The rebuilt page lists every stored product under it: its first page and the newest ones.
        products.addAll(newest);
        assertEquals(products, rowSet(offline, p.products));
    }

    private void failedFirstLoadShowsTheMessageAndTryAgainReloads(Page p) throws Exception {
        backendDown();
        Activity page = p.open();
        waitFor(() -> page.findViewById(R.id.linearMessage).getVisibility() == View.VISIBLE);
        assertEquals("Unable to load. Please try again.", ((TextView) page.findViewById(R.id.tvMessage)).getText().toString());
        // The message takes the place of the refresh layout, which stays hidden until a load
        // succeeds.
        assertEquals(View.GONE, page.findViewById(R.id.srl).getVisibility());

        backendUp();
        // Try again after the backend returns must load the first page and hide the message.
        page.findViewById(R.id.btnMessage).performClick();
        waitForFirstPage(page, p);
        assertEquals(View.GONE, page.findViewById(R.id.linearMessage).getVisibility());
    }

    // ---- helpers

    private void backendDown() {
        // Later requests fail until backendUp starts a new server.
        server.stop();
        down = true;
    }

    private void backendUp() throws Exception {
        server = BackendServer.start(port);
        down = false;
    }

    private static SwipyRefreshLayout refreshLayoutOf(View view) {
        while (!(view instanceof SwipyRefreshLayout)) view = (View) view.getParent();
        return (SwipyRefreshLayout) view;
    }

    private static void waitForContent(Activity page, Page p) throws Exception {
        RecyclerView products = page.findViewById(p.products);
        // The content may be stored rows or the backend's; only a visible refresh layout and a
        // non-empty product list are required.
        waitFor(() -> page.findViewById(R.id.srl).getVisibility() == View.VISIBLE && products.getAdapter().getItemCount() > 0);
    }

    /** Waits for the backend's first page (stored content of the page may show before it). */
    private static void waitForFirstPage(Activity page, Page p) throws Exception {
        List<String> first = seedNames(p.seedKey, p.id).subList(0, BackendServer.PAGE_SIZE);
        waitForContent(page, p);
        // Polls until the product list's texts equal the seed's first page exactly, in order.
        waitFor(() -> firstTexts(page.findViewById(p.products)).equals(first));
    }

    /** The rows of one list of the page, as a set (the database orders some lists otherwise than the backend). */
    private static Set<List<String>> rowSet(Activity page, int list) {
        // An id of 0 marks a list the page lacks and yields an empty set.
        return list == 0 ? Collections.<List<String>>emptySet() : new HashSet<>(rows(page.findViewById(list)));
    }

    /** The page's own title (the grid rows above it also hold a TextView "tv"). */
    private static String title(Activity page) {
        // The column is the first child of the nested scroll view; only its direct children are
        // scanned, so a tv inside a grid row is never matched, and null comes back when no direct
        // child is tv.
        ViewGroup column = (ViewGroup) ((ViewGroup) page.findViewById(R.id.nsv)).getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i).getId() == R.id.tv) return ((TextView) column.getChildAt(i)).getText().toString();
        }
        return null;
    }

    private static void assertOpened(Activity from, Class<? extends Activity> activity, int id, String name) {
        Intent next = nextStarted(from, activity);
        assertEquals(id, next.getIntExtra("ID", 0));
        assertEquals(name, next.getStringExtra("Name"));
        // Runs pending main-thread work before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a group of the drawer open (if closed), then taps one of its children. */
    private static void tapChild(ExpandableListView drawer, int group, int child) {
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        // Clicking an expanded group collapses it, so the group is clicked only when closed.
        if (!drawer.isGroupExpanded(group)) {
            drawer.performItemClick(adapter.getGroupView(group, false, null, drawer),
                    drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        }
        // performItemClick needs the flat list position, which shifts as groups expand, so it is
        // computed from the packed group or child position.
        drawer.performItemClick(adapter.getChildView(group, child, false, null, drawer),
                drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
    }

    /** The drawer as each group's texts: its name, then its children's names. */
    private static List<List<String>> tree(ExpandableListView drawer) {
        ExpandableListAdapter adapter = drawer.getExpandableListAdapter();
        List<List<String>> tree = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Views are built fresh from the adapter with no convert view, so groups needn't be
            // expanded or on screen.
            List<String> texts = new ArrayList<>(texts(adapter.getGroupView(g, false, null, drawer)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) texts.addAll(texts(adapter.getChildView(g, c, false, null, drawer)));
            tree.add(texts);
        }
        return tree;
    }

    /** The tree the drawer should show: each category, "All", then its sub-categories. */
    private static List<List<String>> tree(List<Category> categories) {
        List<List<String>> tree = new ArrayList<>();
        for (Category category : categories) {
            List<String> texts = new ArrayList<>(Arrays.asList(category.getName(), "All"));
            for (int i = 0; i < category.getSubCategories().size(); i++) texts.add(category.getSubCategories().get(i).getName());
            tree.add(texts);
        }
        return tree;
    }

    private static List<String> names(List<Category> categories) {
        List<String> names = new ArrayList<>();
        for (Category category : categories) names.add(category.getName());
        return names;
    }

    private static JsonObject seed() {
        // Parses the seed resource anew on each call.
        return new JsonParser().parse(new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Names of the seed products whose key (category_id, ...) is the id, in the backend's order. */
    private static List<String> seedNames(String key, int id) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // Products without the key are skipped, so seedNames("sub_category_id", 101) lists
            // only products filed under sub-category 101.
            if (p.has(key) && p.get(key).getAsInt() == id) names.add(p.get("name").getAsString());
        }
        return names;
    }
}
