/*
 * Shows one drawable resource as a full page image. newInstance puts the resource id in the
 * arguments bundle, and onCreateView reads it back after binding the photo view. The fragment must
 * therefore be created through newInstance.
 */
package com.bradano.catalog_b2c.item.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class PhotoFragment extends Fragment {
    public static final String IN_RESID = "IN_RESID";

    public static Fragment newInstance(int resID) {
        PhotoFragment f = new PhotoFragment();

        Bundle args = new Bundle();
        args.putInt(IN_RESID, resID);
        f.setArguments(args);

        return f;
    }

    ImageView photo;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.photo_pager_item, container, false);
        ButterKnife.bind(this, layout);

        // Missing arguments end in a RuntimeException instead of an empty page.
        if (getArguments() != null && getArguments().containsKey(IN_RESID)) {
            int resID = getArguments().getInt(IN_RESID);
            photo.setImageResource(resID);
        } else {
            throw new RuntimeException("ResID is required by PhotoFragment");
        }

        return layout;
    }

}
