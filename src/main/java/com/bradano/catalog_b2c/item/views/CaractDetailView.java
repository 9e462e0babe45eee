/*
 * Renders an item's technical details as an expandable list of label and value rows. init inflates
 * the layout, styles the view and sets the title text. applyItem parses the item's JSON array into
 * LabelValue pairs and adds one row per pair to the content container, or hides the whole view
 * when there is no JSON. Tapping the title toggles the content through AnimationHelper and updates
 * the title's state. expand opens the content only if it is closed.
 */
package com.bradano.catalog_b2c.item.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.AnimationHelper;

import org.sufficientlysecure.htmltextview.HtmlTagHandler;

public class CaractDetailView extends LinearLayout {

    ExpandableTitleView expandableTitleView;
    LinearLayout content;

    public CaractDetailView(Context context) {
        this(context, null);
    }

    public CaractDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaractDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_item_caracts_detail, this);
        // Binding after inflating into this view fills expandableTitleView and content, and the
        // last line of init uses expandableTitleView, so this order is required.
        ButterKnife.bind(this, this);

        int separatorHeight = getResources().getDimensionPixelSize(R.dimen.item_separator_width);
        setBackgroundResource(R.drawable.bottom_border_white_back);
        // Bottom padding is set to the separator width, the same setup DocumentsView uses with
        // this background.
        setPadding(0, 0, 0, separatorHeight);
        setOrientation(VERTICAL);

        expandableTitleView.bind(getContext().getString(R.string.detail_technical_details));
    }

    public void applyItem(Item item) {
        // Only a null JSON hides the section; an empty array keeps it visible with no rows.
        if (item.technicalDetailsJson!=null) {
            setVisibility(VISIBLE);
            // Rows from a previous call are removed first, so calling applyItem again replaces
            // them rather than appending.
            content.removeAllViews();
            Gson gson = new Gson();
            LabelValue[] labelValues = gson.fromJson(item.technicalDetailsJson, LabelValue[].class);
            // An empty text or a JSON null gives no array, and so no rows.
            if (labelValues == null) {
                labelValues = new LabelValue[0];
            }

            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (LabelValue labelValue : labelValues) {
                // conversion to Html()
                if (labelValue!=null) {
                    // The row is inflated with this as parent for its layout params but left
                    // unattached; content.addView attaches it.
                    View row = inflater.inflate(R.layout.view_technical_line, this, false);
                    // The extra tag handler turns tags that Html.fromHtml does not handle on its
                    // own into spans as well.
                    Spanned spanned = Html.fromHtml(labelValue.value, null, new HtmlTagHandler());
                    SpannableString styledValue = new SpannableString(spanned);
                    // Bold is recoloured rather than kept. Each bold StyleSpan gets a dark grey
                    // colour span over the same range and is then removed, so a bold "IP44" shows
                    // as grey regular text. Bold-italic spans do not match and stay as they are.
                    StyleSpan[] spans = styledValue.getSpans(0, styledValue.length(), StyleSpan.class);
                    for (StyleSpan span : spans) {
                        if(span.getStyle() == Typeface.BOLD){
                            styledValue.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.greyDark)), styledValue.getSpanStart(span), styledValue.getSpanEnd(span), 0);
                            styledValue.removeSpan(span);
                        }
                    }

                    ((TextView)ButterKnife.findById(row, R.id.technical_label)).setText(labelValue.label);
                    ((TextView)ButterKnife.findById(row, R.id.technical_value)).setText(styledValue);
                    content.addView(row);
                }
            }
        }else {
            setVisibility(GONE);
        }
    }

    void onTitleClick(){
        // expandOrCollapse returns the new state, which the title then reflects.
        boolean expanded = new AnimationHelper().expandOrCollapse(content, this);
        expandableTitleView.updateState(expanded);
    }

    public void expand(Animator.AnimatorListener animatorListener) {
        if(content.getVisibility()==GONE){
            new AnimationHelper(animatorListener).expand(content, this);
        }else {
            // When the content is already open, nothing animates, but onAnimationEnd is still
            // called with null so a caller waiting on it can continue.
            animatorListener.onAnimationEnd(null);
        }
    }

    /**
     * Holds one parsed row; its fields are filled by Gson from the JSON keys of the same name.
     */
    private class LabelValue {
        public String label;
        public String value;
    }
}
