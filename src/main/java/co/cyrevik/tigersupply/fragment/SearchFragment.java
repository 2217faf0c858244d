/*
 * Shows a search screen whose body is in one of four states: a two-column grid of categories, a
 * list of matching products, a progress spinner, or a message panel. A query comes from the text
 * field, by the Enter key or the search icon, and goes to SearchPresenter. The presenter answers
 * through the SearchMVPView methods, each of which fills an adapter or the message text and shows
 * one of the four views while hiding the rest. The clear icon returns to the category grid.
 * ButterKnife binds the views in onCreateView, and the stored Unbinder releases them in
 * onDestroyView.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.adapter.HomeCategoryAdapter;
import co.cyrevik.tigersupply.adapter.ProductAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.SpacesItemDecoration;
import co.cyrevik.tigersupply.presenter.SearchPresenter;
import co.cyrevik.tigersupply.view.SearchMVPView;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements SearchMVPView {

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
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

    private SearchPresenter presenter;

    Unbinder unbinder;

    ProductAdapter productAdapter;
    HomeCategoryAdapter categoryAdapter;

    /**
     * Holds the last value passed to showMessage and starts at 0.
     */
    int error_type = 0;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public Context getContext() {
        // Returns the host activity as the view's context, so the result is null while the
        // fragment is not attached.
        return getActivity();
    }

    /**
     * The presenter lives from onCreate to onDestroy, which is longer than the views. The views
     * exist only between onCreateView and onDestroyView, and the presenter is attached to them
     * only there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, parent);
        presenter.attachView(this);
        // The message button is hidden on this screen, so only the text and image of the message
        // panel show.
        btnMessage.setVisibility(View.GONE);
        edt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press searches once.
                // Key-up and all other keys return false and go on to the field's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //hide keyboard
                    hideKeyboard();

                    // An empty query still consumes the key but sends nothing to the presenter.
                    if (TextUtils.isEmpty(edt.getText().toString())) return true;
                    presenter.Search(edt.getText().toString());
                    return true;
                }
                return false;
            }
        });

        //init category data
        rvCategory.addItemDecoration(new SpacesItemDecoration(2, 16, true));
        categoryAdapter = new HomeCategoryAdapter((AppCompatActivity) getActivity());
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setNestedScrollingEnabled(false);
        // setHasFixedSize lets RecyclerView skip measuring itself again when the adapter's items
        // change.
        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        //init product data
        rvProduct.addItemDecoration(new SpacesItemDecoration(1, 16, true));
        productAdapter = new ProductAdapter((AppCompatActivity) getActivity());
        rvProduct.setAdapter(productAdapter);
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvProduct.setLayoutManager(manager);

        // Categories are requested only after both adapters exist, because showCategory writes
        // into categoryAdapter.
        presenter.loadCategory();

        return parent;
    }

    @Override
    public void onDestroy() {
        // Detaches again at the end of the fragment's life, which covers the attach done in
        // onCreate.
        presenter.detachView();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches before unbinding, so the presenter lets go of this view before its bound fields
        // become null.
        presenter.detachView();
        unbinder.unbind();
    }

    @OnClick(R.id.imgClear)
    void clear() {
        edt.setText("");
        // Emptying the product adapter keeps an older result from reappearing if the list is made
        // visible later without a new search.
        productAdapter.setDataset(new ArrayList<Product>());
        rvCategory.setVisibility(View.VISIBLE);
        rvProduct.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linearMessage.setVisibility(View.GONE);
        // Reloads categories only when the grid has none, for example after the first load failed;
        // a grid that is already filled is reused.
        if (categoryAdapter.getDataset().size() < 1)
            presenter.loadCategory();
    }

    @OnClick(R.id.imgSearch)
    void search() {
        // Follows the same rule as the Enter key: the keyboard is hidden first, and an empty field
        // sends nothing.
        hideKeyboard();
        if (!TextUtils.isEmpty(edt.getText().toString()))
            presenter.Search(edt.getText().toString());
    }

    void hideKeyboard() {
        View focus = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (null != focus) {
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgress() {
        rvCategory.setVisibility(View.GONE);
        rvProduct.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linearMessage.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(int error_type) {
        this.error_type = error_type;
        // Type 0 is a load failure and type 1 an empty search result. Any other value keeps
        // whatever text the panel had before but still shows the panel.
        if (error_type == 0) {
            tvMessage.setText("Unable to load. Please try again.");
            btnMessage.setText("Try Again");
        } else if (error_type == 1) {
            tvMessage.setText("No product match!");
            btnMessage.setText("Go Shopping");
        }
        rvCategory.setVisibility(View.GONE);
        rvProduct.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linearMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategory(ArrayList<Category> categories) {
        // The data goes into the adapter first, and then only the category grid is made visible.
        categoryAdapter.setDataset(categories);

        rvCategory.setVisibility(View.VISIBLE);
        rvProduct.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linearMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContent(ArrayList<Product> list) {
        productAdapter.setDataset(list);

        rvCategory.setVisibility(View.GONE);
        rvProduct.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        linearMessage.setVisibility(View.GONE);
    }
}
