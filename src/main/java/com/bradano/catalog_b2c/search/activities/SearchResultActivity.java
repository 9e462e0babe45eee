/*
 * Shows the results of a text search. The search string arrives as an intent extra, and onCreate
 * hands it to an item list fragment placed in the main container. A tap on an item arrives through
 * the default EventBus and opens the item detail screen. Callers build the intent with
 * createIntent or start so that the extra is present. The event subscription lasts only from
 * onResume to onPause, so selections are handled only while the activity is in the foreground.
 */
package com.bradano.catalog_b2c.search.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.dashboard.ActionBarStyle;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.item.list.ItemListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends AbstractSearchActivity {

  // INTENT
  // args
  private static final String STRING_TO_SEARCH = "STRING_TO_SEARCH";

  // builders
  public static Intent createIntent(final Context context, final String toSearch) {
    Intent intent = new Intent(context, SearchResultActivity.class);
    intent.putExtra(STRING_TO_SEARCH, toSearch);
    return intent;
  }

  public static void start(Context context, final String toSearch) {
    context.startActivity(createIntent(context, toSearch));
  }


  // VIEWS
  Toolbar toolbarLight;
  FrameLayout mainContainer;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_results);
    // Must follow setContentView so that toolbarLight and mainContainer can be found;
    // getStandardToolbar and pushFragment rely on these fields.
    ButterKnife.bind(this);
    setTitle("");   // Avoid to have the search string as default title

    // On recreation the fragment manager restores the list fragment by itself, so the fragment is
    // added only on first creation.
    if (savedInstanceState == null) {

      Bundle args = getIntent().getExtras();

      // Missing extras or a missing key stop the activity with an exception instead of running an
      // empty search.
      if (args == null || !args.containsKey(STRING_TO_SEARCH)) {
        throw new RuntimeException(new RuntimeException("SearchResultActivity must be called with parameters use createIntent for safe calls"));
      }

      String searchString = args.getString(STRING_TO_SEARCH);

      ItemListFragment itemListFragment = (ItemListFragment) ItemListFragment.newInstance(searchString);

      // The search string also serves as the fragment tag.
      pushFragment(itemListFragment, searchString);
    }

  }

  @Override
  public void onResume() {
    super.onResume();

    EventBus.getDefault().register(this);
  }

  @Override
  public void onPause() {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }


  @Override
  protected Toolbar getStandardToolbar() {
    return toolbarLight;
  }

  @Override
  protected View[] getElevatedToolbars() {
    // No toolbar on this screen gets elevation handling.
    return new View[]{};
  }

  @Override
  public ActionBarStyle getDefaultActionBarStyle() {
    return ActionBarStyle.LIGHT;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // The parent gets the first chance to consume the back press; only when it declines does the
    // activity close.
    if (!super.tryApplyBackPressed()) {
      finish();
    }
  }

  // EVENT BUS
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AbstractItemAdapter.SelectItemEvent event) {
    // Runs on the main thread and opens the detail screen for the tapped item, using the context
    // of the view that was tapped.
    startActivity(ItemDetailActivity.createIntent(event.getCallingView().getContext(), event.getItem()));
  }

  // FRAGMENT MANAGEMENT

  private void pushFragment(final Fragment fragment, final String tag) {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(mainContainer.getId(), fragment, tag)
        .commit();
  }


}
