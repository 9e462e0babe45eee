/*
 * Opens a catalogue document in another app after caching it as a file in the output folder.
 * startActivity launches the activity only for schema documents or for links with an allowed
 * extension, and onCreate fetches once the storage permission is held. fetchFile opens a file
 * already cached under the final name, copies a schema document from the app assets using its link
 * as the asset name, or downloads the link to a temporary file that is renamed on success.
 * openFile hands the file to a viewer through a content URI and then finishes the activity.
 */
package com.bradano.catalog_b2c.item.detail.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.bridanix.catalog.common.Document;
import com.bradano.catalog_b2c.R;
import com.bradano.catalog_b2c.utils.DocumentsHelper;
import com.bradano.catalog_b2c.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class DownloadActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult to resume the fetch after the permission
     * prompt.
     */
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Intent extra keys written by startActivity and read back by getUrl and getDoctype.
     */
    private static final String DOCUMENT_LINK = "DOCUMENT_LINK";
    private static final String DOCUMENT_TYPE = "DOCUMENT_TYPE";
    private static final String[] VALID_EXTENSIONS = {"pdf", "txt", "doc", "docx"};

    @Bind(R.id.progress) ProgressBar progressBar;

    /**
     * Pending download, kept so that onDestroy can cancel it; it stays null for cached and schema
     * documents.
     */
    private Future<File> download;

    /**
     * True when the text after the last dot matches an allowed extension in any case: "guide.PDF"
     * gives "pdf" and passes, while "readme" has no dot and fails.
     */
    private static boolean isValidFile(@NonNull String link) {
        String ext = getOutputFileExtension(link);
        for (String extCorrect : VALID_EXTENSIONS) {
            if (ext.equalsIgnoreCase(extCorrect)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startActivity(@NonNull Context context, @NonNull Document doc) {
        // Schema documents skip the extension check; a false return tells the caller that nothing
        // was launched.
        if (DocumentsHelper.getDoctype(doc) != DocumentsHelper.DocumentsDocType.SC && ! isValidFile(doc.link)) {
            return false;
        }

        Intent i = new Intent(context, DownloadActivity.class);
        i.putExtra(DOCUMENT_LINK, doc.link);
        i.putExtra(DOCUMENT_TYPE, doc.docType);

        context.startActivity(i);

        return true;
    }

    /**
     * Splits on literal dots and lowercases the last piece: "a/b/file.Docx" splits into "a/b/file"
     * and "Docx" and yields "docx".
     */
    private static String getOutputFileExtension(String link) {
        String ext = "";

        String linkSplit[] = link.split("\\.");
        if (linkSplit.length > 1) {
            ext = linkSplit[linkSplit.length - 1];
        }

        return ext.toLowerCase();
    }

    /**
     * Builds a cache name from the last slash-separated segment, then "_" and the Base64 of the
     * whole trimmed link, so links that end in the same segment still get distinct names; a null
     * link returns null.
     */
    private static String getFileNameFromURL(String link) {
        if (link != null) {
            link = link.trim();

            String linkSplit[] = link.replaceAll("/[^A-Za-z0-9._]/", "").split("/");
            String res = linkSplit[linkSplit.length - 1];

            // URL_SAFE uses "-" and "_" in place of "+" and "/" so that no path separator appears,
            // but without NO_WRAP it still inserts line breaks, which the replace below strips.
            String encode = Base64.encodeToString(link.getBytes(), Base64.URL_SAFE);
            res += "_";
            res += encode.replaceAll("/[^A-Za-z0-9._]/", "").replace("\n", "");

            return res;
        }

        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        ButterKnife.bind(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            fetchFile();
        } else {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    REQUEST_PERMISSION);
        }
    }

    @Override protected void onDestroy() {
        try {
            // Cancels only a download that is still running; any error from cancel is logged so
            // that super.onDestroy still runs.
            if (download != null && ! download.isDone()) {
                download.cancel();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        super.onDestroy();
    }

    private void fetchFile() {
        File output = getOutputFile(this);
        // While a file exists under the final name it is opened directly, with no new download or
        // copy.
        if (output.exists()) {
            openFile();
        } else {
            if (getDoctype() == DocumentsHelper.DocumentsDocType.SC) {
                openSchema(getUrl());
            } else {
                // Writes to the ".tmp" name so that an interrupted download never sits at the
                // final name that the cache check above would open.
                download = Ion.with(this)
                        .load(getUrl())
                        .progressBar(progressBar)
                        .progressHandler(new ProgressCallback() {
                            @Override public void onProgress(long downloaded, long total) {
                                Timber.d(downloaded + " / " + total);
                                progressBar.setMax((int) total);
                                progressBar.setProgress((int) downloaded);
                            }
                        })
                        .write(getOutputFileTmp(this))
                        .setCallback(new FutureCallback<File>() {
                            @Override public void onCompleted(Exception e, File result) {
                                // On a failed download the activity shows an error and closes
                                // without opening anything.
                                if (e != null) {
                                    Toast.makeText(DownloadActivity.this, R.string.download_file_error, Toast.LENGTH_LONG).show();
                                    finish();
                                    return;
                                }

                                File outputFile = getOutputFile(DownloadActivity.this);
                                // The temporary file is moved to the final name only when nothing
                                // is there yet; openFile then opens whatever is at the final name.
                                if (! outputFile.exists()) {
                                    result.renameTo(outputFile);
                                }

                                Toast.makeText(DownloadActivity.this, R.string.download_file_ok, Toast.LENGTH_LONG).show();
                                openFile();
                            }
                        });
            }
        }
    }

    /**
     * Copies the asset named by the link to the final output file, but only when that file is
     * absent, then opens it.
     */
    private void openSchema(String filename) {
        if (! getOutputFile(this).exists()) {
            InputStream fromFile = null;
            FileOutputStream outputFile = null;
            AssetManager assetManager = getAssets();

            File output = getOutputFile(this);
            try {
                fromFile = assetManager.open(filename);
                outputFile = new FileOutputStream(output);
                copyFile(fromFile, outputFile);
            } catch (Exception e) {
                Timber.e(e);
                // A partial copy must not count as a cached one, and nothing is opened.
                output.delete();
                Toast.makeText(this, R.string.download_file_error, Toast.LENGTH_LONG).show();
                finish();
                return;
            } finally {
                // Each stream is closed in its own try with errors ignored, so a failure closing
                // one still lets the other close.
                if (fromFile != null) {
                    try {
                        fromFile.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }

                if (outputFile != null) {
                    try {
                        outputFile.close();
                        outputFile.flush();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }

        openFile();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != - 1) {
            out.write(buffer, 0, read);
        }
    }

    private void openFile() {
        File file = getOutputFile(this);

        // The MIME type comes from the file's extension; an extension unknown to the map gives a
        // null type.
        String mtype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getOutputFileExtension(file.getAbsolutePath()));

        Intent i = new Intent(Intent.ACTION_VIEW);
        // The authority must match the app's declared FileProvider, and the read-grant flag lets
        // the viewer open the content URI.
        i.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file), mtype);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The activity finishes whether or not the viewer starts; a missing viewer gets its own
        // message, and any other error shows the exception's message.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_file_handler, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            finish();
        }
    }

    /**
     * Schema documents keep the link itself as the file name, matching the asset name that
     * openSchema copies; other links get the encoded name plus their extension, so "x.pdf" becomes
     * "x.pdf_", then the encoding, then ".pdf".
     */
    private String getOutputFileName() {
        if (getDoctype() == DocumentsHelper.DocumentsDocType.SC) {
            return getUrl();
        } else {
            String link = getUrl();
            String ext = getOutputFileExtension(link);
            return getFileNameFromURL(link) + "." + ext;
        }
    }

    private String getOutputFileNameTmp() {
        return getOutputFileName() + ".tmp";
    }

    private String getUrl() {
        return getIntent().getStringExtra(DOCUMENT_LINK);
    }

    private DocumentsHelper.DocumentsDocType getDoctype() {
        return DocumentsHelper.getDoctype(getIntent().getStringExtra(DOCUMENT_TYPE));
    }

    private File getOutputFile(@NonNull Context context) {
        return new File(FileUtils.getOutputFolder(context), getOutputFileName());
    }

    private File getOutputFileTmp(@NonNull Context context) {
        return new File(FileUtils.getOutputFolder(context), getOutputFileNameTmp());
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSION) {
            // Only the first grant result is checked; on denial the activity stays open with its
            // progress bar and fetches nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchFile();
            }
        }
    }

}
