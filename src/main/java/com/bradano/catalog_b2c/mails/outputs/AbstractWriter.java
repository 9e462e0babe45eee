/*
 * Base for exporters that write a value of type T to a file. The constructor makes sure the file
 * exists. exportData has the subclass build its content in internalExportData and then calls write
 * to save it, so subclasses can keep state between those two calls.
 */
package com.bradano.catalog_b2c.mails.outputs;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWriter<T>
{
    private Context _context = null;

    private File _file_to_write = null;

    protected ArrayList<String> _headers = null;

    protected AbstractWriter()
    {

    }

    public AbstractWriter(Context context,
            File file_to_write)
    {
        super();
        _context = context;
        _file_to_write = file_to_write;
        // A missing file is created empty; an IOException is only printed, so construction still
        // completes.
        if (!_file_to_write.exists())
        {
            try
            {
                _file_to_write.createNewFile();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    protected Context getContext()
    {
        return _context;
    }

    protected File getFileToWrite()
    {
        return _file_to_write;
    }

    public void setHeaders(List<String> headers)
    {
        if (null == headers)
            return;
        // A null argument keeps any earlier headers; otherwise the entries are copied into a new
        // list, so later changes to the caller's list do not show here.
        _headers = new ArrayList<String>();
        _headers.addAll(headers);
    }

    public void exportData(T data)
    {
        internalExportData(data);
        write();
    }

    public File getFile()
    {
        return _file_to_write;
    }

    protected abstract void internalExportData(T data);

    protected abstract void write();
}
