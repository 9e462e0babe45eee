/*
 * Builds cell styles for one HSSF workbook, each with a solid fill and a font chosen by weight and
 * colour. Fonts are kept in a two-level map keyed first by font type and then by colour, so each
 * pair adds one font to the workbook and later requests reuse it. Styles are not cached: every
 * call to createFontStyle or cloneFrom adds a new style to the workbook.
 */
package com.bradano.catalog_b2c.mails.outputs.excel;

import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;

public class CellInfoWorkBookController {

    private final HSSFWorkbook _work_book;

    /**
     * Filled lazily by getFontFromFontType and getFontFrom, and holds only fonts created in
     * _work_book.
     */
    private final HashMap<FontType, HashMap<IndexedColors, Font>> _sfont_cache = new HashMap<FontType, HashMap<IndexedColors, Font>>();

    public CellInfoWorkBookController(HSSFWorkbook workbook) {
        _work_book = workbook;
    }

    public HSSFCellStyle createFontStyle(IndexedColors fillColor,
                                         FontType fontType,
                                         IndexedColors fontColor) {
        HSSFCellStyle style = _work_book.createCellStyle();
        style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        style.setFillForegroundColor(fillColor.getIndex());
        style.setFont(getFontFromFontType(fontType, fontColor));
        return style;
    }

    /**
     * Copies sourceStyle's settings into a new style created in this workbook.
     */
    public HSSFCellStyle cloneFrom(HSSFCellStyle sourceStyle) {
        HSSFCellStyle style = _work_book.createCellStyle();
        style.cloneStyleFrom(sourceStyle);
        return style;
    }

    private Font getFontFromFontType(FontType fontType, IndexedColors fontColor) {
        HashMap<IndexedColors, Font> fontsByColor = _sfont_cache.get(fontType);
        if (fontsByColor == null) {
            fontsByColor = new HashMap<IndexedColors, Font>();
            _sfont_cache.put(fontType, fontsByColor);
        }
        return getFontFrom(fontsByColor, fontType, fontColor);
    }

    private Font getFontFrom(HashMap<IndexedColors, Font> fontsByColor, FontType fontType, IndexedColors fontColor) {
        Font font = fontsByColor.get(fontColor);
        if (font == null) {
            font = createFont(fontType, fontColor);
            fontsByColor.put(fontColor, font);
        }
        return font;
    }

    private Font createFont(FontType fontType, IndexedColors fontColor) {
        HSSFFont font = _work_book.createFont();
        font.setColor(fontColor.getIndex());
        // NORMAL has no case, so it keeps the font's default weight; only BOLD changes it.
        switch (fontType) {
            case BOLD:
                font.setBold(true);
                break;
        }
        return font;
    }
}
