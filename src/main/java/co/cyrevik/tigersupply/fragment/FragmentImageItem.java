/*
 * Pager page showing one remote image: newInstance stores the URL in the fragment arguments, and
 * onCreateView reads it back and hands it to Glide.
 */
package co.cyrevik.tigersupply.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.cyrevik.tigersupply.R;

import com.bumptech.glide.Glide;

/**
 * One pager page: the image at the given URL, fit-centred.
 */
public class FragmentImageItem extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * The URL goes into arguments, not a field, because the system keeps arguments when it
     * recreates the fragment through its no-arg constructor.
     */
    public static FragmentImageItem newInstance(String url) {
        FragmentImageItem fragment = new FragmentImageItem();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_image, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Glide.with(this) ties the request to the fragment's lifecycle; dontAnimate drops the
        // fade from placeholder to image.
        Glide.with(this)
                .load(getArguments().getString(ARG_URL))
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.img_placeholder)
                .into(img);
        return view;
    }
}
