/*
 * Shows one personal list, chosen by the id passed in the intent, with the list's name as the
 * title; the share action and permission results are forwarded to the hosted ListDetailFragment.
 */
package com.bradano.catalog_b2c.personal_list.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.personal_list.fragment.ListDetailFragment;
import com.bradano.catalog_b2c.utils.PersonnalListsHelper;

public class ListDetailActivity extends AbstractPersonalListActivity<ListDetailFragment> {

    /**
     * Intent extra key holding the list id as a long.
     */
    private static final String IN_LIST_ID = "IN_LIST_ID";

    public static Intent createIntent(Context context, long listId) {
        Intent intent = new Intent(context, ListDetailActivity.class);
        intent.putExtra(IN_LIST_ID, listId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already installed the toolbar as the action bar, so the title shows
        // on it.
        setTitle(PersonnalListsHelper.getListById(getListId()).name);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item, up included, goes to BaseActivity.
        if (item.getItemId() == R.id.action_share) {
            getListDetailFragment().actionShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fragment asks for the storage permissions through this activity; the popup it was
     * waiting for opens once they are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called whatever the grant results are; the fragment's own check decides whether the
        // popup can open.
        getListDetailFragment().checkPopupPermission();
    }

    @Override
    protected ListDetailFragment getFragment() {
        // Called by the parent only on a fresh start, with the id from the intent.
        return (ListDetailFragment) ListDetailFragment.newInstance(getListId());
    }

    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{ toolbar };
    }

    private long getListId() {
        // Falls back to 0 when the extra is missing.
        return getIntent().getLongExtra(IN_LIST_ID, 0);
    }

    private ListDetailFragment getListDetailFragment() {
        // Looked up by container rather than kept in a field, so it is still found after the
        // fragment manager has restored it on recreation.
        return (ListDetailFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
