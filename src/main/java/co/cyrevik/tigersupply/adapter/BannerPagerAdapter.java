/*
 * Pages through a list of banners, creating one image fragment per banner from its original image.
 * The page count follows the list size, and pages have no titles.
 */
package co.cyrevik.tigersupply.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.fragment.FragmentImageItem;

import java.util.List;

public class BannerPagerAdapter extends FragmentPagerAdapter {

    AppCompatActivity mActivity;
    List<Banner> dataset;

    public BannerPagerAdapter(Activity activity,FragmentManager fm,List<Banner> data) {
        super(fm);
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity= (AppCompatActivity) activity;
        dataset=data;
    }

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentImageItem.newInstance(dataset.get(position).getOriginalImage());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
