/*
 * Resolves drawable resources by name and loads a drawable into an ImageView with Picasso, then
 * sets up zoom or a tap-to-fullscreen action once loading succeeds. On tablets, or when no photo
 * holder is given, the image gets a PhotoViewAttacher for pinch zoom. On phones with a holder, a
 * tap opens FullscreenPhotoActivity instead.
 */
package com.bradano.catalog_b2c.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.item.detail.activities.FullscreenPhotoActivity;
import com.bradano.catalog_b2c.item.views.PhotosAdapter;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageUtils {
    private static int getResIdByName(Context ctx, String resName, boolean defaultToUnavailable) {
        int resId = 0;
        if (resName != null)
            resId = ctx.getResources().getIdentifier(resName, "drawable", ctx.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and a null name also leaves 0,
        // so 0 means unresolved; with defaultToUnavailable set, the missing-visual drawable is
        // used instead.
        if ((resId == 0) && defaultToUnavailable)
            resId = R.drawable.visuel_manquant;
        return resId;
    }

    public static int getResIdByName(Context ctx, String resName) {
        return getResIdByName(ctx, resName, true);
    }

    public static void loadImageWithZoomHandling(final ImageView imageView, final int photo_res, final String ref, final PhotosAdapter.PhotoHolder holder) {
        Picasso.with(imageView.getContext()).load(photo_res)
                .noPlaceholder()
                .error(R.drawable.visuel_manquant)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        boolean mustSetClickListener = true;
                        PhotoViewAttacher pva = null;
                        // A tablet or a null holder selects zoom; only a phone with a holder gets
                        // the click listener below. With a null holder the attacher is created but
                        // not kept anywhere.
                        if (CompatibilityUtils.isTablet(imageView.getContext()) || (holder == null)) {
                            mustSetClickListener = false;
                            pva = new PhotoViewAttacher(imageView);
                            pva.setMinimumScale(0.5f);
                        }
                        if (!mustSetClickListener) {
                            final PhotoViewAttacher attacher = pva;
                            // Zooms out to the 0.5 minimum with animation now and again after 1000
                            // ms, then stores the attacher on the holder.
                            if (holder != null) {
                                attacher.setScale(0.5f, true);
                                imageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        attacher.setScale(0.5f, true);
                                    }
                                }, 1000);
                                holder.photo_attacher = attacher;

                            }
                        } else if (holder != null) {
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    FullscreenPhotoActivity.startActivityForResource(v.getContext(), photo_res, ref);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
