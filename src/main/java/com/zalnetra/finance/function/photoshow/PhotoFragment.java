/*
 * Displays one image from a URL: newInstance stores the URL in the fragment's arguments, and
 * onCreateView reads it back and hands it to Glide for the ImageView.
 */
package com.zalnetra.finance.function.photoshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zalnetra.finance.R;

/**
 * One page of PhotoShowActivity: the image at the given URL.
 */
public class PhotoFragment extends Fragment {

    private ImageView imageView;

    /**
     * The URL goes in arguments rather than a field so the fragment manager can recreate the
     * fragment with it; this factory is the only place that sets the "url" key.
     */
    public static Fragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        imageView = (ImageView) view.findViewById(R.id.PhotoFragment_ImageView);
        // Glide.with(this) ties the load to this fragment's lifecycle, so a request for a page
        // that goes away is dropped.
        Glide.with(this)
                .load(getArguments().getString("url"))
                .into(imageView);
        return view;
    }
}
