/*
 * Shows one product's details: a swipe-to-refresh container, an image pager, price and stock
 * status, and buttons for favourite, specification, cart and retry. The product id comes from the
 * hosting activity's intent extra "ID", or 0 when absent. onCreateView asks the presenter to
 * record it as recent, load it from the local database and fetch it, and a pull from the top
 * fetches it again. The presenter reports back through showProgress, showContent, showMessage and
 * toggleFav, which switch between a progress bar, the content and a message panel. Once product
 * holds data, progress and error calls leave the content on screen.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.PackagesActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.adapter.ImageFitcenterPagerAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.ViewHeightHelper;
import co.cyrevik.tigersupply.presenter.ProductDetailsPresenter;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.util.DataUtils;
import co.cyrevik.tigersupply.view.ProductDetailsMVPView;

import com.apkfuns.logutils.LogUtils;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements ProductDetailsMVPView {

    /**
     * The last message type given to showMessage while no product was shown. 0 is a load failure
     * and 1 the no-favourite case, and only 0 makes the message button retry.
     */
    int error_type = 0;

    private ProductDetailsPresenter presenter;

    /**
     * Takes no arguments because the product id is read from the activity's intent, not from
     * fragment arguments.
     */
    public static ProductDetailFragment newInstance() {
        ProductDetailFragment fragment = new ProductDetailFragment();
        return fragment;
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here rather than in onCreateView, so it survives view
        // recreation. onCreateView attaches it to each view and onDestroyView detaches it.
        presenter = new ProductDetailsPresenter();
        presenter.attachView(this);
    }


    /**
     * Set in onCreateView and used in onDestroyView. The bound view fields below are valid only
     * between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.imgFav)
    ImageView imgFav;

    @BindView(R.id.vpg)
    ViewPager vpg;

    @BindView(R.id.fpIndicator)
    FlycoPageIndicaor fpIndicator;

    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvSummary)
    TextView tvSummary;

    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.cvAdd)
    CardView cvAdd;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_details, container, false);
        // Must run before any bound field is touched, since it fills srl, vpg and the rest from
        // rootView.
        unbinder = ButterKnife.bind(this, rootView);
        presenter.attachView(this);
        ViewHeightHelper.setImage16_9(vpg, 0, getActivity());
        // 0 is the fallback when the activity was started without an ID extra, and it is still
        // passed to all three presenter calls.
        final int ID = getActivity().getIntent().getIntExtra("ID", 0);
        LogUtils.e(ID);
        presenter.AddRecent(ID);
        presenter.LoadDatabase(ID);
        // GetProduct takes the id as a string, while AddRecent and LoadDatabase take the int.
        presenter.GetProduct(String.valueOf(ID));
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top refetches, and pulls from the bottom are ignored here.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    presenter.GetProduct(String.valueOf(ID));
                }
            }
        });
        // Posted to the view's queue so it runs after this method returns and the view is
        // attached. The spinner then shows while the first fetch is pending.
        srl.post(new Runnable() {
            @Override
            public void run() {
                // srl is null when the view has gone before this runs.
                if (srl != null) srl.setRefreshing(true);
            }
        });
        return rootView;
    }

    @OnClick(R.id.imgFav)
    void doFav() {
        // The selected state of imgFav decides add or delete. toggleFav flips it once the
        // presenter reports back.
        if (DataUtils.isExist(getActivity(), Constants.OBJ_USER)) {
            if (imgFav.isSelected()) {
                presenter.deleteFromFavourite(product);
            } else {
                presenter.addToFavourite(product);
            }
        } else {
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.tvDetail)
    void gotoDetail() {
        // TextUtils.isEmpty treats a null PDF link the same as an empty one, and both cases show a
        // toast.
        if (TextUtils.isEmpty(product.getPdf())) {
            Toast.makeText(getActivity(), "No Detail Specification!", Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_VIEW hands the link to whichever installed app handles its scheme.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(product.getPdf()));
            startActivity(i);
        }
    }

    @OnClick(R.id.cvAdd)
    void addtoCart() {
        Intent intent = new Intent(getActivity(), PackagesActivity.class);
        // Passes the product's own id, not the intent's ID, under the same extra name.
        intent.putExtra("ID", product.getId());
        getActivity().startActivity(intent);
    }

    /**
     * onDestroyView has detached the presenter already; detaching again is harmless.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // unbind sets every bound field to null, so none of them may be used after this until
        // onCreateView runs again.
        unbinder.unbind();

    }

    @OnClick(R.id.btnMessage)
    void ActionClick() {
        // Only a load failure (type 0) retries, reading the intent ID again. For type 1 the click
        // has no effect here.
        if (error_type == 0) {
            int ID = getActivity().getIntent().getIntExtra("ID", 0);
            LogUtils.e(ID);
            presenter.GetProduct(String.valueOf(ID));
        }
    }

    @Override
    public void showMessage(int type) {
        // The swipe spinner stops in every case, even when existing content keeps the message
        // panel hidden.
        srl.setRefreshing(false);
        // A failure after a product was already shown keeps that content visible and leaves
        // error_type unchanged.
        if (product == null) {
            error_type = type;
            // Types other than 0 and 1 keep the previous texts but still switch to the message
            // panel.
            if (type == 0) {
                tvMessage.setText("Unable to load. Please try again.");
                btnMessage.setText("Try Again");
            } else if (type == 1) {
                tvMessage.setText("No Favourite");
                btnMessage.setText("Go Shopping");
            }
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Null until showContent receives data. The click handlers read it directly, and while it is
     * non-null, showProgress and showMessage leave the content alone.
     */
    Product product = null;

    @Override
    public void showContent(Product data) {
        srl.setRefreshing(false);
        // Stored even when null, so a null result clears the current product without touching the
        // views, and a later failure then shows the message panel.
        product = data;
        if (product != null) {
            tvName.setText(product.getName());
            // Falls back to the main category name when no sub category is set.
            if (product.getSub_category() == null) {
                tvSubCategory.setText(product.getCategory().getName());
            } else {
                tvSubCategory.setText(product.getSub_category().getName());
            }
            // Status 1 means in stock, and any other value shows out of stock in the secondary
            // text colour.
            if (product.getStatus() == 1) {
                tvStatus.setText("In Stock");
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            } else {
                tvStatus.setText("Out of Stock");
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorSecondary));
            }

            // A null favourite flag leaves the heart's selection and image as they were.
            if (product.getIsFavourite() != null) {
                if (product.getIsFavourite() == 1) {
                    imgFav.setSelected(true);
                    imgFav.setImageResource(R.drawable.ic_fav_red);
                } else {
                    imgFav.setSelected(false);
                    imgFav.setImageResource(R.drawable.ic_fav_grey);
                }
            }

            // The original image becomes page 0 of a copy: the product's own image list is being
            // saved meanwhile.
            List<String> images = new ArrayList<>(product.getImgURList());
            // With image list A, B and original O, the pager shows O, A, B and the indicator has
            // three dots.
            images.add(0, product.getOriginalImage());
            vpg.setAdapter(new ImageFitcenterPagerAdapter(getActivity(), getChildFragmentManager(), images));
            fpIndicator.setViewPager(vpg);

            tvCurrency.setText(product.getCurrencyUnit());
            // A blank price leaves the previous text. Otherwise " 12500" is trimmed, parsed as an
            // int and formatted with the default locale's grouping, giving 12,500 in an English
            // locale.
            if (!TextUtils.isEmpty(product.getMinPrice().trim())) {
                tvPrice.setText(NumberFormat.getInstance().format(Integer.parseInt(product.getMinPrice().trim())));
            }
            tvSummary.setText(product.getSummary());
            tvDescription.setText(product.getDescription());


            // Showing content hides both the progress bar and any message panel.
            progressBar.setVisibility(View.GONE);
            srl.setVisibility(View.VISIBLE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // Once a product is shown this does nothing, so refreshes keep the content visible.
        if (product == null) {
            // The swipe spinner is stopped so that only the full-screen progress bar shows.
            srl.setRefreshing(false);
            progressBar.setVisibility(View.VISIBLE);
            srl.setVisibility(View.GONE);
            linearMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggleFav() {
        // Each call flips the state relative to the current selection, so two calls for one add or
        // delete would undo the change. The product's flag is updated alongside, so a later
        // showContent of the same object agrees.
        if (imgFav.isSelected()) {
            product.setIsFavourite(0);
            imgFav.setSelected(false);
            imgFav.setImageResource(R.drawable.ic_fav_grey);
        } else {
            product.setIsFavourite(1);
            imgFav.setSelected(true);
            imgFav.setImageResource(R.drawable.ic_fav_red);
        }
    }
}
