package co.cyrevik.tigersupply.core;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.fragment.SideMenuFragment;

/**
 * Activity with a Toolbar and the side menu drawer. The layout from getLayout() must hold the
 * toolbar, drawer_layout and the fragment_navigation_drawer fragment.
 */
public abstract class BaseNavigationActivity extends BaseActivity {

    public abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SideMenuFragment sideMenuFragment = (SideMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        sideMenuFragment.setUp(toolbar, R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
    }
}
