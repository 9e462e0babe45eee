/*
 * Supplies ViewPager pages for an item's pictures, one per drawable resource id returned for its
 * sku. instantiateItem inflates a page, wraps it in a PhotoHolder and hands the image to
 * ImageUtils for loading with zoom handling. It returns the holder as the page key, and
 * isViewFromObject and destroyItem both unwrap that key back to its view.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ImageUtils;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotosAdapter extends PagerAdapter {

    private final List<Integer> photos;
    /**
     * Passed unchanged to every image load.
     */
    private final String ref;

    public PhotosAdapter(Context context, Item item, String ref) {
        this.ref = ref;
        // The returned list is changed just below, so it has to be mutable.
        photos = ItemHelper.getInstance().getItemPictureResIds(context, item.sku);
        // A lone placeholder keeps the count at least one, so the pager always has a page to show.
        if(photos.isEmpty())
            photos.add(R.drawable.visuel_manquant);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((PhotoHolder) object).itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((PhotoHolder) object).itemView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View layout = inflater.inflate(R.layout.photo_pager_item, container, false);

        PhotoHolder holder = new PhotoHolder(layout);
        ImageUtils.loadImageWithZoomHandling(holder.photo, photos.get(position), ref, holder);

        container.addView(holder.itemView);
        return holder;
    }

    /**
     * Non-static, so each holder belongs to an adapter instance; its constructor binds the photo
     * field from the page view.
     */
    public class PhotoHolder {

            ImageView photo;
            public PhotoViewAttacher photo_attacher;
            public final View itemView;

            public PhotoHolder(View itemView) {
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
}
