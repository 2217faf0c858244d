/*
 * Exercises the shopping screens end to end against the in-process backend: product page, package
 * chooser, product rows of the Drills sub-category, cart, cart packs, checkout and order history.
 * Screens are opened through helpers that wait for the backend answer and then drain the serial
 * AsyncTask executor, so local saves are done before a test reads the DataManager. Cart state is
 * compared as "product:packxqty" strings built by cart(). Rows are found by the name
 * getProductOffline returns, so a product must be stored locally before row() or addToCart can use
 * it.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.CartActivity;
import co.cyrevik.tigersupply.activity.CartPackActivity;
import co.cyrevik.tigersupply.activity.OrderDetailActivity;
import co.cyrevik.tigersupply.activity.OrderHistoryActivity;
import co.cyrevik.tigersupply.activity.PackagesActivity;
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.activity.SubCategoryActivity;
import co.cyrevik.tigersupply.adapter.CartPackAdapter;
import co.cyrevik.tigersupply.adapter.CartProductAdapter;
import co.cyrevik.tigersupply.adapter.ProductAdapter;
import co.cyrevik.tigersupply.data.DataManager;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Product page, packages, product-row actions, cart, cart packs, checkout and orders. Seed: Drills (401) holds 26, 27, 28. */
public class ShoppingTest extends ScreenTest {
    /**
     * Product ids of the seeded backend catalogue; the last three are the products of sub-category
     * 401.
     */
    private static final int KUBOTA = 14, BOSCH = 26, MAKITA = 27, DEWALT = 28;

    /**
     * This is the same DataManager the screens reach through App.get(), so a test can seed the
     * cart or favourites directly and read what a screen stored.
     */
    private final DataManager data = App.get().getDataManager();

    @Test
    public void productPageShowsKeepsAndReloadsTheProductAndAddOpensItsPackages() throws Exception {
        signIn();
        Activity page = productPage(MAKITA);
        // The product is fetched straight from the backend, so the expected texts come from the
        // same record the page loaded.
        Product p = data.GetProduct(String.valueOf(MAKITA)).toBlocking().single();
        // Checks the first seven texts under the refresh layout, in layout order: name, category,
        // stock, currency, formatted minimum price, summary and description.
        assertEquals(Arrays.asList(p.getName(), "Drills", "In Stock", "MMK", "88,000", p.getSummary(), p.getDescription()),
                texts(page.findViewById(R.id.srl)).subList(0, 7));
        ViewPager gallery = page.findViewById(R.id.vpg);
        // The gallery has one page per extra image plus one for the original image, which comes
        // first.
        assertEquals(p.getImgURList().size() + 1, gallery.getAdapter().getCount());
        assertEquals(p.getOriginalImage(), ((FragmentStatePagerAdapter) gallery.getAdapter()).getItem(0).getArguments().getString("url"));
        // Opening the page records the product as the most recent one and keeps an offline copy
        // with the same name and image list.
        assertEquals(MAKITA, (int) data.GetRecentProduct().get(0).getId());
        Product kept = data.getProductOffline(MAKITA);
        assertEquals(p.getName(), kept.getName());
        assertEquals(p.getImgURList(), kept.getImgURList());

        ImageView heart = page.findViewById(R.id.imgFav);
        assertFalse(heart.isSelected());
        // The favourite is set on the backend without the page knowing, so only a top pull reloads
        // it and turns the heart on.
        data.AddToFavourite(p).toBlocking().single();
        pull(page.findViewById(R.id.srl), SwipyRefreshLayoutDirection.TOP);
        waitFor(heart::isSelected);

        // Add opens the package chooser for this product, with the id passed as the "ID" extra.
        page.findViewById(R.id.cvAdd).performClick();
        Intent packages = nextStarted(page, PackagesActivity.class);
        assertEquals(MAKITA, packages.getIntExtra("ID", 0));
    }

    @Test
    public void productPageKeepsTheBackendsRedHeartWhenTheStoredCopyLandsAfterIt() throws Exception {
        signIn();
        // The first visit stores product 27 while it is not yet a favourite, so the stored copy
        // and the backend later disagree.
        productPage(MAKITA); // stored while not a favourite
        data.AddToFavourite(data.getProductOffline(MAKITA)).toBlocking().single();
        // From here on, AsyncTasks are queued instead of run, so the stored read cannot land
        // before the backend answer.
        List<Runnable> held = holdAsyncTasks();
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent(App.get(), ProductDetailActivity.class).putExtra("ID", MAKITA)).setup().get();
        ImageView heart = page.findViewById(R.id.imgFav);
        // The backend answer alone must turn the heart on, and the older stored copy released
        // afterwards must not turn it off.
        waitFor(heart::isSelected);
        runHeld(held);
        assertTrue(heart.isSelected());
    }

    @Test
    public void productPageHeartNeedsSignInThenAddsAndRemovesTheFavourite() throws Exception {
        Activity page = productPage(MAKITA);
        ImageView heart = page.findViewById(R.id.imgFav);
        // Signed out, the heart opens sign-in instead of sending a request.
        heart.performClick();
        nextStarted(page, SignInActivity.class);

        signIn();
        // settle lets the pending work from signIn finish before the heart is tapped again.
        settle();
        heart.performClick();
        waitFor(heart::isSelected);
        // Each tap toggles the favourite on the backend: the first leaves product 27 as the only
        // favourite, and the second empties the list.
        assertEquals(Arrays.asList(MAKITA), ids(data.GetFavouriteProductList().toBlocking().single()));
        heart.performClick();
        waitFor(() -> !heart.isSelected());
        assertTrue(data.GetFavouriteProductList().toBlocking().single().isEmpty());
    }

    @Test
    public void packagesOfferTheAttributesInTurnPriceTheChoiceAndAddItSignedIn() throws Exception {
        Activity page = productPage(MAKITA);
        page.findViewById(R.id.cvAdd).performClick();
        Activity packages = follow(page, PackagesActivity.class);
        Spinner colour = packages.findViewById(R.id.spnColor), size = packages.findViewById(R.id.spnSize), country = packages.findViewById(R.id.spnCountry);
        // The attribute spinners have an adapter only once the packages have arrived from the
        // backend.
        waitFor(() -> colour.getAdapter() != null);
        assertEquals(Arrays.asList("Choose color", "Teal", "Black"), items(colour));
        // Attributes are offered in turn: size stays disabled until a colour is chosen, and then
        // it lists the sizes for that colour.
        assertFalse(size.isEnabled());
        choose(colour, "Black");
        assertEquals(Arrays.asList("Choose size & weight", "13 mm", "16 mm"), items(size));
        choose(size, "16 mm");
        choose(country, "China");
        TextView price = packages.findViewById(R.id.edtPrice), total = packages.findViewById(R.id.edtTotal);
        // The chosen pack costs 98,000, so quantity 1 totals the same, and quantity 3 gives 3 ×
        // 98,000 = 294,000.
        assertEquals("MMK 98,000", price.getText().toString());
        assertEquals("MMK 98,000", total.getText().toString());
        ((EditText) packages.findViewById(R.id.edtQty)).setText("3");
        assertEquals("MMK 294,000", total.getText().toString());

        // Signed out, Add leads to sign-in and leaves the stored cart empty.
        packages.findViewById(R.id.btnAdd).performClick();
        nextStarted(packages, SignInActivity.class);
        assertTrue(data.getCartProduct().isEmpty());

        signIn();
        settle();
        packages.findViewById(R.id.btnAdd).performClick();
        assertTrue(packages.isFinishing());
        // Signed in, Add finishes the screen and stores pack 59 of product 27 with the typed
        // quantity of 3.
        assertEquals(Arrays.asList("27:59x3"), cart());
    }

    @Test
    public void packagesTotalOfALargeQuantityIsExact() throws Exception {
        Activity page = productPage(KUBOTA);
        page.findViewById(R.id.cvAdd).performClick();
        Activity packages = follow(page, PackagesActivity.class);
        Spinner size = packages.findViewById(R.id.spnSize);
        waitFor(() -> size.getAdapter() != null);
        choose(size, "With radiator");
        choose(packages.findViewById(R.id.spnCountry), "Japan");
        choose(packages.findViewById(R.id.spnEngine), "Kubota D1105");
        choose(packages.findViewById(R.id.spnCapacity), "24 HP");
        ((EditText) packages.findViewById(R.id.edtQty)).setText("500");
        // 500 × 4,850,000 = 2,425,000,000, which exceeds the int maximum of 2,147,483,647, so this
        // text only appears if the total is not computed in int arithmetic.
        assertEquals("MMK 2,425,000,000", ((TextView) packages.findViewById(R.id.edtTotal)).getText().toString());
    }

    @Test
    public void productRowOpensThePageAndItsCartIconAddsTheFirstPackageThenRemovesTheProduct() throws Exception {
        signIn();
        Activity drills = drills();
        RecyclerView list = drills.findViewById(R.id.rvSubCategoryProducts);
        // Tapping the row body opens the product page with the product's id as the "ID" extra.
        row(list, MAKITA).findViewById(R.id.container).performClick();
        assertEquals(MAKITA, shadowOf(drills).getNextStartedActivity().getIntExtra("ID", 0));

        ImageView cartIcon = row(list, MAKITA).findViewById(R.id.imgCart);
        assertFalse(cartIcon.isSelected());
        cartIcon.performClick();
        EditText qty = latestDialog("Enter Qty!").findViewById(R.id.edt);
        // Typing "0" leaves the quantity field empty, and confirming an empty quantity adds
        // nothing and leaves the cart icon off.
        qty.setText("0");
        assertEquals("", qty.getText().toString());
        confirm(latestDialog("Enter Qty!"));
        assertTrue(cart().isEmpty());
        assertFalse(cartIcon.isSelected());
        cartIcon.performClick();
        AlertDialog dialog = latestDialog("Enter Qty!");
        ((EditText) dialog.findViewById(R.id.edt)).setText("3");
        confirm(dialog);
        // Confirming 3 adds the product's first pack, 56, and turns the icon on.
        assertEquals(Arrays.asList("27:56x3"), cart());
        assertTrue(cartIcon.isSelected());
        // A line added directly through the DataManager shows on product 28's row only after the
        // adapter is told the data changed, while product 26's icon stays off.
        addToCart(DEWALT, 1, 1);
        list.getAdapter().notifyDataSetChanged();
        assertTrue(row(list, DEWALT).findViewById(R.id.imgCart).isSelected());
        assertFalse(row(list, BOSCH).findViewById(R.id.imgCart).isSelected());

        // On a product already in the cart, the icon asks to remove it instead, which drops
        // product 27's line and leaves only product 28's line.
        row(list, MAKITA).findViewById(R.id.imgCart).performClick();
        confirm(latestDialog("Remove Makita HP1630 Impact Drill from cart?"));
        assertEquals(Arrays.asList("28:61x1"), cart());
        assertFalse(row(list, MAKITA).findViewById(R.id.imgCart).isSelected());

        // The row's heart adds the favourite through the backend, just as the page's heart does.
        ImageView heart = row(list, MAKITA).findViewById(R.id.imgFav);
        heart.performClick();
        waitFor(heart::isSelected);
        assertEquals(Arrays.asList(MAKITA), ids(data.GetFavouriteProductList().toBlocking().single()));
    }

    @Test
    public void aProductRowReboundToAnotherProductShowsThatProductsHeartAndPrice() throws Exception {
        signIn();
        RecyclerView list = drills().findViewById(R.id.rvSubCategoryProducts);
        ProductAdapter adapter = (ProductAdapter) list.getAdapter();
        // rows lays the list out so that its first child exists before it is read.
        rows(list);
        View row = list.getChildAt(0);
        ImageView heart = row.findViewById(R.id.imgFav);
        Product first = adapter.getItem(0);
        // The heart's request is still out when the row is scrolled to another product.
        heart.performClick();
        // The row now shows product 1, and the answer must update the first product's model
        // without turning on the heart of the product now shown.
        rebind(list, row, 1);
        waitFor(() -> Integer.valueOf(1).equals(first.getIsFavourite()));
        assertFalse(heart.isSelected());
        assertEquals(Arrays.asList(first.getId()), ids(data.GetFavouriteProductList().toBlocking().single()));
        // Binding back to position 0 must show the heart as on, taken from the updated model.
        rebind(list, row, 0);
        assertTrue(heart.isSelected());

        // An empty minimum price must blank the price text on rebind rather than keep the previous
        // product's price.
        adapter.getItem(1).setMinPrice("");
        rebind(list, row, 1);
        assertEquals("", ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void cartListsItsProductsAndATapOpensTheirPacks() throws Exception {
        signIn();
        Activity drills = drills();
        addToCart(BOSCH, 0, 1);
        addToCart(DEWALT, 1, 2);
        Activity cart = openCart(drills);
        RecyclerView list = cart.findViewById(R.id.rv);
        // The product added later, 28, heads the list ahead of product 26.
        assertEquals(Arrays.asList("DeWalt DCD776 Cordless Drill", "Bosch GSB 13 RE Impact Drill"), firstTexts(list));
        // A row rebound to a product with no price yet shows none.
        ((CartProductAdapter) list.getAdapter()).getItem(1).getProduct().setMinPrice("");
        assertEquals("", ((TextView) rebind(list, list.getChildAt(0), 1).findViewById(R.id.tvPrice)).getText().toString());
        // Restores the row to position 0 so the lookup by name that follows finds product 28's
        // texts.
        rebind(list, list.getChildAt(0), 0);
        row(list, DEWALT).findViewById(R.id.container).performClick();
        // Tapping a cart row opens that product's packs, with the id passed as the "ID" extra.
        Intent packs = nextStarted(cart, CartPackActivity.class);
        assertEquals(DEWALT, packs.getIntExtra("ID", 0));
    }

    @Test
    public void cartDeleteModeRemovesTheSelectedRowsOrAllAndTheEmptyCartGoesShopping() throws Exception {
        signIn();
        Activity drills = drills();
        addToCart(BOSCH, 0, 1);
        addToCart(MAKITA, 0, 1);
        addToCart(DEWALT, 0, 1);
        Activity cart = openCart(drills);
        RecyclerView list = cart.findViewById(R.id.rv);
        // A long press starts delete mode with that row selected, and a plain tap on another row
        // adds it to the selection, so action_delete removes products 28 and 26 and keeps product
        // 27.
        row(list, DEWALT).findViewById(R.id.container).performLongClick();
        row(list, BOSCH).findViewById(R.id.container).performClick();
        deleteMode(cart, R.id.action_delete);
        assertEquals(Arrays.asList("Makita HP1630 Impact Drill"), firstTexts(list));
        assertEquals(Arrays.asList("27:56x1"), cart());

        row(list, MAKITA).findViewById(R.id.container).performLongClick();
        // action_delete_all empties the cart, and the empty cart shows a message with a button
        // that finishes the screen.
        deleteMode(cart, R.id.action_delete_all);
        assertTrue(cart().isEmpty());
        assertEquals(Arrays.asList("No product in cart.", "Go Shopping"), texts(cart.findViewById(R.id.linearMessage)));
        cart.findViewById(R.id.btnMessage).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutSendsEveryCartLineToTheBackendAndEmptiesTheCart() throws Exception {
        signIn();
        Activity drills = drills();
        // Two packs of product 28 and one pack of product 26 make three cart lines, and each must
        // reach the order.
        addToCart(DEWALT, 0, 15);
        addToCart(DEWALT, 1, 5);
        addToCart(BOSCH, 0, 2);
        Activity cart = openCart(drills);
        cart.findViewById(R.id.cvCheckout).performClick();
        latestDialog("Are you sure to checkout?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The fragment's new view must still receive the checkout answer, which is why the wait
        // that follows looks the message up through the activity.
        recreateView(screen(cart)); // the view goes before the answer comes
        waitFor(() -> cart.findViewById(R.id.linearMessage).getVisibility() == View.VISIBLE);
        assertEquals("No product in cart.", ((TextView) cart.findViewById(R.id.tvMessage)).getText().toString());
        assertTrue(cart().isEmpty());

        List<Order> orders = data.GetOrderHistory().toBlocking().single();
        assertEquals(1, orders.size());
        List<String> lines = new ArrayList<>();
        for (Product p : data.GetOrderDetail(String.valueOf(orders.get(0).getId())).toBlocking().single().getProducts()) {
            for (Pack pack : p.getPackList()) lines.add(p.getId() + ":" + pack.getId());
        }
        // The order comes back grouped by product as product:pack: product 26's pack 55 first,
        // then product 28's packs 60 and 61.
        assertEquals(Arrays.asList("26:55", "28:60", "28:61"), lines);
        // DeWalt's stock of 20 is taken whole by 15 + 5, so both quantities arrived.
        assertEquals(0, (int) data.GetProduct(String.valueOf(DEWALT)).toBlocking().single().getStatus());
    }

    @Test
    public void cartPacksShowEachLineAndTheLastDeletedLineTakesTheProductOutOfTheCart() throws Exception {
        signIn();
        Activity drills = drills();
        addToCart(MAKITA, 0, 2);
        // Pack index 3 gives product 27 a second line, and the pack screen lists this later line
        // first.
        addToCart(MAKITA, 3, 3);
        addToCart(BOSCH, 0, 1);
        Activity cart = openCart(drills);
        row(cart.findViewById(R.id.rv), MAKITA).findViewById(R.id.container).performClick();
        Activity packs = follow(cart, CartPackActivity.class);
        RecyclerView lines = packs.findViewById(R.id.rv);
        List<List<String>> shown = rows(lines);
        assertEquals(2, shown.size());
        // Each row shows colour, size, country, unit price, quantity and total: 98,000 × 3 =
        // 294,000 and 88,000 × 2 = 176,000.
        assertTrue(shown.get(0).containsAll(Arrays.asList("Black", "16 mm", "China", "MMK 98,000", "3", "MMK 294,000")));
        assertTrue(shown.get(1).containsAll(Arrays.asList("Teal", "13 mm", "China", "MMK 88,000", "2", "MMK 176,000")));
        // A row rebound to a line without a colour hides the colour it showed.
        ((CartPackAdapter) lines.getAdapter()).getItem(1).getPack().setColor("");
        assertEquals(View.GONE, rebind(lines, lines.getChildAt(0), 1).findViewById(R.id.llColor).getVisibility());
        rebind(lines, lines.getChildAt(0), 0);

        // Deleting row 0 removes the quantity-3 line, so product 27 keeps only its quantity-2 line
        // of pack 56.
        lines.getChildAt(0).findViewById(R.id.container).performLongClick();
        deleteMode(packs, R.id.action_delete);
        assertEquals(1, rows(lines).size());
        assertEquals(Arrays.asList("26:55x1", "27:56x2"), cart());

        // Deleting product 27's last line takes the product out of the cart and finishes the pack
        // screen.
        lines.getChildAt(0).findViewById(R.id.container).performLongClick();
        deleteMode(packs, R.id.action_delete);
        assertEquals(Arrays.asList("26:55x1"), cart());
        assertTrue(packs.isFinishing());
    }

    @Test
    public void ordersListTheBackendsOrdersAndATapShowsTheOrdersProducts() throws Exception {
        signIn();
        Product makita = data.GetProduct(String.valueOf(MAKITA)).toBlocking().single();
        // The order is placed through the DataManager directly, so the history screen has to read
        // it from the backend.
        data.addToCart(makita, makita.getPackList().get(0), 1);
        data.ProductCheckOut().toBlocking().single();
        Order order = data.GetOrderHistory().toBlocking().single().get(0);

        Activity main = userTab();
        main.findViewById(R.id.tvOrder).performClick();
        Activity history = follow(main, OrderHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The single row shows the order number, its creation time and a product count.
        assertEquals(Arrays.asList(Arrays.asList("Order #" + order.getId(), order.getCreatedAt(), "1 product")), rows(list));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        // The order id travels as a String extra here, unlike the int "ID" extras of the product
        // screens.
        assertEquals(String.valueOf(order.getId()), detail.getStringExtra("ID"));
        Activity page = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        RecyclerView products = page.findViewById(R.id.rv);
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList(makita.getName()), firstTexts(products));
    }

    @Test
    public void signedOutTheCartIconsAndOrdersOpenSignIn() throws Exception {
        // Signed out, the row actions and the cart action open sign-in, and the orders entry on
        // the user tab opens sign-in for a result.
        Activity drills = drills();
        RecyclerView list = drills.findViewById(R.id.rvSubCategoryProducts);
        row(list, MAKITA).findViewById(R.id.imgCart).performClick();
        nextStarted(drills, SignInActivity.class);
        row(list, MAKITA).findViewById(R.id.imgFav).performClick();
        nextStarted(drills, SignInActivity.class);
        drills.onOptionsItemSelected(new RoboMenuItem(R.id.action_cart));
        nextStarted(drills, SignInActivity.class);

        Activity main = userTab();
        main.findViewById(R.id.tvOrder).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---- helpers

    /** Starts the app, which stores the catalogue's categories, and returns its main screen once its local saves are done. */
    private static Activity startApp() throws Exception {
        Activity main = Start.launch();
        RecyclerView featured = main.findViewById(R.id.rvProduct_fragment_home), categories = main.findViewById(R.id.rvCategory_fragment_home);
        ExpandableListView drawer = main.findViewById(R.id.lvExp);
        // All three lists must be filled before draining, so that the saves their answers start
        // are already queued.
        waitFor(() -> featured.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0 && drawer.getExpandableListAdapter() != null);
        drainAsyncTasks();
        return main;
    }

    /** Opens a product page as a product row's tap does, and waits until it shows the product and has stored it. */
    private static Activity productPage(int id) throws Exception {
        startApp();
        // The page is built directly with the same "ID" extra a row tap sends.
        Activity page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent(App.get(), ProductDetailActivity.class).putExtra("ID", id)).setup().get();
        TextView name = page.findViewById(R.id.tvName);
        // A non-empty name shows the backend answer has been bound, and the drain that follows
        // lets the page's saves finish.
        waitFor(() -> name.getText().length() > 0);
        drainAsyncTasks();
        return page;
    }

    /**
     * Opens the Drills sub-category as the side menu does; the screen stores it and its products locally.
     */
    private static Activity drills() throws Exception {
        Intent intent = new Intent(App.get(), SubCategoryActivity.class).putExtra("ID", 401).putExtra("Name", "Drills");
        Activity drills = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        RecyclerView list = drills.findViewById(R.id.rvSubCategoryProducts);
        // Sub-category 401 is seeded with three products, so waiting for exactly 3 means the whole
        // answer is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        drainAsyncTasks();
        return drills;
    }

    private void addToCart(int productId, int packIndex, int qty) {
        // Uses the stored copy, so drills() or a product page must have run first, and packIndex
        // must lie within the product's pack list.
        Product p = data.getProductOffline(productId);
        data.addToCart(p, p.getPackList().get(packIndex), qty);
    }

    /** Taps the toolbar's cart icon and opens the cart it starts. */
    private static Activity openCart(Activity from) throws Exception {
        // Calls the same menu handler a toolbar tap reaches, and settle lets the cart load its
        // stored lines.
        from.onOptionsItemSelected(new RoboMenuItem(R.id.action_cart));
        Activity cart = follow(from, CartActivity.class);
        settle();
        return cart;
    }

    private static Activity userTab() throws Exception {
        Activity main = startApp();
        ((ViewPager) main.findViewById(R.id.vpg_Fragment_Pager)).setCurrentItem(2);
        settle();
        return main;
    }

    /** The cart's lines, e.g. "27:56x2" for product 27, pack 56, quantity 2; products in stored order. */
    private List<String> cart() {
        List<String> lines = new ArrayList<>();
        for (CartProduct product : data.getCartProduct()) {
            // Lines are read per stored cart product, so they follow the stored product order and
            // then each product's pack order.
            for (CartPack line : data.getCartPack(product.getId())) lines.add(line.getProduct_id() + ":" + line.getPack_id() + "x" + line.getQty());
        }
        return lines;
    }

    /** The row of a product list showing the product's name. */
    private View row(RecyclerView list, int productId) {
        // Matches by name and returns the first row containing it, and rows() lays the list out
        // large enough that every row is a child.
        String name = data.getProductOffline(productId).getName();
        List<List<String>> shown = rows(list);
        for (int i = 0; i < shown.size(); i++) if (shown.get(i).contains(name)) return list.getChildAt(i);
        throw new AssertionError(name + " not listed in " + shown);
    }

    private static List<Integer> ids(List<Product> products) {
        List<Integer> ids = new ArrayList<>();
        for (Product p : products) ids.add(p.getId());
        return ids;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // The list includes the prompt at position 0, for example "Choose color".
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        return items;
    }

    private static void choose(Spinner spinner, String item) throws Exception {
        // The enabled check confirms that the attribute is being offered in turn before a value is
        // chosen.
        assertTrue(spinner.isEnabled());
        spinner.setSelection(items(spinner).indexOf(item));
        settle();
    }

    private static AlertDialog latestDialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is matched against every text in the dialog, which confirms the expected
        // dialog is the latest one shown.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        return dialog;
    }

    private static void confirm(AlertDialog dialog) throws Exception {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the save and list refresh that follow the confirmation finish.
        settle();
    }

    /** Taps an item of the delete mode a long press started. */
    private static void deleteMode(Activity activity, int item) throws Exception {
        // The action_delete view is looked up in the decor view, and its parent ActionMenuView's
        // menu runs whichever item id is passed.
        View delete = activity.getWindow().getDecorView().findViewById(R.id.action_delete);
        ((ActionMenuView) delete.getParent()).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** Waits until the background tasks started so far (the local saves) have run. */
    private static void drainAsyncTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so the countdown runs only after
        // every task queued before it, and the test fails if that takes more than 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
