package co.cyrevik.tigersupply.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.cyrevik.tigersupply.fragment.FragmentImageItem;

import java.util.List;

/**
 * One fit-centre image page per URL. A state adapter, so a new adapter set on the same pager
 * builds fresh pages instead of reusing the previous adapter's fragments.
 */
public class ImageFitcenterPagerAdapter extends FragmentStatePagerAdapter {

    Activity mActivity;
    List<String> dataset;

    public ImageFitcenterPagerAdapter(Activity activity, FragmentManager fm, List<String> data) {
        super(fm);
        mActivity = activity;
        dataset = data;
    }

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentImageItem.newInstance(dataset.get(position));
    }
}
