/*
 * Builds all of its content in code and places it in a focusable, full-width PopupWindow: a hidden
 * row for page actions, a row of five share targets, and a cancel strip. The web screen first sets
 * the share data with setShareViewData or setMultiViewData, then calls showAtLocation. A tap on
 * any item dismisses the window before acting, so the dismiss listener restores the page alpha on
 * every path. WeChat shares go through the WeChat SDK's send request, QQ and QQ zone through
 * Tencent's SDK with shareListener, and copy link through the system clipboard. All share paths
 * read shareUrl, shareTitle and shareContent, which keep their last values until a setter replaces
 * them.
 */
package com.dralenex.teacher.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_liyunquan.bean.NewResJsContent;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * The share sheet of the web screen, at the bottom over a dimmed page: WeChat friends, WeChat moments, QQ, QQ zone
 * and copy link, for the page set with setShareViewData. A resource page (setMultiViewData) also gets the page's own
 * actions: each entry of its data is a JavaScript function of the page, the first one being the favourite toggle.
 */
public class SharePopupWindowNew implements View.OnClickListener {

    /**
     * Typed as ZXingActivity rather than Context because the page actions reach its mWebView.
     */
    private final ZXingActivity mContext;
    /** The window itself; held rather than extended, so that showAtLocation(findViewById(..)) has one match. */
    private final PopupWindow window;
    /**
     * Holds the page's own action buttons; it stays gone unless setMultiViewData receives at least
     * one entry.
     */
    private final LinearLayout actionRow;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private NewResJsContent multiData;

    /** The QQ share's answer, also handed to Tencent.onActivityResultData by the web screen. */
    public final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            DisplayToast.getInstance().display("分享成功", android.widget.Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(UiError error) {
            DisplayToast.getInstance().display("分享失败", android.widget.Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel() {
            DisplayToast.getInstance().display("分享已取消", android.widget.Toast.LENGTH_SHORT);
        }
    };

    /**
     * View ids of the share items, on which onClick switches; they only need to be distinct within
     * this content view.
     */
    private static final int ID_WECHAT = 1;
    private static final int ID_MOMENTS = 2;
    private static final int ID_QQ = 3;
    private static final int ID_QZONE = 4;
    private static final int ID_COPY = 5;
    /**
     * Has no case in onClick, since the dismiss done for every tap is its whole effect.
     */
    private static final int ID_CANCEL = 6;

    public SharePopupWindowNew(ZXingActivity context) {
        mContext = context;
        window = new PopupWindow(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setVisibility(View.GONE);
        root.addView(actionRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

        LinearLayout shareRow = new LinearLayout(context);
        shareRow.setOrientation(LinearLayout.HORIZONTAL);
        shareRow.addView(item("微信好友", ID_WECHAT), weight());
        shareRow.addView(item("朋友圈", ID_MOMENTS), weight());
        shareRow.addView(item("QQ", ID_QQ), weight());
        shareRow.addView(item("QQ空间", ID_QZONE), weight());
        shareRow.addView(item("复制链接", ID_COPY), weight());
        root.addView(shareRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));

        TextView cancel = item("取消", ID_CANCEL);
        cancel.setBackgroundColor(0xFFF2F2F2);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        window.setContentView(root);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window with a background drawable is dismissed by a back press or by a touch
        // outside it; the transparent ColorDrawable supplies that background without painting
        // anything.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Runs however the window closes (item tap, back press or outside touch) and undoes the
        // 0.7 alpha set in showAtLocation.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.backgroundAlpha(mContext, 1.0f);
            }
        });
    }

    /**
     * Converts dp to whole pixels, dropping any fraction; for example, 56 dp at density 2.75 gives
     * 154 px.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Zero width with weight 1 splits a row evenly: each of the five share items takes a fifth,
     * and each of n page actions takes 1/n.
     */
    private static LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
    }

    /**
     * The id both routes the tap in onClick and lets this single listener serve every item.
     */
    private TextView item(String text, int id) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setOnClickListener(this);
        return tv;
    }

    /** The page to share: its link, title and summary. */
    public void setShareViewData(String url, String title, String content) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareContent = content;
        // Clearing the resource data and the action row keeps a previous resource page's actions
        // from showing for a plain page.
        this.multiData = null;
        actionRow.removeAllViews();
        actionRow.setVisibility(View.GONE);
    }

    /** A resource page's menu: its share data and its own actions (JavaScript functions). */
    public void setMultiViewData(NewResJsContent content) {
        // A null content, or one without share, leaves the previous link, title and summary in
        // place, but the action row is still rebuilt.
        HuoDongWebContent.ShareBean share = content == null ? null : content.getShare();
        if (share != null) {
            this.shareUrl = share.getUrl();
            this.shareTitle = share.getTitle();
            this.shareContent = share.getContent();
        }
        this.multiData = content;
        actionRow.removeAllViews();
        // Entry 0 is labelled by isfavor instead of its own name (1 picks the first label, any
        // other value the second); every other entry shows its function name. For example, data
        // ["toggleFav", "download"] gives two buttons, each calling its own function.
        if (content != null && content.getData() != null && !content.getData().isEmpty()) {
            for (int i = 0; i < content.getData().size(); i++) {
                // Final so that each click listener keeps its own entry.
                final String function = content.getData().get(i);
                String label = i == 0 ? (content.getIsfavor() == 1 ? "取消收藏" : "收藏") : function;
                TextView action = new TextView(mContext);
                action.setText(label);
                action.setGravity(Gravity.CENTER);
                action.setTextColor(0xFF333333);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the call; the URL becomes, for example,
                        // javascript:download(), which runs that page function with no arguments.
                        dismiss();
                        if (mContext.mWebView != null && !TextUtils.isEmpty(function)) {
                            mContext.mWebView.loadUrl("javascript:" + function + "()");
                        }
                    }
                });
                actionRow.addView(action, weight());
            }
            actionRow.setVisibility(View.VISIBLE);
        } else {
            actionRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the window whichever item was tapped, cancel included, before
        // any share app opens.
        dismiss();
        switch (v.getId()) {
            case ID_WECHAT:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case ID_MOMENTS:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case ID_QQ:
                // A new Tencent instance is created on each tap, and both QQ targets use the same
                // bundle from qqParams.
                Tencent.createInstance(Constants.QQ_APPID_SHARE, mContext).shareToQQ(mContext, qqParams(), shareListener);
                break;
            case ID_QZONE:
                Tencent.createInstance(Constants.QQ_APPID_SHARE, mContext).shareToQzone(mContext, qqParams(), shareListener);
                break;
            case ID_COPY:
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Nothing is copied and no toast shows while shareUrl is still null, that is,
                // before any page data has been set.
                if (cm != null && shareUrl != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("url", shareUrl));
                    DisplayToast.getInstance().display("链接已复制", android.widget.Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The same bundle serves QQ and QQ zone; the image is Constants.ic_luncher_oss for every page.
     */
    private Bundle qqParams() {
        Bundle params = new Bundle();
        params.putString("targetUrl", shareUrl);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        params.putString("imageUrl", Constants.ic_luncher_oss);
        return params;
    }

    /**
     * scene selects friends (WXSceneSession) or moments (WXSceneTimeline); without the WeChat app
     * installed, it only shows a toast.
     */
    private void shareToWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, Constants.WECHAT_APPID_SHARE, true);
        if (!api.isWXAppInstalled()) {
            DisplayToast.getInstance().display("您还没有安装微信", android.widget.Toast.LENGTH_SHORT);
            return;
        }
        // The app id is registered on each share before sending; sendReq's boolean result is only
        // logged.
        api.registerApp(Constants.WECHAT_APPID_SHARE);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = shareTitle;
        msg.description = shareContent;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is made distinct per request by the current time in milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        boolean sent = api.sendReq(req);
        LogUtil.i("share to WeChat scene " + scene + ": " + sent);
    }

    /** Shows the sheet over parent's window and dims the page behind it. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The alpha of 0.7 set here is restored only by the dismiss listener.
        window.showAtLocation(parent, gravity, x, y);
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    public void dismiss() {
        window.dismiss();
    }
}
