/*
 * Writes a list as a semicolon-separated text file. internalExportData only keeps the list, and
 * write, which exportData calls right after it, expands the list into items. write then emits a
 * fixed header row, one row per item, a grand total row and the localized legal price text.
 */
package com.bradano.catalog_b2c.mails.outputs;

import android.content.Context;

import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.ListItemHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class CSVWriter extends AbstractWriter<List>
{
    private static final String HEADER ="Référence;Désignation;\"TARIF (TTC €)\";Quantité;\"TOTAL (TTC €)\"\n";

    private List _list;

    private CSVWriter(Context context,
            File file_to_write)
    {
        super(context, file_to_write);
    }

    public static CSVWriter createInstance(Context context,
            File file_to_write)
    {
        return new CSVWriter(context, file_to_write);
    }

    @Override
    protected void write()
    {
        java.util.List<ListItem> list_item = ListItemHelper.getInstance().getListItem(_list);
        FileOutputStream file_os;
        OutputStreamWriter os_writer;
        double total = 0;

        try
        {
            file_os = new FileOutputStream(getFileToWrite());
            os_writer = new OutputStreamWriter(file_os);
            os_writer.write(HEADER);
            for (ListItem item : list_item)
            {
                // Price and line total go through %s, so they print with the number's plain
                // toString (count 3 at price 1.5 gives "1.5;3;4.5"), unlike the formatted total
                // below.
                os_writer.write(String.format("%s;%s;%s;%s;%s\n", item.getExportRef(), item.item.description, item.item.price, item.count, (item.count * item.item.price)));
                total += (item.count * item.item.price);
            }
            // %.2f rounds to two decimals using the default locale, so a running total of 19.999
            // prints as 20.00, or 20,00 under a French locale.
            os_writer.write(String.format(";;;Total TTC;%.2f\n", total));
            os_writer.write(getContext().getString(R.string.legal_price));
            os_writer.flush();
            os_writer.close();
            file_os.close();
        }
        catch (IOException ex_io)
        {
            ex_io.printStackTrace();
        }
    }

    @Override
    protected void internalExportData(List data)
    {
        _list = data;
    }
}
