/*
 * Renders StaticRef banners as plain ImageViews in a RecyclerAdapter. Each row shows its
 * constant's drawable with center-crop scaling, and a tap sends an ACTION_VIEW intent for the
 * constant's web address to whatever handler the device has for it.
 */
package com.bradano.catalog_b2c.dashboard.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.stephenvinouze.advancedrecyclerview.adapters.RecyclerAdapter;
import com.bradano.catalog_b2c.dashboard.models.StaticRef;

public class ItemStaticRefAdapter extends RecyclerAdapter<StaticRef> {

    public ItemStaticRefAdapter(Context context) {
        super(context);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return new ImageView(getContext());
    }

    @Override
    protected void onBindItemView(View view, int position) {
        final StaticRef staticRef = getItems().get(position);
        final ImageView imageView = (ImageView) view;
        imageView.setImageResource(staticRef.getDrawable());
        // The image view is created without layout params, so adjustViewBounds lets it size itself
        // to the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled view always opens the
                // address of the banner it shows.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(staticRef.getUrl())));
            }
        });
    }
}
