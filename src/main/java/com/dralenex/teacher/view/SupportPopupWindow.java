package com.dralenex.teacher.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose full-height drop-down stays below its anchor: since Android 7 a MATCH_PARENT popup shown with
 * showAsDropDown covers the whole screen, so its height is cut to the space under the anchor.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow() {
        super();
    }

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        // Only a MATCH_PARENT height on API 24 and above is changed. Fixed and wrap-content
        // heights are left as they are.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // For example, a 1920 px screen with the anchor's bottom at 300 gives a height of
            // 1620.
            int height = screenHeight - rect.bottom;
            // An anchor whose bottom is at or past the screen's bottom keeps MATCH_PARENT.
            if (height > 0) {
                // After this, getHeight() is no longer MATCH_PARENT, so later shows keep this
                // height.
                setHeight(height);
            }
        }
    }
}
