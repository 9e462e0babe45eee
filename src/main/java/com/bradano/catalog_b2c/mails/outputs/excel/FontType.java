/*
 * Font weights the Excel style controller can apply: plain or bold.
 */
package com.bradano.catalog_b2c.mails.outputs.excel;

public enum FontType {
    NORMAL,
    BOLD
}
