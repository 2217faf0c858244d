/*
 * Shows an account menu whose rows open account screens or the terms page. Each of the four
 * account rows checks whether a user object is stored under Constants.OBJ_USER. If one is stored,
 * the row opens its matching screen; otherwise it opens SignInActivity for a result with
 * REQUEST_LOGIN. The terms row opens URL.TERMS in an external viewer whether or not a user is
 * stored. Clicks are wired through ButterKnife, bound in onCreateView and unbound in
 * onDestroyView.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.AddressActivity;
import co.cyrevik.tigersupply.activity.OrderHistoryActivity;
import co.cyrevik.tigersupply.activity.ProfileActivity;
import co.cyrevik.tigersupply.activity.RecentActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.util.DataUtils;
import co.cyrevik.tigersupply.util.URL;

public class FragmentUser extends BaseFragment {
    /**
     * One request code is shared by all four rows that start sign-in, so a result cannot tell
     * which row asked for it.
     */
    public static final int REQUEST_LOGIN = 1234;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    @Nullable
    Unbinder unbinder;

    public static FragmentUser newInstance() {
        FragmentUser fragment = new FragmentUser();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the five row listeners; a second call would throw because the bindings are
        // already cleared.
        unbinder.unbind();
    }

    @OnClick(R.id.tvProfile)
    void gotoProfile() {
        // Without a stored user, this row starts sign-in instead, and this method does not open
        // the profile screen afterwards.
        if (DataUtils.isExist(getContext(), Constants.OBJ_USER))
            startActivity(new Intent(getActivity(), ProfileActivity.class));
        else
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), REQUEST_LOGIN);
    }

    @OnClick(R.id.tvAddress)
    void gotoAddress() {
        if (DataUtils.isExist(getContext(), Constants.OBJ_USER))
            startActivity(new Intent(getActivity(), AddressActivity.class));
        else
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), REQUEST_LOGIN);
    }

    @OnClick(R.id.tvOrder)
    void gotoOrder() {
        if (DataUtils.isExist(getContext(), Constants.OBJ_USER))
            startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
        else
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), REQUEST_LOGIN);
    }

    @OnClick(R.id.tvRecent)
    void gotoRecent() {
        if (DataUtils.isExist(getContext(), Constants.OBJ_USER))
            startActivity(new Intent(getActivity(), RecentActivity.class));
        else
            startActivityForResult(new Intent(getActivity(), SignInActivity.class), REQUEST_LOGIN);
    }

    @OnClick(R.id.tvTerms)
    void gotoTerms() {
        // ACTION_VIEW with a parsed URL lets the system choose an app to show the terms, and no
        // sign-in check applies.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL.TERMS));
        startActivity(browserIntent);
    }
}
