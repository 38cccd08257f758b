/*
 * Fetches a URL over HttpURLConnection into the public Downloads folder. downloadFile shows a
 * toast, hands the work to one background thread that calls save, then posts the result to the
 * main looper, where it shows a second toast and calls the listener from setDownloadTaskListener,
 * if one is set. save can also be called on its own, off the main thread, since it blocks until
 * the copy ends.
 */
package ilmkidunya.evreren.com.onlinetestsquizzes.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file into the public Downloads folder on a background thread and reports the
 * outcome on the main thread, to the user and to the listener set last.
 */
public class DownloadHelper {

    public interface DownloadingTask {
        void onDownloadComplete();

        void onDownloadFailed();
    }

    /**
     * One worker thread, so downloads run one at a time, in request order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static DownloadingTask downloadingTask;

    public static void setDownloadTaskListener(DownloadingTask task) {
        downloadingTask = task;
    }

    public static void downloadFile(String url, String mime, Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
        EXECUTOR.execute(() -> {
            boolean ok = save(url, mime) != null;
            main.post(() -> {
                Toast.makeText(activity, ok ? "Saved in Downloads" : "Download failed", Toast.LENGTH_LONG).show();
                // The listener is read when a download ends, not when it starts, so whichever one
                // is set at that moment gets the result.
                if (downloadingTask != null) {
                    if (ok) {
                        downloadingTask.onDownloadComplete();
                    } else {
                        downloadingTask.onDownloadFailed();
                    }
                }
            });
        });
    }

    /**
     * Saves the file under the URL's last path segment, with the MIME type's extension if it has
     * none; returns the saved file, or null when the download failed.
     */
    public static File save(String url, String mime) {
        HttpURLConnection connection = null;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Only the last path segment is kept, so a URL ending in /files/report.pdf?x=1 is
            // saved as report.pdf.
            String name = new File(String.valueOf(Uri.parse(url).getLastPathSegment())).getName();
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            // A name without a dot gets the MIME type's extension: report with application/pdf
            // becomes report.pdf.
            if (!name.contains(".") && ext != null) {
                name = name + "." + ext;
            }
            File out = new File(dir, name);
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // FileOutputStream replaces a file of the same name, and both streams are closed
            // before the file is returned.
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
            return out;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
