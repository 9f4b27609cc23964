package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The shared "loading" popup: a spinner with "加载中..." shown over a screen (show) or under a bar
 * (showAsDropDown) while a request runs, and dismissed when it ends. There is one for the app; showing it again
 * moves it to the new place. A show asked for before the screen's window exists waits for it.
 */
public class LoadingCloudPopupWindowView extends PopupWindow {

    /**
     * There is one shared instance, reused for every screen.
     */
    private static LoadingCloudPopupWindowView loadingView;
    private View pendingParent;

    private LoadingCloudPopupWindowView() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        // The popup is not focusable, so keys such as back keep going to the screen beneath it.
        setFocusable(false);
    }

    public static synchronized LoadingCloudPopupWindowView getLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingCloudPopupWindowView();
        }
        return loadingView;
    }

    private void buildContent(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar);
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        setContentView(box);
    }

    /**
     * While view has no window yet, remembers it and posts show to run once the view is attached,
     * unless a dismiss or a later show came in between; true when it waits.
     */
    private boolean waitsForWindow(final View view, final Runnable show) {
        if (view.getWindowToken() != null) {
            return false;
        }
        // Only the latest waiting view is honoured. A later show or a dismiss replaces or clears
        // pendingParent, and the posted check then does nothing.
        pendingParent = view;
        view.post(() -> {
            if (pendingParent == view && view.getWindowToken() != null) {
                pendingParent = null;
                show.run();
            }
        });
        return true;
    }

    /** Shows the popup in the middle of the window that holds parent. */
    public void show(final View parent) {
        if (parent == null || waitsForWindow(parent, () -> show(parent))) {
            return;
        }
        // A show that happens now replaces any show still waiting for a window.
        pendingParent = null;
        if (isShowing()) {
            // A PopupWindow that is showing ignores a new show, so it is closed first in order to
            // move. super.dismiss is used so the override's bookkeeping is skipped.
            super.dismiss();
        }
        // The content is rebuilt with the new view's context, so it never holds views made for an
        // earlier screen.
        buildContent(parent.getContext());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            // Adding the window throws when the screen's window was removed after the check; the
            // show is then dropped.
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (RuntimeException e) {
            // the window went away meanwhile
        }
    }

    /** Shows the popup under the anchor, over the width of the screen. */
    @Override
    public void showAsDropDown(final View anchor) {
        if (anchor == null || waitsForWindow(anchor, () -> showAsDropDown(anchor))) {
            return;
        }
        pendingParent = null;
        if (isShowing()) {
            super.dismiss();
        }
        buildContent(anchor.getContext());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            super.showAsDropDown(anchor);
        } catch (RuntimeException e) {
            // the window went away meanwhile
        }
    }

    /** Hides the popup shown over parent. */
    public void dismiss(View parent) {
        // parent is not used, so this hides the single popup wherever it is.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Clearing pendingParent also cancels a show that is still waiting for a window.
        pendingParent = null;
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
