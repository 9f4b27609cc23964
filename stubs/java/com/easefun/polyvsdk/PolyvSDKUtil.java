package com.easefun.polyvsdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * small helpers the project's Polyv files use: an exception's full text, a response's headers, reading and
 * writing a text file.
 */
public class PolyvSDKUtil {

    private PolyvSDKUtil() {
    }

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    /** The exception with its stack trace, cut to maxLength characters (-1: all of it). */
    public static String getExceptionFullMessage(Throwable e, int maxLength) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        String text = sw.toString();
        return maxLength >= 0 && text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** Each header of the response with its values joined by ","; the status line is left out. */
    public static Map<String, String> getHttpResponseHeader(HttpURLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : connection.getHeaderFields().entrySet()) {
            if (h.getKey() == null || h.getValue() == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (String v : h.getValue()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(v);
            }
            headers.put(h.getKey(), sb.toString());
        }
        return headers;
    }

    /** The file's text (UTF-8), or "" when it can't be read. */
    public static String getFile2String(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to read
                }
            }
        }
    }

    /** Replaces the file's content with the text (UTF-8); false when it can't be written. */
    public static boolean writeFile(File file, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, false);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the write already failed or succeeded
                }
            }
        }
    }
}
