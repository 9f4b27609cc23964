/*
 * Turns a string into a QR code with the ZXing writer, copies the resulting bit matrix into an
 * ARGB pixel array and sets the finished bitmap on the view given at construction; encoding
 * failures are only printed.
 */
package com.dralenex.teacher.Zxing;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Encodes a string as a 200x200 QR bitmap and shows it in sweepIV, the image view it is made with.
 */
public class CreateQRImageTest {

    private int QR_WIDTH = 200;
    private int QR_HEIGHT = 200;
    private ImageView sweepIV;

    public CreateQRImageTest(ImageView sweepIV) {
        this.sweepIV = sweepIV;
    }

    public void createQRImage(String url) {
        try {
            // Null or empty input returns before anything is encoded, so the view keeps whatever
            // image it already showed.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // Sets the character set the encoder uses for the content, so non-ASCII text is
            // written as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hst);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 两个for循环是图片横列扫描的结果，逐个生成二维码的像素
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and clear ones opaque white; the index
                        // lays rows end to end, e.g. x=3, y=1 lands at 1*200+3 = 203.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);

            // Stride equals the width because the array holds rows with no padding between them.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
// 显示到一个ImageView上面

            sweepIV.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
