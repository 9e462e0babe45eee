/*
 * Holds fixed web addresses: an image address prefix ending in a partial path segment that needs a
 * suffix, and two external page links.
 */
package com.bradano.catalog_b2c.infos.activities;

public class Constants {
    public static final String BASE_IMAGE_URL = "http://images.brand.example/catalogue/image/get/sku/FR-";
    public static final String RESELLER_LINK = "https://www.brand.example/store-locator-B2C";
    public static final String ELECTRICIAN_LINK = "http://www.certified-electrician.example/fr";
}
