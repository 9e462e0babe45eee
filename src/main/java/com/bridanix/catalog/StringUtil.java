/*
 * NFD splits each accented letter into its letter plus a combining mark, which \p{M} then removes;
 * Locale.ROOT keeps lower-casing the same whatever the device locale.
 */
package com.bridanix.catalog;

import java.text.Normalizer;
import java.util.Locale;

public class StringUtil {

    /**
     * Lower case with the accents stripped, as stored in the *_normalized columns: "Éclairage LED"
     * gives "eclairage led".
     */
    public static String normalize(String text) {
        return Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
