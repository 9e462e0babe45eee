/*
 * Fixed set of four package-private constants, NONE among them.
 */
package com.bradano.zxing.android;

enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
