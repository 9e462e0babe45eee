/*
 * Price block for one item. It shows the prices that ItemHelper returns as tax included and tax
 * excluded, a label and a unit that appear only for a positive price, and three actions.
 * onAddToMyList does nothing until applyItem has stored the item's sku. The other two actions send
 * a reseller tag through the analytics singleton and open a fixed web address in a viewer chosen
 * by the system.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.personal_list.activity.AddItemToPersonalListActivity;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.NumberUtils;

public class ItemPriceDetailView extends RelativeLayout {

    TextView itemPriceTTC;
    TextView itemPriceHT;
    TextView itemTTC;
    TextView itemUnit;

    /**
     * Sku of the last applied item; null before applyItem runs or when the item has none.
     */
    private String mItemId;

    public ItemPriceDetailView(Context context) {
        this(context, null);
    }

    public ItemPriceDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPriceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_price_detail, this);
        ButterKnife.bind(this, this);
        int padding = getResources().getDimensionPixelSize(R.dimen.large_spacing);
        setBackgroundResource(R.drawable.bottom_border_white_back);
        setPadding(padding, padding, padding, padding);
    }

    public void applyItem(Item item) {
        mItemId = item.sku;

        itemPriceTTC.setText(NumberUtils.getInstance().getFormattedPriceSmallToFour(ItemHelper.getPriceTaxIncluded(item)));
        // The tax-excluded price gets a trailing asterisk, so a formatted value V is shown as V*.
        itemPriceHT.setText(String.format("%s*", NumberUtils.getInstance().getFormattedPriceSmallToFour(ItemHelper.getPriceTaxExcluded(item))));

        // A price of zero or below hides the label and the unit, but both price texts above are
        // still set.
        if (item.price > 0.0f) {
            itemPriceTTC.setText(itemPriceTTC.getText());
            itemTTC.setVisibility(VISIBLE);
            itemUnit.setText(ItemHelper.getFormattedUnit(getContext(), item));
            itemUnit.setVisibility(VISIBLE);
        } else {
            itemTTC.setVisibility(GONE);
            itemUnit.setVisibility(GONE);
        }
    }

    void onAddToMyList() {
        if (mItemId != null) {
            AddItemToPersonalListActivity.start(getContext(), mItemId);
        }
    }

    void onFindReseller() {
        FirebaseAnalytics.getInstance().tagReseller();

        Intent intent = new Intent();
        intent.setData(Uri.parse("https://www.store-locator.example/store-locator-B2C"));
        intent.setAction(Intent.ACTION_VIEW);
        // ACTION_VIEW with a web address lets the system pick an app to open it.
        getContext().startActivity(intent);
    }

    void onContactElectrician() {
        FirebaseAnalytics.getInstance().tagReseller();

        Intent intent = new Intent();
        intent.setData(Uri.parse("http://www.certified-electrician.example/fr"));
        intent.setAction(Intent.ACTION_VIEW);
        getContext().startActivity(intent);
    }
}
