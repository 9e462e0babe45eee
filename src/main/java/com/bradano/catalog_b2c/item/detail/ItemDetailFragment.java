/*
 * Shows one catalogue item, looked up by the id passed through newInstance, across a set of detail
 * views, and shares a screenshot of it. onCreateView binds the views and fills them through
 * applyItem, which runs again when a finish-click event delivers another item. A share event, once
 * storage permission is held, shows a progress dialog and expands four sections with one shared
 * animation listener. When the countdown ends, the whole scroll view is captured to a file and
 * offered to a share chooser. progressDialog and expandableItemCount are the state that share, its
 * listener and the cancel callback all use.
 */
package com.bradano.catalog_b2c.item.detail;

import android.Manifest;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bridanix.catalog.common.Document;
import com.bridanix.catalog.common.Item;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.item.views.CaractDetailView;
import com.bradano.catalog_b2c.item.views.DocumentsView;
import com.bradano.catalog_b2c.item.views.ItemDescDetailView;
import com.bradano.catalog_b2c.item.views.ItemFinishView;
import com.bradano.catalog_b2c.item.views.ItemPhotoDetailView;
import com.bradano.catalog_b2c.item.views.ItemPriceDetailView;
import com.bradano.catalog_b2c.item.views.ItemShareDetailView;
import com.bradano.catalog_b2c.item.views.OverviewView;
import com.bradano.catalog_b2c.utils.DocumentsHelper;
import com.bradano.catalog_b2c.utils.FileUtils;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.ScreenshotHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemDetailFragment extends Fragment {
  /**
   * Argument key under which newInstance stores the item id and initViews reads it back.
   */
  private static final String IN_ITEM_ID = "IN_ITEM_ID";
  /**
   * Request code matched in onRequestPermissionsResult to resume a share after the storage
   * permission prompt.
   */
  private static final int REQUEST_PERMISSION = 101;
  public static final String TAG = "ItemDetailFragment";

  @Bind(R.id.scroll_view) ScrollView scrollView;

  @Bind(R.id.container) ViewGroup container;
  @Bind(R.id.item_photo_detail) ItemPhotoDetailView photoDetail;
  @Bind(R.id.item_desc_detail) ItemDescDetailView descDetail;
  @Bind(R.id.item_price_detail) ItemPriceDetailView priceDetail;
  @Bind(R.id.overview) OverviewView overview;
  @Bind(R.id.technical_detail) CaractDetailView technicalDetails;
  @Bind(R.id.item_documents) DocumentsView documentsView;
  @Bind(R.id.item_legal_documents) DocumentsView legalDocumentsView;
  @Bind(R.id.legal_price) TextView legalPrice;

  /**
   * Last item applied; the share text takes its description.
   */
  private Item item;
  /**
   * Set while a share is in progress and null otherwise; share starts only when it is null, so
   * share events during a running share are ignored.
   */
  private MaterialDialog progressDialog;
  /**
   * Animation ends still awaited before the screenshot; it starts at 4 and is reset to 4 after
   * each share, cancel or applied item.
   */
  private int expandableItemCount;

  /**
   * The fragment must be created through this factory, since initViews throws when the id argument
   * is missing.
   */
  public static Fragment newInstance(String itemId) {
    Fragment fragment = new ItemDetailFragment();
    Bundle args = new Bundle();
    args.putString(IN_ITEM_ID, itemId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item_detail, container, false);

    // Binding must come before initViews, because applyItem calls methods on the bound views.
    ButterKnife.bind(this, view);
    initViews();

    return view;
  }

  @Override public void onDestroy() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    super.onDestroy();
  }

  /**
   * Subscribed only between onResume and onPause, so share and finish events posted while the
   * fragment is not resumed are not received here.
   */
  @Override public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  private void initViews() {
    if (getArguments() == null || ! getArguments().containsKey(IN_ITEM_ID)) {
      throw new RuntimeException(
          ItemDetailFragment.class.getSimpleName() + " must be called with " + IN_ITEM_ID);
    }

    // The helper's result goes into applyItem, whose parameter is @NonNull, so the id must resolve
    // to an item.
    applyItem(ItemHelper.getInstance().getItemById(getArguments().getString(IN_ITEM_ID)));
  }

  /**
   * Records the item for analytics and pushes it into each view; both document lists are fetched
   * here so the document sections match the current item.
   */
  private void applyItem(@NonNull Item sItem) {
    item = sItem;

    FirebaseAnalytics.getInstance().tagItem(sItem);

    List<Document> documents = DocumentsHelper.findAllDocumentsForItem(sItem);
    List<Document> documentsLegal = DocumentsHelper.findAllDocumentsLegalForItem(sItem);
    List<Item> configurableItems = null;
    // Associated items are looked up only when configurableId is set; otherwise descDetail
    // receives null.
    if (sItem.configurableId != null) {
      configurableItems = ItemHelper.findAssociatedItems(sItem);
    }

    photoDetail.applyItem(sItem);
    descDetail.applyItem(sItem, configurableItems);
    priceDetail.applyItem(sItem);
    overview.applyItem(sItem);
    technicalDetails.applyItem(sItem);
    documentsView.applyDocuments(getString(R.string.detail_documentation), documents);
    legalDocumentsView.applyDocuments(getString(R.string.detail_legal_docs), documentsLegal);

    expandableItemCount = getExpandableItemCount();
  }

  private void share() {
    if (progressDialog == null) {
      progressDialog = new MaterialDialog.Builder(getContext()).title(R.string.detail_share_title)
          .content(R.string.detail_share_content)
          .progress(true, 0)
          .cancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling resets the countdown and clears the dialog. The animation listener stops
            // at a null progressDialog, so a cancelled share opens no chooser.
            @Override public void onCancel(DialogInterface dialog) {
              expandableItemCount = getExpandableItemCount();

              progressDialog.dismiss();
              progressDialog = null;
            }
          })
          .show();

      // One listener instance goes to all four expand calls, so its onAnimationEnd counts ends
      // from all of them: the count goes 4, 3, 2, 1, 0 and only the end that reaches 0 takes the
      // screenshot.
      Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override public void onAnimationStart(Animator animation) {
        }

        @Override public void onAnimationEnd(Animator animation) {
          // A cancelled share counts down no more.
          if (progressDialog == null) {
            return;
          }
          --expandableItemCount;

          if (expandableItemCount == 0) {
            File output = new File(FileUtils.getOutputFolder(getContext()), "share.jpg");
            // When the screenshot fails no chooser opens, but the countdown and the dialog are
            // still reset below.
            if (ScreenshotHelper.takeScrollViewScreenshot(scrollView, output)) {
              Intent shareIntent = new Intent();
              shareIntent.setAction(Intent.ACTION_SEND);
              shareIntent.setType("*/*");
              // The authority is the package name plus ".provider", which must match the app's
              // declared FileProvider; the read-grant flag lets the receiving app open the content
              // URI.
              shareIntent.putExtra(Intent.EXTRA_STREAM,
                  FileProvider.getUriForFile(getContext(),
                      getContext().getApplicationContext().getPackageName() + ".provider", output));
              shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.detail_share_message),
                  item.description + "\n" + getString(R.string.legal_price)));
              startActivity(Intent.createChooser(shareIntent, getString(R.string.detail_share)));
            }

            expandableItemCount = getExpandableItemCount();

            progressDialog.dismiss();
            progressDialog = null;
          }
        }

        @Override public void onAnimationCancel(Animator animation) {
        }

        @Override public void onAnimationRepeat(Animator animation) {
        }
      };

      // Each section is expanded before the capture so that the screenshot shows its full content.
      overview.expand(animatorListener);
      technicalDetails.expand(animatorListener);
      documentsView.expand(animatorListener);
      legalDocumentsView.expand(animatorListener);
    }
  }

  /**
   * Must equal the number of sections expanded with the listener in share, or the countdown would
   * not reach 0 on the last animation end.
   */
  private int getExpandableItemCount() {
    return 4; // Overview + Technical Details + Documents + Legal documents.
  }

  /**
   * Runs on the main thread because share builds a dialog and starts view animations; without the
   * permission a request is made and onRequestPermissionsResult resumes the share.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onShareEvent(ItemShareDetailView.ShareEvent event) {
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      share();
    } else {
      requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_PERMISSION);
    }
  }

  /**
   * Replaces the shown item with the one the event carries and refills every view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onItemEvent(ItemFinishView.ItemFinishClickEvent event) {
    applyItem(event.item);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == REQUEST_PERMISSION) {
      // Only the first grant result is checked; on denial no share runs.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        share();
      }
    }
  }
}
