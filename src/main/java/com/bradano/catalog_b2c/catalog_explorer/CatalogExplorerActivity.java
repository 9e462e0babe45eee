/*
 * Lets the user walk the category tree: each step replaces the main container with a list of child
 * categories, or with the item list when the category has no children. Each step is pushed on the
 * fragment back stack, named after the category id and titled with its label for the breadcrumb.
 * The categoryId field is non-null only while a leaf item list is shown; it controls the filters
 * menu entry and is passed to the filter screen. Selection events arrive through EventBus while
 * the screen is resumed, and the sticky filter event is dropped whenever the leaf is left or the
 * activity is destroyed.
 */
package com.bradano.catalog_b2c.catalog_explorer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Category;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.catalog_explorer.breadcrumb.BreadcrumbView;
import com.bradano.catalog_b2c.category_list.CategoryAdapter;
import com.bradano.catalog_b2c.category_list.CategoryListFragment;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.dashboard.ActionBarStyle;
import com.bradano.catalog_b2c.filter.activities.FilterActivity;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.item.list.ItemListFragment;
import com.bradano.catalog_b2c.personal_list.activity.PersonalListActivity;
import com.bradano.catalog_b2c.search.activities.AbstractSearchActivity;
import com.bradano.catalog_b2c.utils.CategoryHelper;
import com.bradano.catalog_b2c.utils.ItemHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatalogExplorerActivity extends AbstractSearchActivity {
	/**
	 * Extras keys: the intent must carry one of the two, and the category key is checked first.
	 */
	private final static String IN_PARENT_CATEGORY_ID	= "IN_PARENT_CATEGORY_ID";
	private final static String IN_ITEM_ID	= "IN_ITEM_ID";

	// bound by CatalogExplorerActivity$$ViewBinder
	BreadcrumbView breadcrumbView;

	FrameLayout mainContainer;

	Toolbar toolbarLight;

	/**
	 * Boxed so that null means no leaf list is showing.
	 */
	private Long categoryId;

	public static Intent createIntent(Context context, Category category) {
		Intent intent = new Intent(context, CatalogExplorerActivity.class);
		intent.putExtra(IN_PARENT_CATEGORY_ID, category.id);
		return intent;
	}

	/**
	 * Passes the item's sku; onCreate looks the item up and opens its detail screen without
	 * pushing any fragment.
	 */
	public static Intent createIntent(Context context, Item item) {
		Intent intent = new Intent(context, CatalogExplorerActivity.class);
		intent.putExtra(IN_ITEM_ID, item.sku);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_catalog_explorer);
		ButterKnife.bind(this);
		setTitle("");

		if (breadcrumbView != null)
			breadcrumbView.linkFragmentManager(getSupportFragmentManager());

		// A crumb tap pops back to a category list without passing through onBackPressed, so the
		// leaf state and its filters are cleared here too.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// The check looks at what is now in the container, so it covers pops from crumb
				// taps as well as back presses.
				if (!(getSupportFragmentManager().findFragmentById(mainContainer.getId()) instanceof ItemListFragment)) {
					categoryId = null;
					supportInvalidateOptionsMenu();
					EventBus.getDefault().removeStickyEvent(FilterActivity.FilterEvent.class);
				}
			}
		});

		// Only on first creation; after recreation the fragment manager restores the existing back
		// stack.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();

			if (extras == null ||
					(!extras.containsKey(IN_PARENT_CATEGORY_ID) &&
							!extras.containsKey(IN_ITEM_ID))) {
				// Neither key present means the intent was not built with createIntent.
				throw new RuntimeException(new RuntimeException("CatalogExplorerActivity must be called with parameters use createIntent for safe calls"));
			} else {
				if (extras.containsKey(IN_PARENT_CATEGORY_ID))
					pushChildren(extras.getLong(IN_PARENT_CATEGORY_ID));
				else {
					String itemId = extras.getString(IN_ITEM_ID);
					Item item = ItemHelper.getInstance().getItemById(itemId);
					// A synthetic selection event with no view and position 0 reuses the
					// detail-opening handler. With nothing on the back stack, a later back press
					// finishes this screen.
					onEvent(new AbstractItemAdapter.SelectItemEvent(null, 0, item));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().removeStickyEvent(FilterActivity.FilterEvent.class);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed, so selection events posted while paused are not delivered
		// here.
		EventBus.getDefault().register(this);

		// On tablets the search toolbar is always shown, and its field gives up focus so it does
		// not grab input on return.
		if (isTablet()) {
			setActionBarStyle(ActionBarStyle.SEARCH);
			mSearchView.clearFocus();
		}
	}

	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu != null) {
			MenuItem filtersItem = menu.findItem(R.id.action_filters);

			// Example: after pushing leaf category 12, categoryId is 12 and the filters entry
			// shows; on a category list it is null and the entry is hidden.
			if (filtersItem != null)
				filtersItem.setVisible(categoryId != null);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		// The light bar uses the quick-access menu, while other styles get the barcode menu.
		if (ActionBarStyle.LIGHT.equals(getCurrentStyle())) {
			inflater.inflate(R.menu.menu_quickaccess, menu);
		} else {
			inflater.inflate(R.menu.menu_barcode, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected Toolbar getStandardToolbar() {
		return toolbarLight;
	}

	@Override
	public ActionBarStyle getDefaultActionBarStyle() {
		if (isTablet())
			return ActionBarStyle.SEARCH;
		else
			return ActionBarStyle.LIGHT;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
				return true;
			}
			case R.id.action_personal_lists: {
				PersonalListActivity.start(this);
				return true;
			}
			case R.id.action_filters: {
				FilterActivity.start(this, categoryId);
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Navigation runs only when the superclass did not consume the press itself.
		if (!super.tryApplyBackPressed()) {
			categoryId = null;
			supportInvalidateOptionsMenu();
			EventBus.getDefault().removeStickyEvent(FilterActivity.FilterEvent.class);

			// Example: opened on category A, there is one entry, so back finishes the screen
			// instead of leaving an empty container; after A then B, back pops to A.
			if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
				getSupportFragmentManager().popBackStack();
			} else {
				finish();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CategoryAdapter.SelectCategoryEvent event) {
		pushChildren(event.getItem());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AbstractItemAdapter.SelectItemEvent event) {
		startActivity(ItemDetailActivity.createIntent(this, event.getItem()));
	}

	private void pushChildren(Category category) {
		pushChildren(category.id);
	}

	/**
	 * The child lookup decides the fragment type; the category itself supplies the label used for
	 * the breadcrumb title.
	 */
	private void pushChildren(long categoryId) {
		List<Category> childCategories = CategoryHelper.getInstance().findAllChildCategories(categoryId);
		Category category = CategoryHelper.getInstance().getCategoryById(categoryId);

		if (childCategories.isEmpty()) {
			// Example: category 12 with no children becomes the leaf, so categoryId is 12 and its
			// items are listed; with children, categoryId is cleared.
			this.categoryId = categoryId;
			pushFragment(ItemListFragment.newInstance(categoryId), categoryId, category.label);
		} else {
			this.categoryId = null;
			pushFragment(CategoryListFragment.newInstance(categoryId), categoryId, category.label);
		}

		// Rebuilding the menu applies the new filters visibility.
		supportInvalidateOptionsMenu();
	}

	private void pushFragment(Fragment fragment, long categoryId, String label) {
		// The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
		// other way.
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(mainContainer.getId(), fragment, "")
				.addToBackStack("" + categoryId)
				.setBreadCrumbTitle(label)
				.commit();
	}

	@Override
	protected View[] getElevatedToolbars() {
		// An empty array means this screen lifts no toolbar.
		return new View[0];
	}
}
