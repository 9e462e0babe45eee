/*
 * Builds a drawer row by inflating the item layout into itself, binding the icon and label views,
 * and then applying the optional text and icon attributes from XML. The two shorter constructors
 * delegate to the three-argument one, so every path runs the same setup.
 */
package com.bradano.catalog_b2c.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

/**
 * Drawer entry made of an icon and a label, both settable from XML attributes.
 */
public class DrawerItemView extends FrameLayout {

    ImageView icon;

    TextView text;

    public DrawerItemView(Context context) {
        this(context, null);
    }

    public DrawerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // init must run before the attributes are read because it fills icon and text; without it,
        // setText and setImageResource would hit null fields.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawerItemView, 0, 0);

        try {
            String textValue = a.getString(R.styleable.DrawerItemView_text);
            if (textValue != null) {
                text.setText(textValue);
            }

            // -1 marks a missing icon attribute, in which case the inflated layout's own image
            // stays.
            int iconValue = a.getResourceId(R.styleable.DrawerItemView_icon, -1);
            if (iconValue != -1) {
                icon.setImageResource(iconValue);
            }
        } finally {
            a.recycle();
        }
    }

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_drawer_item, this);
        ButterKnife.bind(this, this);
    }

}
