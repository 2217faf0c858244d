package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import co.cyrevik.tigersupply.data.model.User;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Screens under Robolectric against the backend stand-in, started in-process on a free port.
 * Results arrive on io threads and AsyncTasks, then on the paused main looper: waitFor runs
 * the looper until the condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("tigersupply.baseUrl", "http://localhost:" + server.port() + "/api/");
    }

    /** Runs what a test's last taps posted: ButterKnife's click debouncer re-enables clicks (for every later test) in a posted runnable. */
    @org.junit.After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Lets pending work settle: io threads, AsyncTasks and the main looper. */
    public static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the AsyncTasks started from now on until runHeld, so a screen's stored read lands after its backend answer. */
    public static List<Runnable> holdAsyncTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held AsyncTasks, and later ones, in place, then lets their results land. */
    public static void runHeld(List<Runnable> held) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        held.forEach(Runnable::run);
        settle();
    }

    /** The intent the given activity started last, after checking its class. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity the given one started last, after checking its class. */
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        return Robolectric.buildActivity(expected, nextStarted(from, expected)).setup().get();
    }

    /** The fragment that a one-fragment screen shows. */
    public static Fragment screen(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Destroys the fragment's view while the fragment lives on, as a back stack or a pager does,
     * twice, so that what the first new view started to load is still out when that view goes.
     * Then lets what was pending land and gives the fragment a view again.
     */
    public static void recreateView(Fragment fragment) throws Exception {
        FragmentManager manager = fragment.getFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        manager.beginTransaction().detach(fragment).commitNow();
        settle();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    /**
     * Does what a pull does once the gesture is past its trigger: spinner on, then the listener the
     * screen set (the library keeps it in a private field with no getter).
     */
    public static void pull(SwipyRefreshLayout srl, SwipyRefreshLayoutDirection direction) throws Exception {
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh(direction);
        waitFor(() -> !srl.isRefreshing());
    }

    /** Signs a new user up on the backend and stores it, as sign-in does. */
    public static User signIn() {
        String email = UUID.randomUUID() + "@example.com";
        User user = App.get().getDataManager().SignUp(email, "password1", "password1", "Aung Aung", "09123456789", "android", "token").toBlocking().single();
        App.get().getDataManager().saveUser(user);
        return user;
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first text of each row: the name. */
    public static List<String> firstTexts(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(list)) names.add(row.get(0));
        return names;
    }

    /** Binds a row of the list to the item at the position, as the list does when it recycles the row. */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, View row, int position) {
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    /** The fragment of the class that a pager of the screen shows. */
    public static <T extends Fragment> T tab(Activity activity, Class<T> type) {
        for (Fragment pager : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment tab : pager.getChildFragmentManager().getFragments()) if (type.isInstance(tab)) return type.cast(tab);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays a list out large enough for all its rows and returns each row's texts. */
    public static List<List<String>> rows(RecyclerView list) {
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }
}
