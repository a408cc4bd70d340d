/*
 * Shows a non-cancellable dialog with a horizontal progress bar, downloads the URL on a background
 * thread into FILE_PATH and reports the percentage through the UI thread. On success the dialog
 * closes and the installer opens for the file; on an IO error the dialog closes with a toast.
 * installApk hands over a FileProvider content URI from Android N on, and a plain file URI before.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import com.tl.wujiyuan.GlobalFun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version of the app with a progress dialog, then opens Android's installer.
 */
public class DownloadManager {

    /**
     * Where the downloaded APK is kept: the app's cache folder (shared through the FileProvider
     * "${applicationId}.fileprovider").
     */
    public static final String FILE_PATH = GlobalFun.sCachePath + "/wujiyuan.apk";

    public static void showDownloadDialog(Activity activity, String url, String title) {
        // A horizontal bar, so it can show a percentage instead of spinning.
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int padding = SizeUtils.dp2px(20);
        progressBar.setPadding(padding, padding, padding, padding);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("正在下载新版本…")
                .setView(progressBar)
                .setCancelable(false)
                .create();
        dialog.show();
        // Network and file work must stay off the main thread; every view change goes back through
        // runOnUiThread.
        new Thread(() -> {
            // Each download overwrites the previous APK at the same path.
            File file = new File(FILE_PATH);
            try {
                download(url, file, progress -> activity.runOnUiThread(() -> progressBar.setProgress(progress)));
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    installApk(file);
                });
            } catch (IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtils.showShort("下载失败");
                });
            }
        }).start();
    }

    /**
     * Opens the installer for a downloaded APK; does nothing when the file is not there.
     */
    public static void installApk(File file) {
        if (!file.exists()) {
            return;
        }
        Context context = GlobalFun.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, a file URI given to another app throws, so the file is shared
            // through the FileProvider and read permission is granted.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private interface ProgressListener {
        void onProgress(int percent);
    }

    private static void download(String url, File file, ProgressListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            // -1 when the server sends no length; then no progress is reported and the bar stays
            // at 0.
            long total = connection.getContentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplying before dividing keeps precision in long arithmetic: 1,500,000 of
                    // 6,000,000 bytes gives 25.
                    listener.onProgress((int) (done * 100 / total));
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
