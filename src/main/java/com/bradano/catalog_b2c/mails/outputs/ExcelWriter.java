/*
 * Exports a list as a single-sheet HSSF workbook held in memory. internalExportData appends rows
 * in a fixed order: a highlighted header that also sets column widths, one row per item, a blank
 * row, tax-excluded and tax-included totals, and a legal price footer. write then saves and closes
 * the workbook. Each row goes through addRow, which creates it at the shared _row_id cursor and
 * advances that cursor, while jumpRow only advances it to leave blank rows.
 */
package com.bradano.catalog_b2c.mails.outputs;

import android.content.Context;

import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.mails.outputs.excel.CellInfo;
import com.bradano.catalog_b2c.mails.outputs.excel.CellInfoFactory;
import com.bradano.catalog_b2c.mails.outputs.excel.CellInfoWorkBookController;
import com.bradano.catalog_b2c.mails.outputs.excel.FontType;
import com.bradano.catalog_b2c.utils.ItemHelper;
import com.bradano.catalog_b2c.utils.ListItemHelper;
import com.bradano.catalog_b2c.utils.NumberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;

public class ExcelWriter extends AbstractWriter<List>
{
    private HSSFWorkbook _work_book = new HSSFWorkbook();

    /**
     * Field initializers run in textual order, so the workbook exists before the sheet and the
     * cell controller are made from it. All three are ready before the constructor body uses the
     * controller.
     */
    private HSSFSheet _sheet = _work_book.createSheet();

    /**
     * Index of the next row to create; only addRow and jumpRow move it.
     */
    private int _row_id = 0;

    private CellInfoWorkBookController _cell_info_controller = CellInfoFactory.createForWorkBook(_work_book);

    private HSSFCellStyle _highlight_cell_style = null;

    private ExcelWriter(Context ctx,
            File file_to_write,
            IndexedColors foreground_color,
            IndexedColors font_color,
            FontType font_type)
    {
        super(ctx, file_to_write);
        _highlight_cell_style = _cell_info_controller.createFontStyle(foreground_color, font_type, font_color);
        _row_id = 0;
    }

    public static ExcelWriter createInstance(Context ctx,
            File file_to_write,
            java.util.List<String> headers,
            IndexedColors foreground_color,
            IndexedColors font_color,
            FontType font_type)
    {
        ExcelWriter ret = new ExcelWriter(ctx, file_to_write, foreground_color, font_color, font_type);
        ret.setHeaders(headers);
        return ret;
    }

    private void addRow(CellInfo[] cell_infos)
    {
        HSSFRow row = _sheet.createRow(_row_id);
        int index = 0;

        // A null entry still uses up a column index, so that column is left without a cell and
        // later cells keep their positions.
        for (CellInfo info : cell_infos)
        {
            if (null != info)
                info.setInto(row.createCell(index));
            ++index;
        }
        ++_row_id;
    }

    private void addRow(ListItem item)
    {
        // Seven columns: reference, description, unit price without and with tax, count, then both
        // line totals as unit price times count. For example, count 2 at 10.0 without tax gives
        // 20.0 in column 5.
        CellInfo[] data =
                { new CellInfo(item.item.ref), new CellInfo(item.item.description),
                        new CellInfo(Float.toString(ItemHelper.getPriceTaxExcluded(item.item))), new CellInfo(Float.toString(ItemHelper.getPriceTaxIncluded(item.item))), new CellInfo(Long.toString(item.count)),
                        new CellInfo(Float.toString(ItemHelper.getPriceTaxExcluded(item.item) * (float) item.count)), new CellInfo(Float.toString(ItemHelper.getPriceTaxIncluded(item.item) * (float) item.count)) };
        addRow(data);
    }

    private void addRowHeader(java.util.List<String> headers)
    {
        CellInfo[] data = new CellInfo[headers.size()];
        int idx = 0;

        for (String header : headers)
        {
            data[idx++] =
                    new CellInfo(header, _cell_info_controller.cloneFrom(_highlight_cell_style));
        }
        addRow(data);
        
        // d++ inside the argument passes the current index before incrementing, so widths are set
        // for columns 0 through headers.size()-1.
        int d = 0;
        while (d != headers.size()) 
            _sheet.setColumnWidth(d, this.getWidthForColumn(d++));
    }

    private void addRowFooter()
    {
        addRow(new CellInfo[]
                { new CellInfo(getContext().getString(R.string.legal_price)), new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo("") });
    }

    private void jumpRow(int line_count)
    {
        _row_id += line_count;
    }

    @Override
    public void internalExportData(List data)
    {
        java.util.List<ListItem> list_item = ListItemHelper.getInstance().getListItem(data);

        addRowHeader(_headers);
        for (ListItem item : list_item)
            if (item != null)
                exportData(item);
            else
                jumpRow(1);
        // With two items, the rows are: header 0, items 1 and 2, blank 3, totals 4 and 5, footer
        // 6.
        jumpRow(1);
        addTotalTaxExcludedRow(ListItemHelper.getInstance().getTotalTaxExcluded(data));
        addTotalTaxIncludedRow(ListItemHelper.getInstance().getTotalTaxIncluded(data));
        addRowFooter();
    }

    private void addTotalTaxIncludedRow(float total_tax_included)
    {
        HSSFCellStyle cell_style = _cell_info_controller.cloneFrom(_highlight_cell_style);
        // The label sits in column 5 and the formatted amount in column 6, the last item column;
        // each gets its own style derived from the highlight style.
        addRow(new CellInfo[]
                { new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""),
                        new CellInfo(getContext().getString(R.string.row_total_tax_included), _cell_info_controller.cloneFrom(_highlight_cell_style)),
                        new CellInfo(NumberUtils.getInstance().getFormattedPriceSmall(total_tax_included), cell_style) });
    }

    private void addTotalTaxExcludedRow(float total_tax_excluded)
    {
        HSSFCellStyle cell_style = _cell_info_controller.cloneFrom(_highlight_cell_style);
        addRow(new CellInfo[]
                { new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""), new CellInfo(""),
                        new CellInfo(getContext().getString(R.string.row_total_tax_excluded), _cell_info_controller.cloneFrom(_highlight_cell_style)),
                        new CellInfo(NumberUtils.getInstance().getFormattedPriceSmall(total_tax_excluded), cell_style) });
    }

    private void exportData(ListItem data)
    {
        if (data == null || data.item == null)
            return;
        addRow(data);
    }

    @Override
    public void write()
    {
        if (_work_book != null)
        {
            try
            {
                FileOutputStream file_os = new FileOutputStream(getFileToWrite());
                _work_book.write(file_os);
                // The workbook is closed right after being saved to the stream.
                _work_book.close();
                file_os.close();
            }
            catch (IOException ex_io)
            {
                ex_io.printStackTrace();
            }

        }
    }
    
    /**
     * Widths are in POI units of 1/256 of a character. 3000 is about 11.7 characters for the
     * reference column, 12000 about 47 for the description, 2000 about 7.8 for the count and 4000
     * about 15.6 for every other column.
     */
    private int getWidthForColumn(int cell_id)
    {
        switch (cell_id)
        {
        case 0: return 3000;
        case 1: return 12000;
        case 4: return 2000;
        default: return  4000;
        }
    }
}
