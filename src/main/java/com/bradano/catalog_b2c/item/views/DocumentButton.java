/*
 * A tappable row that shows one document's label with a type icon and opens the document when
 * clicked. bind sets the text and icon, then installs a click listener. The listener records an
 * analytics event and either starts DownloadActivity or falls back to a system viewer for the
 * document link. The constructor inflates and binds titleView, which bind depends on.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Document;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.analytics.FirebaseAnalytics;
import com.bradano.catalog_b2c.item.detail.activities.DownloadActivity;
import com.bradano.catalog_b2c.utils.DocumentsHelper;

public class DocumentButton extends RelativeLayout {

    TextView titleView;

    public DocumentButton(Context context) {
        this(context, null);
    }

    public DocumentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_document_button, this);
        ButterKnife.bind(this, this);
        // Bottom padding spaces out buttons stacked in a container such as DocumentsView's
        // document list.
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing));
    }

    public void bind(final Document document) {
        titleView.setText(document.label);
        int icon = DocumentsHelper.getDoctype(document).getIcon();
        // An icon id of 0 is skipped, so no drawable lookup is made for it.
        if (icon!=0){
            titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), icon), null, null, null);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalytics.getInstance().tagNoticeView(document.label);

                // SC documents always go through DownloadActivity, and its return value is ignored
                // here.
                if (DocumentsHelper.getDoctype(document) == DocumentsHelper.DocumentsDocType.SC){
                    DownloadActivity.startActivity(getContext(), document);
                }else {
                    Uri uri = Uri.parse(document.link);
                    if (uri != null) {

                        // For other types, DownloadActivity is tried first; the link is opened
                        // with ACTION_VIEW only when startActivity returns false.
                        if (!DownloadActivity.startActivity(getContext(), document)) {
                            Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                            openFileIntent.setData(uri);
                            try {
                                getContext().startActivity(openFileIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getContext(), R.string.no_file_handler, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });
    }
}
