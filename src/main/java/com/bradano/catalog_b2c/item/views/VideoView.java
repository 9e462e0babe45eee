/*
 * Shows one document as a titled video row that opens the document's link in another app. bind
 * must run before a click does anything, since it stores the document that onVideoClicked reads.
 */
package com.bradano.catalog_b2c.item.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridanix.catalog.common.Document;
import com.bradano.catalog_b2c.R;

public class VideoView extends RelativeLayout {

    private Document document;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_video, this);
        ButterKnife.bind(this, this);
    }

    public void bind(Document document) {
        this.document = document;
        titleView.setText(document.label);
    }

    TextView titleView;

    /**
     * Does nothing until bind has stored a document. The link is sent as an ACTION_VIEW intent for
     * the system to resolve to a handling app.
     */
    public void onVideoClicked() {
        if(document != null) {
            Uri uri = Uri.parse(document.link);
            if (uri != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), R.string.no_file_handler, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
