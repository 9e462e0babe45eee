/*
 * Detail screen for one personal list whose id comes from the arguments. It shows the list's
 * entries and tax-included total, and lets the user edit quantities, delete entries, open an item,
 * go back to the dashboard, or share the list as files. Every change goes through refreshItems,
 * which reloads the entries, redraws them, posts ListChangeEvent and updates the total. Sharing
 * needs both storage permissions. If either is missing, it requests them and sets a flag so the
 * share popup opens on the next resume. Adapter events reach this fragment only between onResume
 * and onPause.
 */
package com.bradano.catalog_b2c.personal_list.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.common.adapter.AbstractItemAdapter;
import com.bradano.catalog_b2c.dashboard.DashboardActivity;
import com.bradano.catalog_b2c.item.detail.ItemDetailActivity;
import com.bradano.catalog_b2c.mails.outputs.AbstractWriter;
import com.bradano.catalog_b2c.mails.outputs.CSVWriter;
import com.bradano.catalog_b2c.mails.outputs.EcatWriter;
import com.bradano.catalog_b2c.mails.outputs.ExcelWriter;
import com.bradano.catalog_b2c.mails.outputs.excel.FontType;
import com.bradano.catalog_b2c.personal_list.adapter.ListItemAdapter;
import com.bradano.catalog_b2c.personal_list.views.ChooseQuantityView;
import com.bradano.catalog_b2c.personal_list.views.ChooseShareTypeView;
import com.bradano.catalog_b2c.utils.ListItemHelper;
import com.bradano.catalog_b2c.utils.NumberUtils;
import com.bradano.catalog_b2c.utils.PersonnalListsHelper;

import java.io.File;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.IndexedColors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListDetailFragment extends Fragment {
    public static final String TAG = "ListDetailFragment";

    private static final String IN_LIST_ID = "IN_LIST_ID";

    private static final int REQUEST_PERMISSION = 44;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    RecyclerView itemRecyclerView;
    TextView totalValue;
    private List list;
    private java.util.List<ListItem> listItems;
    private ListItemAdapter listItemAdapter;
    /**
     * Set when sharing was blocked by missing permissions. checkPopupPermission consumes it in
     * onResume, which runs again after the system permission dialog closes.
     */
    private boolean _open_after_permission = false;

    public static Fragment newInstance(long list_id) {
        Fragment fragment = new ListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(IN_LIST_ID, list_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_list_detail, container, false);

        // Views must be bound before initViews, which uses itemRecyclerView and totalValue.
        ButterKnife.bind(this, layout);

        initViews();

        return layout;
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Reopens the share popup if actionShare started a permission request. If the permissions
        // were denied, openPopup returns false and the already cleared flag stays cleared.
        checkPopupPermission();
    }

    public long getListId() {
        // getLong returns 0 when the key is absent. initViews checks for the key first so that
        // case is rejected.
        return getArguments().getLong(IN_LIST_ID);
    }

    private void initViews() {
        list = null;

        // Creating the fragment without newInstance fails here, during view creation, rather than
        // later with a default id of 0.
        if (getArguments() == null || !getArguments().containsKey(IN_LIST_ID)) {
            throw new RuntimeException("ListDetailFragment must be called with IN_LIST_ID");

        } else {
            list = PersonnalListsHelper.getListById(getListId());
        }

        // The adapter starts empty and is filled by refreshItems at the end of this method.
        listItemAdapter = new ListItemAdapter(new ArrayList<ListItem>());
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecyclerView.setAdapter(listItemAdapter);

        refreshItems();
    }

    private void refreshPrice() {
        // Called at the end of every refreshItems, so the total follows each edit and deletion.
        totalValue.setText(NumberUtils.getInstance().getFormattedPriceSmall(ListItemHelper.getInstance().getTotalTaxIncluded(list), true, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbstractItemAdapter.SelectItemEvent event) {
        startActivity(ItemDetailActivity.createIntent(event.getCallingView().getContext(), event.getItem()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListItemAdapter.AddProductFromMain event) {
        // Opens the dashboard and finishes this activity, so pressing back from the dashboard does
        // not return to this list.
        DashboardActivity.startMainGoToDashboard(getContext());
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ListItemAdapter.EditItemEvent event) {
        final ChooseQuantityView view = new ChooseQuantityView(getContext());
        view.setTitle(getString(R.string.edit_product));
        view.setMessage(getString(R.string.choose_quantity));
        // Prefills the current count so that confirming without a change writes the same value
        // back.
        view.setQuantity(event.getItem().count);

        new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .positiveText(R.string.button_ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The chosen quantity replaces the count, unlike adding from the catalog,
                        // which adds to it.
                        event.getItem().count = view.getQuantity();
                        event.getItem().save();

                        // Invalidated before refreshItems so the reload and the total read the
                        // saved count rather than cached values.
                        ListItemHelper.getInstance().invalidateCache(list);

                        refreshItems();
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ListItemAdapter.DeleteItemEvent event) {
        new MaterialDialog.Builder(event.getCallingView().getContext())
                .title(R.string.delete_item_confirm)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .cancelable(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletion happens only on confirmation. Choosing no or cancelling leaves
                        // the entry untouched.
                        event.getItem().delete();

                        ListItemHelper.getInstance().invalidateCache(list);

                        refreshItems();
                    }
                })
                .show();
    }

    private void refreshItems() {
        listItems = ListItemHelper.getInstance().getListItemFromList(list);

        listItemAdapter.setListItems(listItems);
        listItemAdapter.notifyDataSetChanged();

        // Posted on every refresh, including the first one during onCreateView.
        // AbstractPersonalListFragment re-reads its lists on this event while it is resumed.
        EventBus.getDefault().post(new ListChangeEvent(list));

        refreshPrice();
    }

    public void checkPopupPermission() {
        // The flag is cleared before opening so a later resume does not open the popup a second
        // time.
        if (_open_after_permission) {
            _open_after_permission = false;
            openPopup();
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(String[] permissions) {
        ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_PERMISSION);
    }

    void requestPermission() {
        requestPermission(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE});
    }

    public void actionShare() {
        // openPopup both checks the permissions and shows the dialog. false means nothing was
        // shown, so the request is made and the popup is deferred to the next resume.
        if (!openPopup()) {
            _open_after_permission = true;
            requestPermission();
        }
    }

    private boolean openPopup() {
        // sendList is reached only through this dialog, so it runs only after both permission
        // checks pass.
        if (hasPermission(READ_EXTERNAL_STORAGE) && hasPermission(WRITE_EXTERNAL_STORAGE)) {
            final ChooseShareTypeView view = new ChooseShareTypeView(getActivity());

            new MaterialDialog.Builder(getActivity())
                    .customView(view, false)
                    .positiveText(R.string.send)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            FirebaseAnalytics.getInstance().tagListShare();

                            // The ecat and agency choices are read when send is pressed and decide
                            // which extra files sendList writes.
                            sendList(view.isEcatSelected(), view.isAgencySelected());
                        }
                    })
                    .show();

            return true;
        } else return false;
    }

    private List getList() {
        // Loads the list again by id for export instead of reusing the list field set in
        // initViews.
        return PersonnalListsHelper.getListById(getListId());
    }

    private void sendList(boolean with_ecat, boolean with_agency) {
        try {
            // Files go into an ecat folder under the app's external downloads directory.
            // getExternalFilesDir returns null when external storage is unavailable, and the
            // resulting exception is caught below.
            String file_path = this.getActivity().getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "ecat";
            File path_dir = new File(file_path);

            // The result is ignored: mkdir returns false when the folder already exists, and
            // writing continues either way.
            path_dir.mkdir();

            // The base name is "list" followed by the current time in milliseconds. All three
            // files share it, so one export's files match, and repeated exports do not overwrite
            // each other.
            String generic_file_name = "list" + System.currentTimeMillis();

            java.util.List<AbstractWriter> writers = new ArrayList<>();

            File file_xls = new File(path_dir, generic_file_name + ".xls");
            File file_ecat = new File(path_dir, generic_file_name + ".ecat");
            File file_csv = new File(path_dir, generic_file_name + ".csv");

            // These headers are passed only to the Excel writer.
            final java.util.List<String> headers = new ArrayList<>();
            headers.add(getString(R.string.header_reference));
            headers.add(getString(R.string.header_designation));
            headers.add(getString(R.string.header_cost_tax_excluded));
            headers.add(getString(R.string.header_cost_tax_included));
            headers.add(getString(R.string.header_quantity));
            headers.add(getString(R.string.header_total_tax_excluded));
            headers.add(getString(R.string.header_total_tax_included));

            // The Excel file is always attempted. The ecat and CSV files are added only when
            // chosen in the popup.
            writers.add(ExcelWriter.createInstance(getActivity(), file_xls, headers, IndexedColors.GREY_25_PERCENT, IndexedColors.BLACK, FontType.BOLD));

            if (with_ecat)
                writers.add(EcatWriter.createInstance(getActivity(), file_ecat));

            if (with_agency)
                writers.add(CSVWriter.createInstance(getActivity(), file_csv));

            List list = getList();

            ArrayList<Uri> urls = new ArrayList<>();

            // Every writer exports the same list. Only files that exist afterwards are attached,
            // so a writer that produced no file is left out instead of breaking the share.
            for (AbstractWriter writer : writers) {
                writer.exportData(list);

                if (writer.getFile().exists()) {
                    // getUriForFile throws unless this authority matches a FileProvider configured
                    // for the app. The resulting content URI is what receiving apps read.
                    urls.add(FileProvider.getUriForFile(getContext(), "com.bridanix.catalogue.b2c.provider", writer.getFile()));

                    Log.d("File", urls.get(urls.size() - 1).toString());
                }
            }

            Intent share_intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            share_intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            share_intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailTitle));
            share_intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.ShareMailBody));
            share_intent.putExtra(Intent.EXTRA_STREAM, urls);
            share_intent.setType("application/vnd.ms-excel");
            // Gives the chosen receiving app read access to the attached content URIs.
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(share_intent, getString(R.string.ExportMyList)));
        } catch (Exception e) {
            // Any failure while writing or sharing is only logged, and no chooser is shown.
            Log.e("Export chooser", e.getMessage(), e);
        }
    }

    /**
     * Non-static inner class, so each event also references the fragment that posted it. It
     * carries the list that was just refreshed.
     */
    public class ListChangeEvent {
        private final List list;

        public ListChangeEvent(List list) {
            this.list = list;
        }

        public List getList() {
            return list;
        }
    }
}
