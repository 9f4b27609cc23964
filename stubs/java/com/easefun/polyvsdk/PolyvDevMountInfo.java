package com.easefun.polyvsdk;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * the storage checks: whether external storage is mounted, and making a folder.
 */
public class PolyvDevMountInfo {

    private static final PolyvDevMountInfo INSTANCE = new PolyvDevMountInfo();

    private PolyvDevMountInfo() {
    }

    public static PolyvDevMountInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSDCardAvaiable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder exists afterwards (made with its parents when missing). */
    public boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
