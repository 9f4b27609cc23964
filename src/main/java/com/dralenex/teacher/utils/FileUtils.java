package com.dralenex.teacher.utils;

import java.io.File;

/**
 * File system helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // File.delete removes only an empty folder, so the children go first, depth first.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null for an unreadable folder. Its delete then fails and is logged.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            LogUtil.e("FileUtils: could not delete " + file);
        }
    }
}
