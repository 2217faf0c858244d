/*
 * Fills the navigation drawer with an expandable list, a header and a settings link. The list's
 * groups are categories, and each group's children are that category's subcategories after an
 * added "All" entry. SideMenuPresenter loads the menu and reports back through showProgress,
 * showMessage and showContent; the progress and message states take over only while no menu has
 * loaded. The list is sized to the full height of its visible rows whenever it is filled, expanded
 * or collapsed. The host must call setUp before the drawer can be closed or queried.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.AboutActivity;
import co.cyrevik.tigersupply.activity.CategoryActivity;
import co.cyrevik.tigersupply.activity.SettingActivity;
import co.cyrevik.tigersupply.activity.SubCategoryActivity;
import co.cyrevik.tigersupply.adapter.NavigationDrawerExpandableListAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.presenter.SideMenuPresenter;
import co.cyrevik.tigersupply.view.SideMenuMVPView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SideMenuFragment extends BaseFragment implements SideMenuMVPView {

    @BindView(R.id.nav_header_container)
    LinearLayout nav_header_container;
    @BindView(R.id.lvExp)
    ExpandableListView expListView;
    @BindView(R.id.tvSetting_fragment_menu)
    TextView tvSetting;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.linearMessage)
    LinearLayout linearMessage;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;

    private SideMenuPresenter presenter;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    Unbinder unbinder;

    /**
     * Maps each category name to the child rows shown under it, including the "All" entry at index
     * 0.
     */
    HashMap<String, List<SubCategory>> listDataChild;
    /**
     * Starts as an empty list rather than null, so the size checks in showProgress and showMessage
     * work before any menu has loaded.
     */
    List<Category> listDataHeader = Collections.emptyList();

    int error_type = 0;

    public static SideMenuFragment newInstance() {
        return new SideMenuFragment();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SideMenuPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_sidemenu, container, false);
        unbinder = ButterKnife.bind(this, parent);
        presenter.attachView(this);

        // Expanding or collapsing a group changes how many rows show, so the list's fixed height
        // is recomputed each time.
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                setListViewHeight(expListView);
            }
        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                setListViewHeight(expListView);
            }
        });
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                closeDrawer();
                // Child 0 is the "All" entry added by prepareListData and opens the whole category
                // by the group's own id and name. Any other child opens that subcategory.
                if (childPosition == 0) {
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    intent.putExtra("ID", listDataHeader.get(groupPosition).getId());
                    intent.putExtra("Name", listDataHeader.get(groupPosition).getName());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SubCategoryActivity.class);
                    // Children are looked up by the group's category name, so two categories with
                    // the same name both read the list stored last.
                    intent.putExtra("ID", listDataChild.get(listDataHeader.get(groupPosition).getName()).get(childPosition).getId()); // Subcategory ID
                    intent.putExtra("Name", listDataChild.get(listDataHeader.get(groupPosition).getName()).get(childPosition).getName()); // Subcategory Name
                    startActivity(intent);
                }
                return false;
            }
        });
        expListView.setChildDivider(ContextCompat.getDrawable(getActivity(), R.drawable.explist_child_indicator));
        // The menu is requested once the list and its listeners are in place.
        presenter.LoadMenu();

        return parent;
    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // Only the load-failure message (type 0) retries; for type 1 the button does nothing here.
        if (error_type == 0)
            presenter.LoadMenu();
    }

    @OnClick(R.id.nav_header_container)
    void GotoAbout() {
        closeDrawer();
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    @OnClick(R.id.tvSetting_fragment_menu)
    void GotoSetting() {
        closeDrawer();
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void showContent(List<Category> categories) {
        // An empty result changes nothing, so whatever state is showing, such as the spinner,
        // stays.
        if (categories.size() > 0) {
            // prepareListData must run before the adapter is created, since it builds the header
            // list and the child map that the adapter is given.
            prepareListData(categories);
            expListView.setAdapter(new NavigationDrawerExpandableListAdapter(getActivity(), listDataHeader, listDataChild));
            // Sized after setAdapter, because setListViewHeight reads the rows from the list's
            // current adapter.
            setListViewHeight(expListView);
            progressBar.setVisibility(View.GONE);
            expListView.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
    }


    public void setUp(Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout) {
        // The view with fragmentId is the drawer that isDrawerOpen later checks.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The same string serves as both the open and the close description of the toggle.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.company_name, R.string.company_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Once the fragment is detached, getActivity returns null, so the menu refresh is
                // skipped.
                if (!isAdded()) {
                    return;
                }

                // Asks the activity to rebuild its options menu, so the menu can differ between an
                // open and a closed drawer.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }
        };

        // syncState is posted to the drawer's message queue so that it runs after setUp returns,
        // and the toggle icon then matches the drawer's state at that point.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Registering the toggle as a listener is what routes open and close events to the
        // overrides above.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    public boolean isDrawerOpen() {
        // Returns false until setUp has run.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void closeDrawer() {
        // Does nothing before setUp, so child clicks and header links still start their activities
        // without a drawer.
        if (mDrawerLayout != null) mDrawerLayout.closeDrawers();
    }

    @Override
    public void showProgress() {
        // Once a menu has loaded, a later load does not hide it behind the spinner.
        if (listDataHeader.size() < 1) {
            progressBar.setVisibility(View.VISIBLE);
            expListView.setVisibility(View.INVISIBLE);
            linearMessage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMessage(int error_type) {
        // Errors are shown only while no menu is loaded. After a successful load the list stays,
        // and error_type keeps its old value.
        if (listDataHeader.size() < 1) {
            this.error_type = error_type;
            if (error_type == 0) {
                tvMessage.setText("Unable to load. Please try again.");
                btnMessage.setText("Try Again");
            } else if (error_type == 1) {
                tvMessage.setText("No Favourite");
                btnMessage.setText("Go Shopping");
            }
            expListView.setVisibility(View.GONE);
            linearMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }
    }

    private void prepareListData(List<Category> model) {
        // Makes fresh collections on each call, so a new load replaces the old menu instead of
        // adding to it.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        listDataHeader.addAll(model);
        for (int i = 0; i < listDataHeader.size(); i++) {
            // The "All" row is inserted at index 0 of the list that getSubCategories returns,
            // which shifts the real subcategories to index 1 and up. The child click handler
            // relies on this layout.
            listDataHeader.get(i).getSubCategories().add(0, new SubCategory("All"));
            listDataChild.put(listDataHeader.get(i).getName(), listDataHeader.get(i).getSubCategories()); // Header, Child data
        }
    }

    /**
     * Sets the height of the ListView to fit all groups and expanded children.
     */
    private void setListViewHeight(ExpandableListView listView) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Each row is built fresh with no recycled view and measured with an unspecified spec, so
        // it reports its natural height rather than one limited by the list.
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, true, null, listView);
            groupItem.measure(0, 0);

            totalHeight += groupItem.getMeasuredHeight();

            // Children of collapsed groups take no space, so only expanded groups add their rows.
            if (listView.isGroupExpanded(i)) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                    // The list draws a divider above each child row too.
                    totalHeight += listView.getDividerHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers come between every two rows, children included. For example, 3 groups of 48
        // px, one of them expanded to 2 children of 40 px, with a 2 px divider, give
        // 144 + 80 + 4 × 2 = 232 px.
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // The list is given exactly this height, which lets it show all rows without scrolling
        // itself.
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
