/*
 * Exports a list as a JDOM XML tree. internalExportData builds a list root holding a listName
 * element with fixed and list-derived attributes and a products element with one prod per item.
 * write wraps that root in a Document and serializes it to the file. The root is rebuilt on each
 * export and kept in a field between the two calls, which exportData runs in that order.
 */
package com.bradano.catalog_b2c.mails.outputs;

import android.content.Context;

import com.bridanix.catalog.common.List;
import com.bridanix.catalog.common.ListItem;
import com.bradano.catalog_b2c.utils.ListItemHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

public class EcatWriter extends AbstractWriter<List>
{
    /**
     * Set by internalExportData; write relies on it having been built first.
     */
    private Element root;

    private EcatWriter(Context context,
            File file_to_write)
    {
        super(context, file_to_write);
    }

    public static EcatWriter createInstance(Context context,
            File file_to_write)
    {
        return new EcatWriter(context, file_to_write);
    }

    @Override
    protected void write()
    {
        try
        {
            final Document doc = new Document();
            doc.addContent(root);
            final FileOutputStream out = new FileOutputStream(this.getFileToWrite());
            // Sets a process-wide system property before the outputter is created; it stays set
            // for everything else running in the process.
            System.setProperty("org.jdom2.output.LineSeparator", "DEFAULT");
            final XMLOutputter sortie = new XMLOutputter();
            sortie.output(doc, out);
            out.close();
        }
        catch (final IOException io)
        {
            io.printStackTrace();
        }
    }

    @Override
    protected void internalExportData(List data)
    {
        // One timestamp is taken and reused, so extractDate and priceDate always carry the same
        // text.
        String date = new Date().toString();

        // création du root
        root = new Element("list");

        String[][] attr =
                { { "extractDate", date }, { "value", data.name }, { "value2", data.name }, { "description", "" }, { "ratio", Float.toString(1) },
                        { "discount", Float.toString(0) }, { "brand", "LG" }, { "country", "FR" }, { "lang", "FR" }, { "productOffer", "FR" }, { "priceDate", date },
                        { "versionCode", "UNDEFINED" } };

        // création du listName
        Element listName = new Element("listName");
        for (final String[] element : attr)
        {
            // Pairs with a null value are skipped, so a list whose name is null gets neither a
            // value nor a value2 attribute.
            if (element[0] != null && element[1] != null)
                listName.setAttribute(element[0], element[1]);
        }
        root.addContent(listName);

        // création des produits
        Element products = new Element("products");

        for (ListItem li : ListItemHelper.getInstance().getListItem(data))
        {
            Element prod = new Element("prod");
            Element ref = new Element("ref");
            Element quantity = new Element("quantity");
            Element selOK = new Element("selOK");

            // Each product carries its export reference, its count and a constant selOK of true,
            // each as a valeur attribute.
            ref.setAttribute("valeur", li.getExportRef());
            quantity.setAttribute("valeur", Long.toString(li.count));
            selOK.setAttribute("valeur", "true");

            // ajout des attributs à prod
            prod.addContent(ref).addContent(quantity).addContent(selOK);

            // ajout des produits à products
            products.addContent(prod);
        }

        // total TTC, puis ajout des produits au root
        listName.setAttribute("total", Float.toString(ListItemHelper.getInstance().getTotalTaxIncluded(data)));
        root.addContent(products);
    }
}
