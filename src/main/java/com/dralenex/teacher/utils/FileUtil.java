package com.dralenex.teacher.utils;

import android.graphics.Bitmap;

import com.dralenex.teacher.application.JBYApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures (camera shots, video thumbnails) as JPEG files.
 */
public class FileUtil {

    private FileUtil() {
    }

    /** Saves into the app's picture folder (external files "Pictures", else the cache folder). */
    public static String saveBitmap(Bitmap bitmap) {
        // getExternalFilesDir gives null when shared storage is not available, and the cache
        // folder then holds the picture.
        File dir = JBYApplication.getContext().getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = JBYApplication.getContext().getCacheDir();
        }
        return saveBitmap(dir.getPath(), bitmap);
    }

    /**
     * Saves the picture as a new JPEG file in dir.
     *
     * @return the file's path, or "" when it could not be written
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        // The name comes from the current time in milliseconds, "picture_<ms>.jpg".
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG at quality 90 of 100. The try block closes the stream before the path is
            // returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.e("FileUtil.saveBitmap: " + e.getMessage());
            return "";
        }
    }
}
