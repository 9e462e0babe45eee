/*
 * Base screen for local web pages: it inflates a web view layout, binds the views, installs the
 * toolbar with an up button and adds a link handler. It loads no page itself; the subclasses call
 * loadUrl after super.onCreate, once the web view is bound.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
    public static Intent createIntent(final Context context) {
        return new Intent(context, WebviewActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must come right after setContentView and before the toolbar and web view are
        // used, since both fields stay null until it runs.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // mailto links open an external mail composer, and every other link loads inside
                // this same web view. Returning true in both cases tells the web view not to
                // handle the link itself.
                if (url.startsWith("mailto:")) {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });
    }

    @Override
    protected View[] getElevatedToolbars() {
        return new View[]{toolbar};
    }

    WebView web;

    Toolbar toolbar;
}
