/*
 * Shows one image full screen. A caller uses startActivityForResource to put a drawable resource
 * id and a reference string into the Intent. onCreate inflates the layout, lets ButterKnife fill
 * mPhoto, and hands both extras to ImageUtils.loadImageWithZoomHandling. When the resource extra
 * is absent, the missing-visual drawable is loaded instead.
 */
package com.bradano.catalog_b2c.item.detail.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;

/**
 * It shows when you open a full screen
 */

public class FullscreenPhotoActivity extends AppCompatActivity {

    private static final String KEY_PHOTO_RESOURCE = "KEY_PHOTO_RESOURCE";
    private static final String KEY_PHOTO_REF = "KEY_PHOTO_REF";

    /**
     * This is the fallback resource id used when the starting Intent carries no photo resource.
     */
    public final static int MISSING_DRAWABLE = R.drawable.visuel_manquant;

    public static void startActivityForResource(Context context, int resId, String reference){
        Intent starter = new Intent(context, FullscreenPhotoActivity.class);
        starter.putExtra(KEY_PHOTO_RESOURCE, resId);
        starter.putExtra(KEY_PHOTO_REF, reference);
        context.startActivity(starter);
    }

    ImageView mPhoto;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fullscreen_photo);
            // Binding must come before the load call, because mPhoto stays null until ButterKnife
            // sets it.
            ButterKnife.bind(this);
            ImageUtils.loadImageWithZoomHandling(mPhoto, getIntent().getIntExtra(KEY_PHOTO_RESOURCE, MISSING_DRAWABLE),
                    getIntent().getStringExtra(KEY_PHOTO_REF), null);
        }
}
