/*
 * Shows one product and guides the user through a chain of dependent spinners to a single pack,
 * then adds that pack with a quantity to the cart. onCreateView binds the views, installs the
 * quantity filter and watcher, and passes the intent's "ID" extra to the presenter's LoadDatabase.
 * showContent fills the header and image pager and then calls prepareAdapter, which builds the
 * four parallel lists and fills the first spinner from the database. Each real choice runs
 * spinnerSelected, which filters packs by the choices so far and fills the next spinner, or on the
 * last spinner picks lastSelectedPack; setting a spinner back to its prompt runs
 * disableNextSpinner instead. lastSelectedPack is read by the quantity watcher, goDetail and
 * addToCart, and it is set only in the last-spinner branch.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.adapter.ImageFitcenterPagerAdapter;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.helper.InputFilterMinMax;
import co.cyrevik.tigersupply.helper.ViewHeightHelper;
import co.cyrevik.tigersupply.presenter.PackagePresenter;
import co.cyrevik.tigersupply.view.PackagesMVPView;

import com.apkfuns.logutils.LogUtils;
import com.flyco.pageindicator.indicator.FlycoPageIndicaor;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentPackages extends BaseFragment implements PackagesMVPView {

    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.spnColor)
    Spinner spnColor;
    @BindView(R.id.spnSize)
    Spinner spnSize;
    @BindView(R.id.spnCountry)
    Spinner spnCountry;
    @BindView(R.id.spnEngine)
    Spinner spnEngine;
    @BindView(R.id.spnAlternator)
    Spinner spnAlternator;
    @BindView(R.id.spnCapacity)
    Spinner spnCapacity;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.vpg)
    ViewPager vpg;
    @BindView(R.id.fpIndicator)
    FlycoPageIndicaor fpIndicator;

    @BindView(R.id.edtPrice)
    EditText edtPrice;
    @BindView(R.id.edtQty)
    EditText edtQty;
    @BindView(R.id.edtTotal)
    EditText edtTotal;
    @BindView(R.id.btnAdd)
    Button btnAdd;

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

    /**
     * One adapter per property, each over its own list field below, so edits to that list show
     * after notifyDataSetChanged; an adapter stays null when the product lacks that property.
     */
    ArrayAdapter<String> adapterColor, adapterSize, adapterCountry, adapterEngine, adapterAlternator, adapterCapacity;

    /**
     * Shared by all six spinner listeners. The first time any spinner reports position 0, the
     * event only clears this flag; every later position-0 event resets the spinners after the one
     * reporting it.
     */
    boolean isStart = true;
    /**
     * These four lists are parallel: index i in each refers to the same property, in the fixed
     * order COLOR, SIZE, COUNTRY, ENGINE, ALTERNATOR, CAPACITY, and only properties the product has
     * are included. For example, a product with only colors and capacities gives propertyList [1,
     * 6] and spinnerList [spnColor, spnCapacity].
     */
    ArrayList<Integer> propertyList = new ArrayList<>();
    /**
     * Holds the very list objects colorList, sizeList and the rest, not copies, so clearing or
     * refilling dataList.get(i) changes what adapterList.get(i) shows.
     */
    ArrayList<ArrayList<String>> dataList = new ArrayList<>();
    ArrayList<ArrayAdapter<String>> adapterList = new ArrayList<>();
    ArrayList<Spinner> spinnerList = new ArrayList<>();
    /**
     * Set by showContent and read by the spinner logic, the quantity watcher and addToCart; it is
     * null until showContent runs.
     */
    Product product = null;

    /**
     * Each list gets its prompt at index 0 in prepareAdapter, and every later reset keeps only
     * that element, so spinner position 0 always means no value chosen.
     */
    ArrayList<String> colorList = new ArrayList<>(), sizeList = new ArrayList<>();
    ArrayList<String> countryList = new ArrayList<>(), engineList = new ArrayList<>();
    ArrayList<String> alternatorList = new ArrayList<>(), capacityList = new ArrayList<>();
    /**
     * The pack matching every spinner choice. Only the last-spinner branch of spinnerSelected
     * assigns it, while disableNextSpinner and the other branch clear it, so code that reads it
     * must allow for null.
     */
    Pack lastSelectedPack = null;

    /**
     * Returns the hosting activity, which is what the toasts in showMessage use as their context.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    // Package property types, one per spinner
    public final static int COLOR = 1, SIZE = 2, COUNTRY = 3, ENGINE = 4, ALTERNATOR = 5, CAPACITY = 6;

    /**
     * Created in onCreate; LoadDatabase and AddToCart are the calls this fragment makes on it.
     */
    private PackagePresenter presenter;

    Unbinder unbinder;

    /**
     * Takes no arguments: the product id is read from the hosting activity's intent in
     * onCreateView, not from fragment arguments.
     */
    public static FragmentPackages newInstance() {
        FragmentPackages f = new FragmentPackages();
        return f;
    }

    /**
     * The presenter is created once per fragment instance, so it survives view recreation. It is
     * attached to each view in onCreateView and detached in onDestroyView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PackagePresenter();
        // Attached here at once and again in onCreateView, so the presenter has this view from
        // creation onward.
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_packages, null);

        // Binding must come before any view field is touched below; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);

        // The quantity field gets an InputFilterMinMax with the bounds "1" and "10000".
        edtQty.setFilters(new InputFilter[]{new InputFilterMinMax("1", "10000")});

        edtQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the total on every quantity edit, but only while a pack is selected. An
            // empty field shows "-" and disables the add button, because addToCart parses the
            // field as an integer.
            @Override
            public void afterTextChanged(Editable s) {
                if (lastSelectedPack != null) {
                    if (s.toString().equalsIgnoreCase("")) {
                        edtTotal.setText("-");
                        btnAdd.setEnabled(false);
                    } else {
                        btnAdd.setEnabled(true);
                        // With a blank price the total text is left as it was.
                        if (!lastSelectedPack.getPrice().trim().equalsIgnoreCase("")) {
                            // Price times quantity, computed in long: price "2500" with quantity
                            // "4" gives 10000, shown as the currency unit, a space and the
                            // locale-formatted number. Both the price and the quantity must parse
                            // as int.
                            edtTotal.setText(product.getCurrencyUnit() + " " + NumberFormat.getInstance().format((long) Integer.parseInt(lastSelectedPack.getPrice()) * Integer.parseInt(edtQty.getText().toString())));
                        }
                    }
                }
            }
        });

        // Defaults to 0 when the activity's intent has no "ID" extra; the value is logged before
        // use.
        int ID = getActivity().getIntent().getIntExtra("ID", 0);
        LogUtils.e(ID);
        // Loading is handed to the presenter; the spinners are built only once showContent
        // receives the product.
        presenter.LoadDatabase(ID);

        return view;
    }

    @Override
    public void onDestroy() {
        // Detaches again here because onCreate attached the presenter for the fragment's whole
        // life, not only its view's.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        // After this every bound field is null until the next onCreateView binds again, so nothing
        // may touch the views between these two calls.
        unbinder.unbind();
    }

    @OnClick(R.id.tvDetail)
    void goDetail() {
        // tvDetail becomes visible only after spinnerSelected has found a pack with a non-empty
        // PDF value, and every path that clears lastSelectedPack hides it. The PDF value is opened
        // as a URI with ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lastSelectedPack.getPdf())));
    }

    @OnClick(R.id.btnAdd)
    void addToCart() {
        // A signed-in user's product, chosen pack and parsed quantity go to the presenter. Anyone
        // not signed in is sent to SignInActivity, and nothing is added.
        if (App.get().getDataManager().userLoggedIn()) {
            presenter.AddToCart(product, lastSelectedPack, Integer.parseInt(edtQty.getText().toString()));
        } else {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        }
    }

    /**
     * Runs from showContent once product is set. For each property with a positive count it
     * appends one entry to all four parallel lists, seeds the prompt and registers a listener. It
     * then attaches the adapters, enables only the first spinner and fills that spinner with
     * values found among this product's packs.
     */
    private void prepareAdapter() {
        if (product.getPackageColorCount() > 0) {
            propertyList.add(COLOR);
            colorList.add("Choose color");
            dataList.add(colorList);
            adapterColor = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, colorList);
            adapterColor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterColor);
            spinnerList.add(spnColor);
            spnColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the prompt. Choosing it resets everything after this spinner,
                    // except for the very first such event, which only clears isStart; any other
                    // position is a real value and moves the chain forward.
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(COLOR, spnColor.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(COLOR, spnColor.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        // This block and the ones after it repeat the color block for their own property; their
        // order here fixes the index order of the four parallel lists.
        if (product.getPackageSwCount() > 0) {
            propertyList.add(SIZE);
            sizeList.add("Choose size & weight");
            dataList.add(sizeList);
            adapterSize = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sizeList);
            adapterSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterSize);
            spinnerList.add(spnSize);
            spnSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(SIZE, spnSize.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(SIZE, spnSize.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (product.getPackageCoCount() > 0) {
            propertyList.add(COUNTRY);
            countryList.add("Choose country");
            dataList.add(countryList);
            adapterCountry = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, countryList);
            adapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterCountry);
            spinnerList.add(spnCountry);
            spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(COUNTRY, spnCountry.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(COUNTRY, spnCountry.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (product.getPackageEmCount() > 0) {
            propertyList.add(ENGINE);
            engineList.add("Choose engine model");
            dataList.add(engineList);
            adapterEngine = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, engineList);
            adapterEngine.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterEngine);
            spinnerList.add(spnEngine);
            spnEngine.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(ENGINE, spnEngine.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(ENGINE, spnEngine.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (product.getPackageAmCount() > 0) {
            propertyList.add(ALTERNATOR);
            alternatorList.add("Choose alternator");
            dataList.add(alternatorList);
            adapterAlternator = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, alternatorList);
            adapterAlternator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterAlternator);
            spinnerList.add(spnAlternator);
            spnAlternator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(ALTERNATOR, spnAlternator.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(ALTERNATOR, spnAlternator.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        if (product.getPackageCapacityCount() > 0) {
            propertyList.add(CAPACITY);
            capacityList.add("Choose capacity");
            dataList.add(capacityList);
            adapterCapacity = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, capacityList);
            adapterCapacity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            adapterList.add(adapterCapacity);
            spinnerList.add(spnCapacity);
            spnCapacity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == 0) {
                        if (!isStart) {
                            disableNextSpinner(CAPACITY, spnCapacity.getSelectedItem().toString());
                        }
                        isStart = false;
                    } else {
                        spinnerSelected(CAPACITY, spnCapacity.getSelectedItem().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // Only the spinners of properties the product has get an adapter and become visible; the
        // others keep their layout visibility.
        for (int i = 0; i < spinnerList.size(); i++) {
            spinnerList.get(i).setAdapter(adapterList.get(i));
            spinnerList.get(i).setVisibility(View.VISIBLE);
        }
        // Only the first spinner starts enabled; spinnerSelected enables each later one after the
        // one before it gets a value.
        if (propertyList.size() > 0) {
            for (int i = 0; i < spinnerList.size(); i++) {
                if (i == 0) {
                    spinnerList.get(i).setEnabled(true);
                } else {
                    spinnerList.get(i).setEnabled(false);
                }
            }

            ProductPackDao productPackDao = new ProductPackDao(getActivity());
            PackDao packDao = new PackDao(getActivity());
            List<Pack> packList = null;
            try {
                // The packs of this product are found through its product-pack links, and an
                // SQLException is only printed.
                packList = packDao.getPackByProductPackList(productPackDao.getProductPackByProductId(product.getId()));
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Fill the first spinner with the distinct non-empty values of its property
            switch (propertyList.get(0)) {
                // Adds each pack's value unless a list entry equals it after trimming and ignoring
                // case, and skips blank values. Colors "Red", " red ", "" and "Blue" give [Choose
                // color, Red, Blue]; the prompt takes part in the check too.
                case COLOR:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < colorList.size(); j++) {
                            if (colorList.get(j).trim().equalsIgnoreCase(packList.get(i).getColor().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getColor().trim())) {
                                colorList.add(packList.get(i).getColor());
                            }
                        }
                    }
                    // The adapter holds colorList itself, so notifying it is enough to show the
                    // new entries.
                    adapterColor.notifyDataSetChanged();
                    break;
                case SIZE:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < sizeList.size(); j++) {
                            if (sizeList.get(j).trim().equalsIgnoreCase(packList.get(i).getSizeWeight().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getSizeWeight().trim())) {
                                sizeList.add(packList.get(i).getSizeWeight());
                            }
                        }
                    }
                    adapterSize.notifyDataSetChanged();
                    break;
                case COUNTRY:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < countryList.size(); j++) {
                            if (countryList.get(j).trim().equalsIgnoreCase(packList.get(i).getCountryOfOrigin().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getCountryOfOrigin().trim())) {
                                countryList.add(packList.get(i).getCountryOfOrigin());
                            }
                        }
                    }
                    adapterCountry.notifyDataSetChanged();
                    break;
                case ENGINE:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < engineList.size(); j++) {
                            if (engineList.get(j).trim().equalsIgnoreCase(packList.get(i).getEngineModel().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getEngineModel().trim())) {
                                engineList.add(packList.get(i).getEngineModel());
                            }
                        }
                    }
                    adapterEngine.notifyDataSetChanged();
                    break;
                case ALTERNATOR:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < alternatorList.size(); j++) {
                            if (alternatorList.get(j).trim().equalsIgnoreCase(packList.get(i).getAlternatorModel().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getAlternatorModel().trim())) {
                                alternatorList.add(packList.get(i).getAlternatorModel());
                            }
                        }
                    }
                    adapterAlternator.notifyDataSetChanged();
                    break;
                case CAPACITY:
                    for (int i = 0; i < packList.size(); i++) {
                        boolean isContain = false;
                        for (int j = 0; j < capacityList.size(); j++) {
                            if (capacityList.get(j).trim().equalsIgnoreCase(packList.get(i).getCapacity().trim())) {
                                isContain = true;
                                break;
                            }
                        }
                        if (isContain == false) {
                            if (!TextUtils.isEmpty(packList.get(i).getCapacity().trim())) {
                                capacityList.add(packList.get(i).getCapacity());
                            }
                        }
                    }
                    adapterCapacity.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Handles a spinner set back to its prompt. It finds the spinner's index in propertyList,
     * empties and disables every later spinner, then clears the pack, price, total and details
     * link. With propertyList [1, 3, 6], resetting COUNTRY gives index 1, so only the capacity
     * spinner is cleared.
     */
    public void disableNextSpinner(int currentProperty, String item) {

        int currentPosition = 0;

        // Scans the whole list and keeps the last match; a property that is not in the list leaves
        // the index at 0.
        for (int i = 0; i < propertyList.size(); i++) {
            if (currentProperty == propertyList.get(i)) {
                currentPosition = i;
            }
        }

        for (int i = currentPosition + 1; i < spinnerList.size(); i++) {
            spinnerList.get(i).setEnabled(false);
            // The prompt is copied aside before clear and put back, so the adapter keeps the same
            // list object, now of size one.
            ArrayList<String> tempList = new ArrayList<>();
            tempList.add(dataList.get(i).get(0));
            dataList.get(i).clear();
            dataList.get(i).addAll(tempList);
            adapterList.get(i).notifyDataSetChanged();
        }
        // The quantity field is disabled and set back to 1 while no pack is chosen.
        btnAdd.setEnabled(false);
        edtQty.setEnabled(false);
        edtPrice.setText("-");
        edtQty.setText("1");
        edtTotal.setText("-");
        tvDetail.setVisibility(View.GONE);
        lastSelectedPack = null;
    }

    /**
     * Handles a real value chosen in a spinner. On the last spinner it resolves the pack for all
     * the choices; otherwise it clears the later spinners and fills the next one from packs that
     * match the choices so far.
     */
    public void spinnerSelected(int currentProperty, String item) {
        int currentPosition = 0;

        for (int i = 0; i < propertyList.size(); i++) {
            if (currentProperty == propertyList.get(i)) {
                currentPosition = i;
            }
        }

        // With propertyList [1, 3, 6], a color choice gives next index 1 and fills the country
        // spinner. A capacity choice gives 3, which equals the size and so takes the last-spinner
        // branch.
        int nextPosition = currentPosition + 1;

        if (nextPosition == propertyList.size()) {
            // The filter is given the first nextPosition property types together with their
            // spinners, paired by index, so each spinner's current choice is read against its own
            // property.
            ArrayList<Integer> propertyArr = new ArrayList<>();
            ArrayList<Spinner> spinnerArr = new ArrayList<>();

            PackDao packDao = new PackDao(getActivity());
            ProductPackDao productPackDao = new ProductPackDao(getActivity());
            for (int i = 0; i < nextPosition; i++) {
                propertyArr.add(propertyList.get(i));
                spinnerArr.add(spinnerList.get(i));
            }

            // The pack chosen before, with its price and details link, is dropped first, so a
            // change of the last spinner from one value to another starts clean.
            btnAdd.setEnabled(false);
            edtQty.setEnabled(false);
            edtPrice.setText("-");
            edtTotal.setText("-");
            tvDetail.setVisibility(View.GONE);
            lastSelectedPack = null;

            try {
                // getPackFilter receives the first nextPosition properties with their spinners;
                // the first returned pack whose product-pack link names this product becomes the
                // selection.
                List<Pack> packArrayList = packDao.getPackFilter(propertyArr, spinnerArr);
                for (int i = 0; i < packArrayList.size(); i++) {
                    if (productPackDao.getProductPackByPackId(packArrayList.get(i).getId()).getProduct_id().equals(product.getId())) {
                        lastSelectedPack = packArrayList.get(i);
                        break;
                    }
                }

                // Without a matching pack the controls stay disabled and keep the "-" set above.
                if (lastSelectedPack != null) {
                    btnAdd.setEnabled(true);
                    edtQty.setEnabled(true);

                    // The details link appears only for a pack with a non-empty PDF value.
                    if (!lastSelectedPack.getPdf().trim().equalsIgnoreCase("")) {
                        tvDetail.setVisibility(View.VISIBLE);
                    }

                    if (!lastSelectedPack.getPrice().trim().equalsIgnoreCase("")) {
                        // The unit price is shown as the currency unit plus the integer in
                        // default-locale format, such as "2,500" in an English locale.
                        edtPrice.setText(product.getCurrencyUnit() + " " + NumberFormat.getInstance().format(Integer.parseInt(lastSelectedPack.getPrice())));
                        // The total is the unit price times the quantity currently in the field,
                        // computed in long. For example, price "2500" with quantity "3" gives 7500,
                        // formatted with the default locale's grouping and prefixed with the
                        // product's currency unit.
                        edtTotal.setText(product.getCurrencyUnit() + " " + NumberFormat.getInstance().format((long) Integer.parseInt(lastSelectedPack.getPrice()) * Integer.parseInt(edtQty.getText().toString())));
                    } else {
                        // A blank price leaves both fields at "-" while the add button and
                        // quantity stay enabled.
                        edtPrice.setText("-");
                        edtTotal.setText("-");
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            // Any pack chosen before is dropped and the quantity is reset, since the choice is now
            // incomplete again.
            btnAdd.setEnabled(false);
            edtQty.setEnabled(false);
            edtPrice.setText("-");
            edtQty.setText("1");
            edtTotal.setText("-");
            tvDetail.setVisibility(View.GONE);
            lastSelectedPack = null;

            // Starts after the next spinner, which is refilled below rather than only emptied.
            for (int i = nextPosition + 1; i < spinnerList.size(); i++) {
                spinnerList.get(i).setEnabled(false);
                ArrayList<String> tempList = new ArrayList<>();
                tempList.add(dataList.get(i).get(0));
                dataList.get(i).clear();
                dataList.get(i).addAll(tempList);
                adapterList.get(i).notifyDataSetChanged();
            }

            // The next spinner is enabled before it is filled; the try block below gives it its
            // values.
            spinnerList.get(nextPosition).setEnabled(true);

            try {
                ArrayList<Integer> propertyArr = new ArrayList<>();
                ArrayList<Spinner> spinnerArr = new ArrayList<>();

                PackDao packDao = new PackDao(getActivity());
                ProductPackDao productPackDao = new ProductPackDao(getActivity());
                for (int i = 0; i < nextPosition; i++) {
                    propertyArr.add(propertyList.get(i));
                    spinnerArr.add(spinnerList.get(i));
                }

                // The filter is called twice, once for the null check and once for the result; a
                // null result leaves the next spinner's list as it was.
                if (packDao.getPackFilter(propertyArr, spinnerArr) != null) {
                    List<Pack> packArrayList = packDao.getPackFilter(propertyArr, spinnerArr);
                    List<Pack> tempArr = new ArrayList<>();
                    for (Pack p : packArrayList) {
                        // Keeps only packs that have a product-pack link to both this pack and
                        // this product, so values from other products' packs do not appear.
                        if (productPackDao.getProductPackByPackIdAndProductId(p.getId(), product.getId()) != null) {
                            tempArr.add(p);
                        }
                    }

                    // The next spinner is cut back to its prompt before values are added, so
                    // entries from an earlier choice do not remain.
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.add(dataList.get(nextPosition).get(0));
                    dataList.get(nextPosition).clear();
                    dataList.get(nextPosition).addAll(tempList);

                    // Fill the next spinner with the distinct non-empty values left by the filter
                    switch (propertyList.get(nextPosition)) {
                        // Same deduplication as in prepareAdapter, applied to the filtered packs
                        // for whichever property the next spinner holds.
                        case COLOR:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getColor().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getColor().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getColor());
                                    }
                                }
                            }
                            break;
                        case SIZE:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getSizeWeight().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getSizeWeight().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getSizeWeight());
                                    }
                                }
                            }
                            break;
                        case COUNTRY:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getCountryOfOrigin().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getCountryOfOrigin().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getCountryOfOrigin());
                                    }
                                }
                            }
                            break;
                        case ENGINE:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getEngineModel().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getEngineModel().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getEngineModel());
                                    }
                                }
                            }
                            break;
                        case ALTERNATOR:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getAlternatorModel().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getAlternatorModel().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getAlternatorModel());
                                    }
                                }
                            }
                            break;
                        case CAPACITY:
                            for (int i = 0; i < tempArr.size(); i++) {
                                boolean isContain = false;
                                for (int j = 0; j < dataList.get(nextPosition).size(); j++) {
                                    if (dataList.get(nextPosition).get(j).trim().equalsIgnoreCase(tempArr.get(i).getCapacity().trim())) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain == false) {
                                    if (!TextUtils.isEmpty(tempArr.get(i).getCapacity().trim())) {
                                        dataList.get(nextPosition).add(tempArr.get(i).getCapacity());
                                    }
                                }
                            }
                            break;
                    }
                    adapterList.get(nextPosition).notifyDataSetChanged();
                    // Puts the next spinner on its prompt, so it shows no value until the user
                    // picks one.
                    spinnerList.get(nextPosition).setSelection(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the loaded product. It must run before any spinner logic, because prepareAdapter
     * and the later handlers read product.
     */
    @Override
    public void showContent(Product item) {

        product = item;

        tvName.setText(item.getName());

        // The sub-category name is shown when there is one, otherwise the category name.
        if (item.getSub_category() == null) {
            tvSubCategory.setText(item.getCategory().getName());
        } else {
            tvSubCategory.setText(item.getSub_category().getName());
        }

        // A status of exactly 1 reads "In Stock" in green; any other value reads "Out of Stock" in
        // the secondary text color.
        if (item.getStatus() == 1) {
            tvStatus.setText("In Stock");
            tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else {
            tvStatus.setText("Out of Stock");
            tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorSecondary));
        }

        // Collects up to three image strings, in first, second and third order, each taken only
        // when non-null and non-empty.
        ArrayList<String> imageArr = new ArrayList<>();
        if (item.getOriginalColorImage() != null && !TextUtils.isEmpty(item.getOriginalColorImage())) {
            imageArr.add(item.getOriginalColorImage());
        }
        if (item.getOriginalSecondColorImage() != null && !TextUtils.isEmpty(item.getOriginalSecondColorImage())) {
            imageArr.add(item.getOriginalSecondColorImage());
        }
        if (item.getOriginalThirdColorImage() != null && !TextUtils.isEmpty(item.getOriginalThirdColorImage())) {
            imageArr.add(item.getOriginalThirdColorImage());
        }

        // With at least one image, the pager is sized through ViewHeightHelper and linked to the
        // page indicator; with none, both are hidden.
        if (imageArr.size() > 0) {
            ViewHeightHelper.setImage16_9(vpg, 0, getActivity());
            vpg.setAdapter(new ImageFitcenterPagerAdapter(getActivity(), getChildFragmentManager(), imageArr));
            fpIndicator.setViewPager(vpg);
        } else {
            vpg.setVisibility(View.GONE);
            fpIndicator.setVisibility(View.GONE);
        }

        // Needs product, set above, because it reads the property counts and the product id.
        prepareAdapter();

        // The content appears, and the progress and message panels hide, only after the spinners
        // are built.
        nsv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        linearMessage.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Hides the content and message panels while the progress bar shows.
        nsv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linearMessage.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(int message) {
        // 0 means the add failed; any other value is reported as success.
        if (message == 0) {
            Toast.makeText(getContext(), "Failed to add.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Successfully added!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void exit() {
        // Finishes the hosting activity, closing this screen.
        getActivity().finish();
    }
}
