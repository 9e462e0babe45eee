/*
 * Fixed set of banner entries, each constant supplying a drawable resource and the web address
 * that a tap on its banner opens. Declaration order sets the pager's page order.
 */
package com.bradano.catalog_b2c.dashboard.models;

import com.bradano.catalog_b2c.R;

public enum StaticRef {

    STORE_LOCATOR {
        public int getDrawable() {
            return R.drawable.slider_4;
        }

        public String getUrl() {
            return "https://www.brand.example/store-locator-B2C";
        }
    },
    DESKTOP {
        public int getDrawable() {
            return R.drawable.slider_3;
        }

        public String getUrl() {
            return "https://www.brand.example/mon-projet/je-minspire";
        }
    };

    public abstract int getDrawable();

    public abstract String getUrl();
}
