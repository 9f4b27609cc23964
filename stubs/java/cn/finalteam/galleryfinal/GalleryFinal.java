package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal (the photo picker and camera screens), which no registry serves; written from the
 * app's calls. The picker is not rebuilt here: every open picks nothing and answers its callback, on the main
 * thread, with onHanlderFailure and a message saying so.
 */
public class GalleryFinal {

    static final String NOT_AVAILABLE = "photo picker not available here";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GalleryFinal() {
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        answerNothing(requestCode, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        answerNothing(requestCode, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        answerNothing(requestCode, callback);
    }

    private static void answerNothing(final int requestCode, final OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderFailure(requestCode, NOT_AVAILABLE);
            }
        });
    }

    /** The answer of a pick: the photos picked, or why there are none. */
    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
