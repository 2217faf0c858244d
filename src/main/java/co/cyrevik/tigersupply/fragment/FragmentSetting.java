/*
 * Settings screen fragment. onCreateView binds the views, reveals the account rows for a signed-in
 * user and fills in the app version. Click handlers open other screens, clear the image disk
 * cache, flip the push check box or sign out. Logging out first asks for confirmation, then posts
 * an EventError on the app bus, clears the user through the data manager and closes the host
 * activity.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.AboutActivity;
import co.cyrevik.tigersupply.activity.OrderHistoryActivity;
import co.cyrevik.tigersupply.activity.RecentActivity;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.util.DataUtils;
import co.cyrevik.tigersupply.view.SettingMVPView;

import com.bumptech.glide.Glide;

public class FragmentSetting extends BaseFragment implements SettingMVPView {
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvApp)
    TextView tvApp;
    @BindView(R.id.ctvPush)
    CheckedTextView ctvPush;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Nullable
    Unbinder unbinder;

    /**
     * Only the positive button acts. Cancel has a null listener, so it just closes the dialog.
     */
    @OnClick(R.id.tvLogout)
    void Logout() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Are you sure to log out?")
                .setPositiveButton("Log out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        App.getAppBus().post(new EventError("Log out", EventError.Type.ERROR));
                        App.get().getDataManager().userLogout();
                        getActivity().finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create()
                .show();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from a container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        unbinder = ButterKnife.bind(this, view);
        // Visibility is only ever raised here. For a signed-out user the three rows keep whatever
        // visibility the layout gives them.
        if (App.get().getDataManager().userLoggedIn()) {
            tvAccount.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            tvApp.setVisibility(View.VISIBLE);
        }
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tvRecent)
    void gotoRecent() {
        // Whether a stored user object exists picks the screen: with one, order history opens;
        // without one, RecentActivity opens.
        if (DataUtils.isExist(getContext(), Constants.OBJ_USER))
            startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
        else
            startActivity(new Intent(getActivity(), RecentActivity.class));
    }

    @OnClick(R.id.tvTerms)
    void gotoTerms() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.storefront.example/"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.tvClearCache)
    void clearCache() {
        // Glide's disk cache clear runs on a new thread because Glide does not allow it on the
        // main thread. The toast appears at once, before the clearing finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getActivity()).clearDiskCache();
            }
        }).start();
        Toast.makeText(getContext(), "All cache are cleared!", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ctvPush)
    void savePush() {
        // Only flips the box's checked state; nothing here stores it.
        ctvPush.toggle();
    }

    @OnClick(R.id.tvAbout)
    void gotoAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    public static FragmentSetting newInstance() {
        return new FragmentSetting();
    }
}
