/*
 * Resolves the target file on the calling thread, then copies the URL's response body into it on a
 * new background thread, so save returns before any bytes arrive. Exceptions are only logged, and
 * nothing reports completion back to the caller.
 */
package app.download;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's media folder (getExternalMediaDirs()[0]/files, else
 * /sdcard/DCIM/almeror), below the given sub folder, where the list screens look for it.
 */
public final class FileSaver {
    public final Context context;
    public final int kind;

    public FileSaver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Fetches url in the background and writes it to <media folder><dirPath><fileName>. */
    public void save(final String url, String dirPath, String fileName) {
        // The fallback folder is chosen only when this files folder does not exist yet; the code
        // never creates it, only the parents of the target.
        File base = new File(context.getExternalMediaDirs()[0], "files");
        if (!base.exists()) {
            base = new File("/sdcard/DCIM/almeror");
        }
        // dirPath is joined by string concatenation, so it needs a leading separator: base
        // /x/files with dirPath /news and fileName a.pdf gives /x/files/news/a.pdf.
        final File target = new File(base + dirPath, fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Missing folders between the base and the file are created just before
                    // writing; an existing file at target is overwritten by the stream below.
                    target.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at end of stream, writing
                        // only the n bytes actually read.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Try-with-resources closes both streams first, then this disconnect runs
                        // even when the copy throws.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.e("FileSaver", url + " -> " + target + ": " + e);
                }
            }
        }).start();
    }
}
