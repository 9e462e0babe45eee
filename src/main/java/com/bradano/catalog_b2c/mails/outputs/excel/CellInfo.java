/*
 * Holds a text value and an optional workbook cell style, and writes both into an HSSF cell on
 * demand.
 */
package com.bradano.catalog_b2c.mails.outputs.excel;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

public class CellInfo {
    private String	content;
    private HSSFCellStyle cell_style;

    private CellInfo() {}
    public CellInfo(String content) {
        this();
        this.content = content;
    }

    public CellInfo(String content, HSSFCellStyle cell_style) {
        this(content);
        this.cell_style = cell_style;
    }

    /**
     * A null style leaves the cell's current style untouched, so only the value is overwritten.
     */
    public void setInto(HSSFCell cell) {
        cell.setCellValue(this.content);
        if (this.cell_style != null) {
            cell.setCellStyle(this.cell_style);
        }
    }
}
