/*
 * Compound view that lets the user pick a count with plus and minus buttons, under a title and a
 * message. Each constructor inflates the layout and binds its children through the generated
 * binder. After that, the buttons step mQuantityChosen and refreshQuantity writes it into the
 * quantity text view.
 */
package com.bradano.catalog_b2c.personal_list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class ChooseQuantityView extends LinearLayout {

    /**
     * Starts at 1, and onDecrement never takes it below 1, while setQuantity stores whatever value
     * it is given.
     */
    private long mQuantityChosen;

    TextView mQuantity;

    TextView title;
    TextView message;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chose_product_quantity, this, true);
        // Set before binding; the text view shows it only after the first refreshQuantity call.
        mQuantityChosen = 1;

        ButterKnife.bind(this);
    }

    public ChooseQuantityView(final Context context) {
        super(context);

        init();
    }

    public ChooseQuantityView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ChooseQuantityView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public void onDecrement() {
        // At 1 the tap is ignored: from 2 one tap gives 1, and a further tap leaves 1 without a
        // redraw.
        if (mQuantityChosen <= 1) {
            return;
        }

        mQuantityChosen--;

        refreshQuantity();
    }

    public void onIncrement() {
        mQuantityChosen++;

        refreshQuantity();
    }

    private void refreshQuantity() {
        mQuantity.setText(Long.toString(mQuantityChosen));
    }

    public long getQuantity() {
        return mQuantityChosen;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setMessage(String message) {
        this.message.setText(message);
    }

    public void setQuantity(final long quantity) {
        mQuantityChosen = quantity;
        refreshQuantity();
    }
}
