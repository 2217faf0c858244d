/*
 * Shows an about page with a header image loaded from the network and rows that open detail
 * screens. Views are bound in onCreateView and released in onDestroyView. Four rows start
 * AboutDetailActivity with a numeric ID and a Name string as extras, and the contact row opens
 * ContactUsActivity without extras.
 */
package co.cyrevik.tigersupply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.AboutDetailActivity;
import co.cyrevik.tigersupply.activity.ContactUsActivity;
import co.cyrevik.tigersupply.core.BaseFragment;
import co.cyrevik.tigersupply.helper.ViewHeightHelper;

import com.bumptech.glide.Glide;

public class FragmentAbout extends BaseFragment {

    @Nullable
    Unbinder unbinder;
    @BindView(R.id.img_fragment_about)
    ImageView img;

    @BindView(R.id.linear_mission)
    LinearLayout linear_mission;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent the root is neither attached here nor given layout parameters from a
        // container; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_about, null);
        unbinder = ButterKnife.bind(this, view);
        ViewHeightHelper.setImage16_9(img, 0, getActivity());
        // Glide crops the image to fill the view, shows the placeholder until the load finishes
        // and skips the fade-in.
        Glide.with(img.getContext())
                .load("https://scontent.fbkk3-2.fna.fbcdn.net/t31.0-8/11950434_1191685084191422_8944475264733224256_o.jpg")
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.img_placeholder)
                .into(img);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and row listeners so the destroyed view is not kept alive by
        // this fragment.
        unbinder.unbind();
    }

    @OnClick(R.id.linear_mission)
    void GotoMission() {
        // The numbers 1 to 4 in the ID extra tell AboutDetailActivity which of the four rows was
        // tapped, and Name carries a display string alongside it.
        Intent intent = new Intent(getActivity(), AboutDetailActivity.class);
        intent.putExtra("ID", 1);
        intent.putExtra("Name", "Company Mission and Vision");
        startActivity(intent);
    }

    @OnClick(R.id.linear_shop)
    void GotoShop() {
        Intent intent = new Intent(getActivity(), AboutDetailActivity.class);
        intent.putExtra("ID", 2);
        intent.putExtra("Name", "Shop Addresses");
        startActivity(intent);
    }

    @OnClick(R.id.linear_order)
    void GotoOrder() {
        Intent intent = new Intent(getActivity(), AboutDetailActivity.class);
        intent.putExtra("ID", 3);
        intent.putExtra("Name", "Payment Policy");
        startActivity(intent);
    }

    @OnClick(R.id.linear_buy)
    void GotoBuy() {
        Intent intent = new Intent(getActivity(), AboutDetailActivity.class);
        intent.putExtra("ID", 4);
        intent.putExtra("Name", "How to buy");
        startActivity(intent);
    }


    @OnClick(R.id.linear_contact)
    void GotoContact() {
        Intent intent = new Intent(getActivity(), ContactUsActivity.class);
        startActivity(intent);
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment on its own, for
     * example after a configuration change.
     */
    public FragmentAbout() {

    }


    public static FragmentAbout newInstance() {
        return new FragmentAbout();
    }

}
