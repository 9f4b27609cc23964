/*
 * Turns a picked media uri into a path on disk. File uris and uris with no scheme give their path
 * directly. Content uris are first looked up in the DATA column through the content resolver. When
 * that yields nothing or fails, the content is copied into the cache folder and the copy's path is
 * returned.
 */
package com.dralenex.teacher.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths of picked media.
 */
public class MediaUtility {

    private MediaUtility() {
    }

    /**
     * The file path behind a uri: a file uri's path, the media store's DATA column of a content uri, or else a copy
     * of the content in the cache folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Try-with-resources closes the cursor and also accepts a null one; any query failure
            // is logged and falls through to the copy.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && cursor.getString(index) != null) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("MediaUtility: " + e.getMessage());
            }
            return copyToCache(context, uri);
        }
        return uri.getPath();
    }

    private static String copyToCache(Context context, Uri uri) {
        // The name carries the current time and no extension, so each call writes a new file.
        File target = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null for a provider with no stream. The method then
            // returns null, as it does for any read or write failure.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            LogUtil.e("MediaUtility: " + e.getMessage());
            return null;
        }
    }
}
