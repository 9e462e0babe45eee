/*
 * Shows the bundled personal-data page and turns one custom link in it into a jump to the
 * analytics opt-out screen. The web view client set here replaces the one the base class
 * installed, so the base class's mailto handling does not apply on this screen.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradano.catalog_b2c.R;

public class PersonalDataActivity extends WebviewActivity {
    public static Intent createIntent(final Context context) {
        return new Intent(context, PersonalDataActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_personnal_data);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The custom scheme is handled natively and consumed. Fragment links return false,
                // so the web view loads them itself. Any other link falls through to the default
                // client behaviour.
                if (url.equals("ecat://deactivate_analytics")) {
                    startActivity(DeactivateAnalyticsActivity.createIntent(view.getContext()));
                    return true;
                } else if (url.startsWith("#")) {
                    return false;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        web.loadUrl("file:///android_asset/personnal_data.html");
    }
}
