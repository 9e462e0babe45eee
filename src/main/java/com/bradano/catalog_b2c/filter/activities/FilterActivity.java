/*
 * Shows the filter options of one category, lets the user tick attribute options, and keeps a live
 * count of the matching items. On creation it restores the last sticky FilterEvent's selection,
 * then adds one FilterContainerView per attribute that has more than one option. Each toggle comes
 * back through onFilterAttributeOptionClick, updates selectedAttributeOptions and recounts. The
 * Done action posts the selection as a sticky FilterEvent and closes the screen. The category id
 * has to arrive as an Intent extra, which start supplies.
 */
package com.bradano.catalog_b2c.filter.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.AttributeOption;
import com.bridanix.catalog.common.Category;
import com.bridanix.catalog.common.CategoryFilterAttibute;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.BaseActivity;
import com.bradano.catalog_b2c.filter.views.FilterContainerView;
import com.bradano.catalog_b2c.utils.AttributeHelper;
import com.bradano.catalog_b2c.utils.CategoryHelper;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterActivity extends BaseActivity implements FilterContainerView.OnFilterAttributeOptionListener {

    /**
     * Extra key written by start and read by getCategoryId.
     */
    private static final String CATEGORY_ID = "CATEGORY_ID";

    Toolbar toolbarLight;
    TextView resultCountView;
    ViewGroup scrollContainer;

    /**
     * Shared selection: each section receives it at bind time to preset its check boxes, toggles
     * change it, and Done posts it.
     */
    private List<AttributeOption> selectedAttributeOptions = new ArrayList<>();

    /**
     * Entry point that adds the required category id; without that extra, getCategoryId throws
     * during onCreate.
     */
    public static void start(Context context, long categoryId) {
        Intent starter = new Intent(context, FilterActivity.class);
        starter.putExtra(CATEGORY_ID, categoryId);
        context.startActivity(starter);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        // Must run before the fields are used; toolbarLight and the others stay null until this
        // call.
        ButterKnife.bind(this);

        setSupportActionBar(toolbarLight);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getStickyEvent leaves the event in the bus. The copy means toggles here do not alter the
        // posted event's list before Done.
        final FilterEvent event = EventBus.getDefault().getStickyEvent(FilterEvent.class);
        if (event != null) {
            selectedAttributeOptions = new ArrayList<>(event.attributeOptions);
        }
        // The count is computed from the restored selection, so it is already correct before any
        // toggle.
        updateItemCount();
        loadFilters(CategoryHelper.getInstance().getCategoryById(getCategoryId()));
    }

    @Override protected View[] getElevatedToolbars() {
        return new View[] { toolbarLight };
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaves without posting, so changes made on this screen are dropped and any
                // earlier sticky FilterEvent stays in place.
                onBackPressed();
                break;
            case R.id.action_filter_done:
                // EventBus keeps one sticky event per class, so this replaces the previous
                // FilterEvent. The event holds this same list object, not a copy.
                EventBus.getDefault().postSticky(new FilterEvent(selectedAttributeOptions));
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onFilterAttributeOptionClick(final AttributeOption attributeOption, final boolean isChecked) {
        updateAttributeList(attributeOption, isChecked);
    }

    /**
     * A null category or a null attribute list leaves the container as it is. Otherwise it is
     * cleared and rebuilt, so calling this again adds no duplicates.
     */
    private void loadFilters(final Category category) {
        if (category != null) {
            List<CategoryFilterAttibute> filterAttributes = CategoryHelper.getInstance().getFilterAttributes(category);
            if (filterAttributes != null) {
                scrollContainer.removeAllViews();
                for (final CategoryFilterAttibute categoryFilterAttibute : filterAttributes) {
                    final List<AttributeOption> attributeOptions = AttributeHelper.getAttributeOptionsForCategory(
                        category, categoryFilterAttibute.attribute);
                    // Only attributes offering a real choice get a filter section
                    if (attributeOptions != null && attributeOptions.size() > 1) {
                        final FilterContainerView view = new FilterContainerView(this);
                        view.bind(categoryFilterAttibute.attribute, attributeOptions, selectedAttributeOptions);
                        // Routes each option click back to updateAttributeList via
                        // onFilterAttributeOptionClick.
                        view.setOnFilterAttributeOptionListener(this);
                        scrollContainer.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Reads the Intent on every call. updateItemCount calls it each time the selection changes.
     */
    private long getCategoryId() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(CATEGORY_ID)) {
            return extras.getLong(CATEGORY_ID);
        } else {
            // The message is wrapped in a second RuntimeException, so it shows up as the cause.
            throw new RuntimeException(new RuntimeException(
                "FilterActivity must be called with parameters use start for safe calls"));
        }
    }

    /**
     * With nothing selected, counts every item in the category; otherwise counts items matching
     * the selected options. The long result is cast to int.
     */
    private void updateItemCount() {
        int itemsCount;
        if (selectedAttributeOptions.isEmpty()) {
            itemsCount = (int) ItemHelper.getInstance().getAllItemsCountForCategory(getCategoryId());
        } else {
            itemsCount = (int) ItemHelper.getInstance()
                .getItemsCountForCategoryAndAttributeOptions(getCategoryId(), selectedAttributeOptions);
        }
        final String stringValue = String.valueOf(itemsCount);
        final String resultString
            = getResources().getQuantityString(R.plurals.filter_results, itemsCount, itemsCount);

        Spannable spannable = new SpannableString(resultString);
        // Both spans cover as many leading characters as the count has digits. For example, a
        // count of 12 colours the first 2 characters and doubles their size.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 0, stringValue.length(), 0);
        spannable.setSpan(new RelativeSizeSpan(2.0f), 0, stringValue.length(), 0);

        resultCountView.setText(spannable);
    }

    /**
     * remove drops the first element equal to the option, so it depends on how AttributeOption
     * defines equality.
     */
    private void updateAttributeList(final AttributeOption attributeOption, final boolean isChecked) {
        if (isChecked) {
            selectedAttributeOptions.add(attributeOption);
        } else {
            selectedAttributeOptions.remove(attributeOption);
        }
        updateItemCount();
    }

    /**
     * Sticky payload carrying the chosen options from this screen to whoever reads FilterEvent.
     */
    public static class FilterEvent {

        public final List<AttributeOption> attributeOptions;

        public FilterEvent(final List<AttributeOption> attributeOptions) {
            this.attributeOptions = attributeOptions;
        }
    }
}
