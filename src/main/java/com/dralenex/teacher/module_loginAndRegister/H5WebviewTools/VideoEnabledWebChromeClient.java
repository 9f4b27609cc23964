package com.dralenex.teacher.module_loginAndRegister.H5WebviewTools;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * A WebChromeClient that plays a page's video full screen: the page's custom view goes into the activity's video
 * layout while the normal content is hidden, and comes back out when the video leaves full screen. The screen learns
 * of each switch through {@link ToggledFullscreenCallback} (to hide its title, turn to landscape...).
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /** Told when the video enters (true) or leaves (false) full screen. */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private final View loadingView;

    /**
     * True from onShowCustomView until onHideCustomView; both check it, so a show or a hide is
     * never applied twice.
     */
    private boolean isVideoFullscreen;
    private View videoViewContainer;
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * @param activityNonVideoView the screen's normal content, hidden while a video is full screen
     * @param activityVideoView    the (empty) layout that holds the full-screen video
     * @param loadingView          shown while the video loads (may be null)
     * @param webView              the page's web view (the caller keeps it)
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                       VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    /**
     * May stay null; every notification checks it first.
     */
    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (isVideoFullscreen) {
            // A second video while one is full screen: the page must drop it.
            callback.onCustomViewHidden();
            return;
        }
        isVideoFullscreen = true;
        videoViewContainer = view;
        videoViewCallback = callback;
        if (activityNonVideoView != null) {
            // INVISIBLE, not GONE, keeps the content's layout size while the video covers it.
            activityNonVideoView.setVisibility(View.INVISIBLE);
        }
        if (activityVideoView != null) {
            // The view is removed again in onHideCustomView; a view still held by this layout
            // can't be added to another parent.
            activityVideoView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activityVideoView.setVisibility(View.VISIBLE);
        }
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is not applied here; the screen turns through
        // ToggledFullscreenCallback instead.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no video full screen, such as a second call, changes nothing.
        if (!isVideoFullscreen) {
            return;
        }
        isVideoFullscreen = false;
        // The layouts are restored before the web view is told the custom view is gone, and the
        // references are cleared after, so none outlives the hide.
        if (activityVideoView != null) {
            activityVideoView.setVisibility(View.INVISIBLE);
            activityVideoView.removeView(videoViewContainer);
        }
        if (activityNonVideoView != null) {
            activityNonVideoView.setVisibility(View.VISIBLE);
        }
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoViewContainer = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loadingView the platform's default progress view is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * The file chooser of WebViews before Android 5.0 (4.1 to 4.4), which call it without it being public API;
     * subclasses that offer a chooser override it.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Answered at once with null, so the page gets no file and its input is not left waiting
        // on this callback.
        uploadMsg.onReceiveValue(null);
    }
}
