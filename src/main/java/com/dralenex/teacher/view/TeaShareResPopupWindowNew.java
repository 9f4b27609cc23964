/*
 * Builds a 130dp-wide popup with three buttons whose actions come from a HuoDongWebContent. Two
 * buttons run JavaScript functions named in its data list inside the ZXingActivity's WebView, and
 * the third opens the activity's share popup with the content's url, title and text. When the type
 * is 4, the share button and its divider are hidden and the middle button gets a different
 * background. Every show override passes 0.7 to Tools.backgroundAlpha for the activity, and the
 * dismiss listener passes 1.0 back, so each show is undone by a dismiss.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Tools;

/**
 * Description PopupWindow实现蒙版
 */

public class TeaShareResPopupWindowNew extends PopupWindow implements View.OnClickListener {
    // 打印用的标记
    private final static String TAG = "SharePopupWindow";
    //Share
    private HuoDongWebContent huoDongWebContent;
    public ZXingActivity mContext;

    public TeaShareResPopupWindowNew(ZXingActivity context, HuoDongWebContent huoDongWebContent) {
        super(context);
        mContext = context;
        this.huoDongWebContent = huoDongWebContent;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //create a new layout
        View layout = inflater.inflate(R.layout.popview_new_res, null);

        Button btn_my_class = (Button) layout.findViewById(R.id.btn_create_class);
        Button btn_add_class = (Button) layout.findViewById(R.id.btn_join_class);
        Button btn_new_class = (Button) layout.findViewById(R.id.btn_receive_class);
        View view_line = layout.findViewById(R.id.v_line);

        btn_my_class.setOnClickListener(this);
        btn_add_class.setOnClickListener(this);
        btn_new_class.setOnClickListener(this);

        // Type 4 hides the share button and its divider with INVISIBLE rather than GONE, so they
        // still take their space in the layout; otherwise both are shown and the middle button
        // uses the plain green color.
        if (4 == huoDongWebContent.getType()) {
            btn_new_class.setVisibility(View.INVISIBLE);
            view_line.setVisibility(View.INVISIBLE);
            btn_add_class.setBackgroundResource(R.drawable.bg_bottom_half_green_shape);
        } else {
            btn_new_class.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            btn_add_class.setBackgroundResource(R.color.green);
        }
        //设置contentView
        setContentView(layout);

        setWidth(Tools.dpToPx(130, context.getResources()));//设置宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高度

        setFocusable(true);//设置PopupWindow可获得焦点

        // The popup is given a non-null, fully transparent background of colour 0; together with
        // the focusable flag, this is what the comment here ties to the popup responding to
        // clicks.
        setBackgroundDrawable(new ColorDrawable(0));//设置可是否响应点击事件

        //设置背景阴影透明度
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.backgroundAlpha(mContext, 1.0f);
            }
        });

    }

    //重写OnClick
    public void onClick(View v) {
        // Dismissing first fires the listener, so the 1.0 alpha is restored before any share popup
        // is shown, and the popup closes even when there is no content.
        this.dismiss();//一点击按钮之后,立刻关闭标签popWindow
        if (huoDongWebContent == null)
            return;
        String script = "";
        switch (v.getId()) {
            case R.id.btn_create_class:
                // Builds a call such as javascript:name() from the first data entry; the second
                // button reads index 1, so the data list needs at least two entries or get throws.
                script = "javascript:" + huoDongWebContent.getData().get(0) + "()";
                mContext.mWebView.loadUrl(script);
                break;
            case R.id.btn_join_class:
                script = "javascript:" + huoDongWebContent.getData().get(1) + "()";
                mContext.mWebView.loadUrl(script);
                break;
            case R.id.btn_receive_class:
                HuoDongWebContent.ShareBean shareBean = huoDongWebContent.getShare();
                // The share popup is created on first use and kept on the activity, so later taps
                // reuse it and only refresh its url, title and content before showing it at the
                // bottom of the webview_contenter view.
                if (null == mContext.sharePopupWindowNew) {
                    mContext.sharePopupWindowNew = new SharePopupWindowNew(mContext);
                }
                mContext.sharePopupWindowNew.setShareViewData(shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent());
                mContext.sharePopupWindowNew.showAtLocation(mContext.findViewById(R.id.webview_contenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    // 重写showAtLocation
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming runs after the window is shown, and each show variant repeats this step so every
        // way of opening the popup dims the background the same way.
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    // 重写showAsDropDown
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    // 重写showAsDropDown
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    // 重写showAsDropDown
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        Tools.backgroundAlpha(mContext, 0.7f);
    }


}
