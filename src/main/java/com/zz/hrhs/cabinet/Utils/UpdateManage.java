/*
 * showDownloadDialog builds the progress dialog on the calling thread and then starts a worker
 * thread that runs download. download streams apkUrl into update.apk and posts every progress
 * change through mainHandler. On success it dismisses the dialog and opens the installer on the
 * main thread; on failure it shows a toast. cancelUpdate is the only state the two threads share:
 * the dialog button sets it and the copy loop reads it.
 */
package com.zz.hrhs.cabinet.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new APK with a progress dialog and then hands it to the system installer.
 */
public class UpdateManage {

    /**
     * FileProvider.getUriForFile throws unless a provider with this authority covers the download
     * directory; that failure is caught in installApk as an install failure.
     */
    private static final String AUTHORITY = "com.jph.takephoto.fileprovider";

    private final Context context;
    private final String apkUrl;
    /**
     * The worker thread posts every view change and the install through this handler, because
     * views may only be touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlertDialog downloadDialog;
    /**
     * These are created in showDownloadDialog; postProgress checks for null before touching them.
     */
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Set by the dialog's cancel button; the download thread stops at its next read.
     */
    private volatile boolean cancelUpdate;

    public UpdateManage(Context context, String apkUrl) {
        this.context = context;
        this.apkUrl = apkUrl;
    }

    /**
     * Shows the progress dialog and starts the download on a background thread.
     */
    public void showDownloadDialog() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 20 dp converted to pixels by truncation.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tvProgress = new TextView(context);
        tvProgress.setText("0%");
        layout.addView(tvProgress);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        builder.setView(layout);
        // Back and outside touches cannot close the dialog, so only the cancel button ends the
        // download early.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelUpdate = true;
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();

        // The flag is reset before the thread starts, so calling this again after a cancel
        // downloads again.
        cancelUpdate = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            // A fixed file name, so each download overwrites the previous one.
            File apkFile = new File(getDownloadDir(), "update.apk");
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            // A connect or read that stalls for 15 seconds throws, and the catch shows the failure
            // toast.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 is thrown into the catch, so it is reported like a
                // network error.
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            // The length is -1 when the server sends none; no percentage is posted then until the
            // final 100.
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buf = new byte[8192];
                long count = 0;
                int lastProgress = -1;
                int read;
                // The flag is checked before each read, so after a cancel at most one more block
                // is written.
                while (!cancelUpdate && (read = in.read(buf)) != -1) {
                    out.write(buf, 0, read);
                    count += read;
                    if (length > 0) {
                        // count is a long so that count * 100 cannot overflow; 4,200,000 bytes of
                        // 8,400,000 gives 50.
                        int progress = (int) (count * 100 / length);
                        // Posting only when the percentage changes keeps the messages to about 101
                        // per download.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancelled download leaves no partial file; the dialog is already gone, so nothing
            // more is shown.
            if (cancelUpdate) {
                apkFile.delete();
                return;
            }
            // Posted even when the length was unknown, so the bar always ends at 100.
            postProgress(100);
            final File done = apkFile;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    installApk(done);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    // Errors that happen after a cancel are not reported with a toast.
                    if (!cancelUpdate) {
                        ToastUtils.showToast(context, "下载失败");
                    }
                }
            });
        } finally {
            if (conn != null) {
                // Releases the connection whether the download succeeded, failed or was cancelled.
                conn.disconnect();
            }
        }
    }

    private File getDownloadDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is not available, so internal
        // storage is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private void postProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a post that runs before the dialog's views exist.
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                }
            }
        });
    }

    private void dismissDialog() {
        try {
            // Only a showing dialog is dismissed, so calling this twice does no harm.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        } catch (Exception e) {
            // The activity that showed the dialog may be gone.
        }
    }

    /**
     * From Android 7 on the file goes out as a FileProvider content URI with read permission,
     * before that as a file URI.
     */
    private void installApk(File apkFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From Android 7, a file URI passed to another app throws FileUriExposedException, so
            // a content URI with a read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, AUTHORITY, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is needed when context is not an activity, because startActivity on any
            // other context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "安装失败");
        }
    }
}
