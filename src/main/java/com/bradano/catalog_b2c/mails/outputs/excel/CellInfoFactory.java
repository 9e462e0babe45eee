/*
 * Static entry point that wraps a workbook in a new style and font controller.
 */
package com.bradano.catalog_b2c.mails.outputs.excel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CellInfoFactory {
    public static CellInfoWorkBookController createForWorkBook(HSSFWorkbook workbook) {
        return new CellInfoWorkBookController(workbook);
    }
}
