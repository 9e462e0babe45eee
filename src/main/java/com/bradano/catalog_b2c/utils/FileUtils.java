/*
 * Copies an app asset into a file and provides the app-specific external Pictures folder as an
 * output location. copyAssetOntoFile creates the destination if needed, streams the asset into it
 * through copyFile and closes both streams itself. It logs copy failures instead of throwing them.
 */
package com.bradano.catalog_b2c.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils
{
    private static String getFilePath(Context ctx)
    {
        return ctx
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
    }

    public static File getOutputFolder(Context ctx)
    {
        File file = new File(getFilePath(ctx));
        // mkdirs also creates any missing parent folders; its boolean result is ignored, so the
        // returned File is handed back either way.
        if (!file.exists())
        {
            file.mkdirs();
        }
        return file;
    }

    public static void copyAssetOntoFile(Context ctx, String assetName, File dest)
    {
        AssetManager am = ctx.getAssets();
        if (!dest.exists())
        {
            try
            {
                dest.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        InputStream in = null;
        OutputStream out = null;
        try
        {
            in = am.open(assetName);
            // FileOutputStream truncates an existing file, so an earlier copy is replaced rather
            // than appended to.
            out = new FileOutputStream(dest);

            copyFile(in, out);
        }
        catch(IOException e)
        {
            Log.e("tag", "Failed to copy asset file: " + dest.getAbsolutePath(), e);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    // NOOP
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    // NOOP
                }
            }
        }
    }
    private static void copyFile(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int read;
        // Writes only the bytes read on each pass: a 2500-byte asset goes out as 1024, 1024 and
        // 452 bytes, and -1 ends the loop at end of stream. Neither stream is closed here.
        while((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }
}
