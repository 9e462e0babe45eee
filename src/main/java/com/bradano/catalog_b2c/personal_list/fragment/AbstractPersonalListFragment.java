/*
 * Shared screen listing every saved personal list, with a button that creates a new list from a
 * name typed into a dialog. The view is bound in onViewCreated, and the adapter is filled from
 * PersonnalListsHelper there and again on each resume. EventBus registration lasts from onResume
 * to onPause. While registered, the screen reacts to row selections and to list changes posted by
 * ListDetailFragment. Subclasses supply the title, what choosing a list does, and what follows
 * creating one.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bridanix.catalog.common.List;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.personal_list.adapter.PersonalListAdapter;
import com.bradano.catalog_b2c.utils.PersonnalListsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractPersonalListFragment extends Fragment {
    public static final String TAG = "PersonalListFragment";

    FloatingActionButton addNewList;

    RecyclerView recyclerMyList;

    private PersonalListAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first because recyclerMyList is null until the ViewBinder fills it.
        ButterKnife.bind(this, view);

        recyclerMyList.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAdapter = new PersonalListAdapter();
        recyclerMyList.setAdapter(recyclerAdapter);

        // onResume calls refreshList again right after, so on first display the lists are read
        // twice.
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while resumed, so selections and ListChangeEvents posted while
        // this fragment is paused are not delivered to it.
        EventBus.getDefault().register(this);

        refreshList();

        getActivity().setTitle(getTitle());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Re-reads all lists and redraws every row. It needs recyclerAdapter, which exists only after
     * onViewCreated has run.
     */
    private void refreshList() {
        recyclerAdapter.setLists(PersonnalListsHelper.getAllLists());
        recyclerAdapter.notifyDataSetChanged();
    }

    protected void onAddListClicked() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.add_list_title)
                .input(getString(R.string.list_name_hint), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        List new_list = new List();
                        new_list.name = input.toString();
                        // Saved before refreshList so the re-read includes the new list, and
                        // before the subclass receives it through onFabListCreated.
                        new_list.save();

                        refreshList();

                        onFabListCreated(new_list);
                    }
                })

                .show();
    }

    /**
     * Delivered on the main thread, so subclasses can show dialogs or start activities directly in
     * onListChosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonalListAdapter.SelectListEvent event) {
        onListChosen(event.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListDetailFragment.ListChangeEvent event) {
        refreshList();
    }

    protected abstract String getTitle();
    protected abstract void onListChosen(List list);
    protected abstract void onFabListCreated(List new_list);
}
