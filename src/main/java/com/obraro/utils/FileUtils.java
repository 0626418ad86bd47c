/*
 * Saves and loads text caches in the app's private files directory under a bare file name such as
 * HOME_DIR or COMMUNITY_DIR. writeFile and readFile are both static synchronized, so they lock the
 * class and one call finishes before another starts within the process. I/O errors are swallowed:
 * a failed write leaves no sign, and a failed read returns whatever was read so far.
 */
package com.obraro.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    /**
     * 缓存文件名
     */
    public static final String HOME_DIR = "home";//首页缓存
    public static final String COMMUNITY_DIR = "communition";//社区缓存

    /**
     * 写入文件中
     *
     * @param name    文件名
     * @param content 写入的内容
     */
    public static synchronized void writeFile(Context context, String name, String content) {
        BufferedWriter bw = null;
        try {
            if (name != null) {
                File file = new File(name);
                if (!file.exists()) {
                    file.mkdir();
                }
                // MODE_PRIVATE replaces any earlier content of the file rather than appending to
                // it.
                FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
                bw = new BufferedWriter(new OutputStreamWriter(fos));
                bw.write(content);
            }
        } catch (FileNotFoundException ignore) {

        } catch (IOException ignore) {

        } finally {
            try {
                if (bw != null) {
                    bw.close();
                    bw = null;
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * 读取缓存文件
     *
     * @param name 文件名
     */
    public static synchronized String readFile(Context context, String name) {

        StringBuffer sb;
        String result = "";
        sb = new StringBuffer();
        File file = new File(context.getFilesDir(), name);
        // A missing file gives an empty string, which callers cannot tell apart from an empty
        // cache.
        if (!file.exists()) {
            return result;
        } else {

            BufferedReader reader = null;

            try {

                FileInputStream fis = context.openFileInput(name);
                if (fis == null) return result;

                //用输入流创建缓存读取器读取文件
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;

                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so content written with a line break between a
                    // and b reads back as ab.
                    sb.append(line);
                }

            } catch (FileNotFoundException ignored) {

            } catch (IOException ignored) {

            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {

                    }
                }

            }
            return sb.toString();
        }
    }

    public static void deleteFile(String fileName) {
        // The path is used as given, not resolved against getFilesDir, so deleting a file saved by
        // writeFile needs its full path.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }
}
