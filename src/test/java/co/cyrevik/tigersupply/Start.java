package co.cyrevik.tigersupply;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ExpandableListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: launches the app from its launcher entry (App, then the launcher activity) under
 * Robolectric, against the backend stand-in, and prints what the first screen shows.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends ScreenTest {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        RecyclerView featured = activity.findViewById(R.id.rvProduct_fragment_home);
        RecyclerView categories = activity.findViewById(R.id.rvCategory_fragment_home);
        ExpandableListView drawer = activity.findViewById(R.id.lvExp);
        waitFor(() -> featured.getAdapter().getItemCount() > 0 && categories.getAdapter().getItemCount() > 0
                && drawer.getExpandableListAdapter() != null);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tl_Fragment_Pager);
        System.out.println("Tabs: " + tabs.getTabCount());
        System.out.print("Drawer categories:");
        for (int i = 0; i < drawer.getExpandableListAdapter().getGroupCount(); i++) {
            System.out.print(" [" + texts(drawer.getExpandableListAdapter().getGroupView(i, false, null, drawer)) + "]");
        }
        System.out.println();
        System.out.println("Banners: " + ((ViewPager) activity.findViewById(R.id.vpg_fragment_home)).getAdapter().getCount());
        System.out.println("Featured products: " + rows(featured));
        System.out.println("Categories: " + rows(categories));
    }

    /** Resolves the launcher activity from the manifest and starts it, as a device's launcher does. */
    static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(App.get().getPackageName());
        List<ResolveInfo> launchers = App.get().getPackageManager().queryIntentActivities(intent, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
