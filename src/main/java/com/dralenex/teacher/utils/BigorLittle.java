package com.dralenex.teacher.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte order of 16 bit PCM recordings. The recorder button writes its samples big-endian (DataOutputStream); the
 * MP3 encoder reads them little-endian.
 */
public class BigorLittle {

    private BigorLittle() {
    }

    /**
     * Writes a little-endian copy of the big-endian 16 bit PCM file beside it, under the same name with the
     * extension ".tmp", and returns the copy's path.
     */
    public static String bigtolittle(String path) throws IOException {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot, such as ".pcm", whole.
        String base = dot > 0 ? name.substring(0, dot) : name;
        File target = new File(source.getParentFile(), base + ".tmp");
        // A source already named "x.tmp" would be its own target and be emptied before it is read.
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            target = new File(source.getParentFile(), base + "_le.tmp");
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(source));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            int high;
            while ((high = in.read()) != -1) {
                int low = in.read();
                // A trailing odd byte is dropped.
                if (low == -1) {
                    break;
                }
                // The bytes of each sample are swapped: 0x12 0x34 is written as 0x34 0x12.
                out.write(low);
                out.write(high);
            }
        }
        return target.getAbsolutePath();
    }
}
