/*
 * Shows the bundled terms-of-use page in the shared web page screen, which supplies the layout,
 * toolbar and link handling; this class only sets the title and picks the asset to load.
 */
package com.bradano.catalog_b2c.infos.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradano.catalog_b2c.R;

public class CGUActivity extends WebviewActivity {
    public static Intent createIntent(final Context context) {
        return new Intent(context, CGUActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.drawer_legal);
        web.loadUrl("file:///android_asset/cgu.html");
    }
}
