/*
 * Drives the Favourites tab, tab index 1 of the home screen's TabLayout, through the signed-out
 * prompt and its sign-in round trip, the empty message, and a three-item list. For that list it
 * tests row clicks, multi-select delete and delete-all. Favourites are seeded through
 * DataManager's API calls before launch. backendFavourites reads them back after each action, so
 * the test checks both the screen and the server. The helpers find views by id, or by walking the
 * view tree by type for the action-mode bar.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.adapter.FavouriteAdapter;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Favourites tab of the home screen. */
public class FavouritesTest extends ScreenTest {

    @Test
    public void signedOutTabAsksForSignInThenLoadsTheList() throws Exception {
        // A backend account with one favourite, signed out on the device.
        User user = signIn();
        // Product "5" is fetched and added as a favourite while signed in. userLogout then clears
        // the user on the device, and the favourite must reappear after the next sign-in.
        Product product = App.get().getDataManager().GetProduct("5").toBlocking().single();
        App.get().getDataManager().AddToFavourite(product).toBlocking().single();
        App.get().getDataManager().userLogout();

        Activity main = Start.launch();
        View page = favouritesTab(main);
        waitFor(() -> message(page).getVisibility() == View.VISIBLE);
        assertEquals("User not Log in.", text(page, R.id.tvMessage));

        page.findViewById(R.id.btnMessage).performClick();
        // Sign-in is started for a result. The test builds SignInActivity from that same intent
        // and later hands its result back to main itself, because Robolectric does not pass
        // results between activities.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        ((TextInputLayout) signIn.findViewById(R.id.tilEmail)).getEditText().setText(user.getEmail());
        ((TextInputLayout) signIn.findViewById(R.id.tilPassword)).getEditText().setText("password1");
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(signIn::isFinishing);
        // Delivering the finished sign-in's result code and data makes the tab load the list,
        // which must then show the one favourite.
        shadowOf(main).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        RecyclerView list = page.findViewById(R.id.rv);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).contains(product.getName()));
    }

    @Test
    public void emptyFavouritesSaySo() throws Exception {
        signIn();
        View page = favouritesTab(Start.launch());
        waitFor(() -> message(page).getVisibility() == View.VISIBLE);
        assertEquals("No Favourite", text(page, R.id.tvMessage));
    }

    @Test
    public void listsFavouritesOpensOneAndDeletesSelectedThenAll() throws Exception {
        signIn();
        // Three favourites are added in order, so the backend list read next gives the expected
        // row order.
        for (String id : new String[]{"1", "2", "3"}) {
            Product product = App.get().getDataManager().GetProduct(id).toBlocking().single();
            App.get().getDataManager().AddToFavourite(product).toBlocking().single();
        }
        // Read back from the backend so row order and ids compare with what the server returns.
        List<Product> favourites = backendFavourites();
        Activity main = Start.launch();
        View page = favouritesTab(main);
        RecyclerView list = page.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<List<String>> shown = rows(list);
        for (int i = 0; i < 3; i++) assertTrue(shown.get(i).contains(favourites.get(i).getName()));
        // A row rebound to a favourite with no price yet shows none.
        ((FavouriteAdapter) list.getAdapter()).getItem(2).setMinPrice("");
        assertEquals("", ((TextView) rebind(list, list.getChildAt(0), 2).findViewById(R.id.tvPrice)).getText().toString());
        rebind(list, list.getChildAt(0), 0);

        // The second row opens the detail screen with that favourite's id in the "ID" extra.
        list.getChildAt(1).performClick();
        Intent opened = nextStarted(main, ProductDetailActivity.class);
        assertEquals((int) favourites.get(1).getId(), opened.getIntExtra("ID", 0));

        // Long press starts the delete mode; a tap then adds to the selection.
        list.getChildAt(0).performLongClick();
        list.getChildAt(2).performClick();
        // Delete runs with rows 0 and 2 selected.
        actionModeMenu(main).getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Before the answer, the user backs out of the "Deleting..." dialog and closes the mode.
        ShadowDialog.getLatestDialog().onBackPressed();
        main.findViewById(R.id.action_mode_close_button).performClick();
        // Although the dialog was dismissed and the mode closed, the pending delete still removes
        // rows 0 and 2. Favourite 1 is left on screen and on the backend.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).contains(favourites.get(1).getName()));
        List<Product> left = backendFavourites();
        assertEquals(1, left.size());
        assertEquals(favourites.get(1).getId(), left.get(0).getId());

        // A new delete mode; delete-all empties the list, shows "No Favourite" and leaves no
        // favourite on the backend.
        list.getChildAt(0).performLongClick();
        actionModeMenu(main).getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        waitFor(() -> message(page).getVisibility() == View.VISIBLE);
        assertEquals("No Favourite", text(page, R.id.tvMessage));
        assertEquals(0, backendFavourites().size());
    }

    /** Selects the Favourites tab and returns its page. */
    private static View favouritesTab(Activity main) {
        ((TabLayout) main.findViewById(R.id.tl_Fragment_Pager)).getTabAt(1).select();
        // findViewById returns the first R.id.rv in the hierarchy, and its parent is taken as the
        // Favourites page.
        return (View) main.findViewById(R.id.rv).getParent();
    }

    private static View message(View page) {
        return page.findViewById(R.id.linearMessage);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Reads the backend's list synchronously on the test thread.
     */
    private static List<Product> backendFavourites() {
        return App.get().getDataManager().GetFavouriteProductList().toBlocking().single();
    }

    /** The menu of the action mode bar on screen (the delete mode). */
    private static ActionMenuView actionModeMenu(Activity activity) throws Exception {
        // Settled first so the action mode started by the preceding click is on screen.
        settle();
        // The bar has no id the test uses, so the first ActionBarContextView under the decor view
        // is taken and must be visible.
        ActionBarContextView bar = find(activity.getWindow().getDecorView(), ActionBarContextView.class).get(0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        return find(bar, ActionMenuView.class).get(0);
    }

    /**
     * Depth-first pre-order search: a matching view comes before its descendants, children in
     * index order, and an empty list means none was found.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
