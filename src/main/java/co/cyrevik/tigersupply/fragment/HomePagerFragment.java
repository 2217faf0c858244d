/*
 * Shows the home screen as tabs over swipeable pages. onCreateView inflates the layout and binds
 * the two views. It then gives the pager an adapter built on the child fragment manager, links the
 * tabs to the pages and sets an icon on each of the first three tabs. onDestroyView releases the
 * bindings.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.HomePagerAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;

public class HomePagerFragment extends BaseFragment {

    @BindView(R.id.tl_Fragment_Pager) TabLayout tl;
    @BindView(R.id.vpg_Fragment_Pager) ViewPager vpg;
    Unbinder unbinder;
    private HomePagerAdapter adapter;

    public static HomePagerFragment newInstance() {
        return new HomePagerFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The child fragment manager nests the page fragments inside this fragment, so they follow
        // its lifecycle rather than the activity's.
        adapter = new HomePagerAdapter(getActivity(), getChildFragmentManager());
        vpg.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, so it has to run before
        // setupTabIcons, which looks tabs up by index.
        tl.setupWithViewPager(vpg);
        // With a limit of 2, the pages up to two positions away from the current one stay created.
        // With three pages, selecting the middle one keeps all of them alive.
        vpg.setOffscreenPageLimit(2);
        setupTabIcons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call tl and vpg are null, and a second unbind throws.
        unbinder.unbind();
    }

    private void setupTabIcons() {
        // getTabAt gives null for an index that has no tab, so the adapter must supply at least
        // three pages or this code throws.
        tl.getTabAt(0).setIcon(R.drawable.ic_home);
        tl.getTabAt(1).setIcon(R.drawable.ic_fav);
        tl.getTabAt(2).setIcon(R.drawable.ic_profile);
    }
}
