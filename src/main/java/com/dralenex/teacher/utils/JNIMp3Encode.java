package com.dralenex.teacher.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Encodes a recording to MP3. The recording is raw PCM as the app's recorders write it: 16 kHz, 16 bit signed,
 * little-endian, mono. The work is handed to the jump3r encoder (a Java port of LAME).
 */
public class JNIMp3Encode {

    public static final int SAMPLE_RATE = 16000;
    public static final int BIT_RATE = 64;

    private JNIMp3Encode() {
    }

    /**
     * Writes the MP3 of the PCM file pcmPath to mp3Path.
     *
     * @return true when the MP3 file was written
     */
    public static boolean encode(String pcmPath, String mp3Path) {
        File pcm = new File(pcmPath);
        if (!pcm.isFile()) {
            LogUtil.e("JNIMp3Encode: no recording at " + pcmPath);
            return false;
        }
        // 16000 Hz, 16 bit, one channel, signed, little-endian (bigEndian false). This must match
        // what the recorders write, or the MP3 comes out wrong.
        AudioFormat source = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        // 64 kbit/s, mono.
        LameEncoder encoder = new LameEncoder(source, BIT_RATE, LameEncoder.CHANNEL_MODE_MONO,
                LameEncoder.QUALITY_MIDDLE, false);
        try (InputStream in = new BufferedInputStream(new FileInputStream(pcm));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(mp3Path))) {
            byte[] pcmBuffer = new byte[encoder.getPCMBufferSize()];
            byte[] mp3Buffer = new byte[encoder.getMP3BufferSize()];
            int read;
            // readFully fills the whole buffer except at the end of the file, so only the last
            // chunk can be short.
            while ((read = readFully(in, pcmBuffer)) > 0) {
                // whole samples only
                int length = read - (read % 2);
                // A final single byte, half a sample, is dropped here.
                if (length == 0) {
                    break;
                }
                int written = encoder.encodeBuffer(pcmBuffer, 0, length, mp3Buffer);
                out.write(mp3Buffer, 0, written);
            }
            // encodeFinish flushes the frames the encoder still holds. Without it the end of the
            // recording is lost.
            int written = encoder.encodeFinish(mp3Buffer);
            out.write(mp3Buffer, 0, written);
            return true;
        } catch (IOException e) {
            LogUtil.e("JNIMp3Encode: " + e.getMessage());
            return false;
        } finally {
            // This runs after success and failure alike, so the encoder is released either way.
            encoder.close();
        }
    }

    /**
     * It loops because read may return fewer bytes than asked before the end. It returns 0 only at
     * end of stream.
     */
    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }
}
