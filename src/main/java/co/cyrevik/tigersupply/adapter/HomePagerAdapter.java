/*
 * Supplies the home ViewPager with its pages, building a new fragment for a position when the
 * pager asks for one. FragmentPagerAdapter keeps created pages in the fragment manager, so getItem
 * runs only when the manager holds no page for that position yet.
 */
package co.cyrevik.tigersupply.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.cyrevik.tigersupply.fragment.FavouriteFragment;
import co.cyrevik.tigersupply.fragment.FragmentUser;
import co.cyrevik.tigersupply.fragment.HomeFragment;

/**
 * The three home tabs: 0 home, 1 favourites, 2 user. HomePagerFragment gives the tabs icons, so
 * pages have no titles.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    FragmentActivity mActivity;

    public HomePagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem: positions 0 to 2 are the only pages the pager will
        // request.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new HomeFragment();
            case 1: return new FavouriteFragment();
            // Position 2, and any other value outside 0 and 1, falls through to the user page, so
            // the count of 3 and these cases have to change together.
            default: return new FragmentUser();
        }
    }
}
