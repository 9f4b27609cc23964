/*
 * Rewrites the .m3u8 playlists in the SDK download directory once, turning key URIs into bare file
 * names and prefixing segment paths with a vid folder. It runs while holding
 * PolyvDownloaderFileReform.lock and returns early without a context, without a download directory
 * or when the shared-preference flag shows the rewrite already happened. Each playlist is read
 * into a string, edited by plain text replacement and written back in place. The flag is set after
 * the listing has been processed, so later runs skip the work.
 */
package com.easefun.polyvsdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolyvDownloaderFileReformRunnable implements Runnable {

    private static final String TAG = PolyvDownloaderFileReformRunnable.class.getSimpleName();
    private final Context context;

    public PolyvDownloaderFileReformRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (PolyvDownloaderFileReform.lock) {
            if (context == null)
                return;

            File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
            if (downloadDir == null)
                return;
            boolean downloadReform = PolyvSharedPreferences.getDownloadReform(context);
            if (downloadReform)
                return;

            // Since . does not match line breaks, the key pattern spans from http(s):// to the
            // last .key on a line, and the ts pattern matches a line up to its last .ts.
            Pattern keyPattern = Pattern.compile("https?://.*\\.key");
            Pattern tsPattern = Pattern.compile(".*\\.ts");
            Matcher matcher;
            String[] m3u8Names = downloadDir.list();
            if (m3u8Names != null) {
                for (String m3u8Name : m3u8Names) {
                    if (m3u8Name.contains(".m3u8")) {
                        File m3u8File = new File(downloadDir, m3u8Name);
                        String converse = PolyvSDKUtil.getFile2String(m3u8File);
                        if (TextUtils.isEmpty(converse))
                            continue;

                        matcher = keyPattern.matcher(converse);
                        // Only the first key URI is found, and every copy of that exact text is
                        // replaced by what follows its last slash, e.g. a URI ending in /k/1.key
                        // becomes 1.key.
                        if (matcher.find()) {
                            String findStr = matcher.group();
                            String replaceStr = findStr.substring(findStr.lastIndexOf("/") + 1);
                            converse = converse.replace(findStr, replaceStr);
                        }
                        matcher = tsPattern.matcher(converse);
                        if (matcher.find()) {
                            // The vid is the playlist name without its .m3u8 suffix, e.g. abc.m3u8
                            // gives abc.
                            String vid = m3u8Name.substring(0, m3u8Name.lastIndexOf(".m3u8"));
                            String ts = matcher.group();
                            if (ts.indexOf(File.separator) == 0) {//ts文件是以"/"符号开头
                                // A separator at index 11 of the first segment line selects
                                // prepending the vid to everything before that line's last
                                // separator; any other character selects replacing every /vid with
                                // vid/vid.
                                String ts0Next1 = ts.substring(11, 12);
                                if (File.separator.equals(ts0Next1)) {
                                    String replaceTsName = ts.substring(0, ts.lastIndexOf(File.separator));
                                    converse = converse.replace(replaceTsName, vid + replaceTsName);
                                } else {
                                    converse = converse.replace(File.separator + vid, vid + File.separator + vid);
                                }
                            } else if (!ts.contains(File.separator) && ts.indexOf(vid) == 0) {//ts文件不是以"/"符号开头
                                converse = converse.replace(ts, vid + File.separator + ts);
                                while (matcher.find()) {
                                    ts = matcher.group();
                                    if (!ts.contains(File.separator) && ts.indexOf(vid) == 0) {//ts文件不是以"/"符号开头
                                        converse = converse.replace(ts, vid + File.separator + ts);
                                    }
                                }
                            }
                        }

                        Log.d(TAG, "改革" + m3u8Name + "路径成功");
                        // The playlist is written back even when neither pattern matched.
                        PolyvSDKUtil.writeFile(m3u8File, converse);
                    }
                }

                // The flag is set only when the directory could be listed; a null listing leaves
                // it unset, so a later run tries again.
                PolyvSharedPreferences.setDownloadReform(context);
            }
        }
    }
}
