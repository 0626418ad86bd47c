/*
 * Runs on the IntentService worker thread, one intent at a time. It builds the target file,
 * streams the URL's bytes into it through an 8 KB buffer, and only after a complete copy posts an
 * event with the file's absolute path on the default EventBus.
 */
package com.obraro.widgets.custom;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import com.obraro.response.InstallApkMsg;
import com.obraro.utils.AppConstants;
import com.obraro.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载新版本安装包：把 down_url 存到应用的下载目录（文件名取 down_name），完成后发 InstallApkMsg，
 * 由 MainActivity 安装。下载失败时清掉 AppConstants.isDownloading，可以再点下载。
 */
public class MMKUpdateService extends IntentService {

    public MMKUpdateService() {
        super("MMKUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String name = intent.getStringExtra("down_name");
        // A missing or empty name falls back to "update". ".apk" is appended unless already
        // present, so "app" becomes "app.apk" and "app.apk" stays as it is.
        if (StringUtils.isEmpty(name)) {
            name = "update";
        }
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used then.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(dir != null ? dir : getFilesDir(), name.endsWith(".apk") ? name : name + ".apk");
        try {
            InputStream in = new URL(intent.getStringExtra("down_url")).openStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            // Any failure, including a null or malformed URL, removes the partial file and returns
            // before the event is posted.
            apk.delete();
            AppConstants.isDownloading = false;
            return;
        }
        InstallApkMsg msg = new InstallApkMsg();
        msg.setPath(apk.getAbsolutePath());
        EventBus.getDefault().post(msg);
    }
}
