package com.easefun.polyvsdk.srt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for part of the Polyv video SDK that the project's own com.easefun.polyvsdk files and screens use but
 * do not hold; no registry serves it. Written from those callers. The video platform is not rebuilt here:
 * reads a SubRip (.srt) subtitle file, from disk or from a URL, into its cues: blocks parted by blank lines,
 * each a number, a "00:00:01,000 --> 00:00:02,500" time line and the text lines.
 */
public class PolyvSRTReader {

    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private PolyvSRTReader() {
    }

    public static PolyvSRTItemList readFromFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    public static PolyvSRTItemList readFromUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http code " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                return read(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    static PolyvSRTItemList read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        PolyvSRTItemList list = new PolyvSRTItemList();
        long start = -1;
        long end = -1;
        List<String> text = new ArrayList<>();
        String line;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            if (first) {
                first = false;
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
            }
            line = line.trim();
            Matcher m = TIME.matcher(line);
            if (m.find()) {
                add(list, start, end, text);
                start = millis(m, 1);
                end = millis(m, 5);
                text.clear();
            } else if (line.isEmpty()) {
                add(list, start, end, text);
                start = -1;
                text.clear();
            } else if (start >= 0) {
                text.add(line);
            }
        }
        add(list, start, end, text);
        return list;
    }

    private static void add(PolyvSRTItemList list, long start, long end, List<String> text) {
        if (start < 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String t : text) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(t);
        }
        list.add(new PolyvSRTItemVO(start, end, sb.toString()));
    }

    private static long millis(Matcher m, int group) {
        String ms = m.group(group + 3);
        while (ms.length() < 3) {
            ms = ms + "0";
        }
        return Long.parseLong(m.group(group)) * 3600000L + Long.parseLong(m.group(group + 1)) * 60000L
                + Long.parseLong(m.group(group + 2)) * 1000L + Long.parseLong(ms);
    }
}
