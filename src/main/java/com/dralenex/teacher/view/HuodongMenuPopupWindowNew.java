/*
 * A drop-down menu with three buttons, each calling a JavaScript function in the web view of the
 * ZXingActivity that owns it. The function names come from the content's data list at indexes 0, 1
 * and 2. The favourite button uses evaluateJavascript and sets its label from the returned value.
 * Each show overload dims the activity to 0.7 alpha, and dismissal restores it to 1.0.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongWebContent;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;

public class HuodongMenuPopupWindowNew extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "SharePopupWindow";

    public ZXingActivity mContext;
    private HuoDongWebContent huoDongWebContent;

    /**
     * Kept as a field because the JavaScript callback changes its label after the menu has closed.
     */
    private final Button btn_soucang_zp;

    public HuodongMenuPopupWindowNew(ZXingActivity context, HuoDongWebContent huoDongWebContent) {
        super(context);
        this.mContext = context;
        this.huoDongWebContent = huoDongWebContent;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = mLayoutInflater.inflate(R.layout.popview_new_huodong, null);
        Button btn_zuoping_ms = (Button) root.findViewById(R.id.btn_zuoping_ms);
        Button btn_zuozhe_jy = (Button) root.findViewById(R.id.btn_zuozhe_jy);
        btn_soucang_zp = (Button) root.findViewById(R.id.btn_soucang_zp);
        if (btn_soucang_zp != null && huoDongWebContent != null) {
            // Initial label: getIsfavor() of 1 means already favourited, so the button offers to
            // remove it.
            if (huoDongWebContent.getIsfavor() == 1) {
                btn_soucang_zp.setText("取消收藏");
            } else {
                btn_soucang_zp.setText("收藏作品");
            }
            // The favourite button is hidden when the activity's newRole is "5".
            if ("5".equals(mContext.newRole)) {
                btn_soucang_zp.setVisibility(View.GONE);
            }
        }
        //注册点击事件
        btn_zuoping_ms.setOnClickListener(this);
        btn_zuozhe_jy.setOnClickListener(this);
        btn_soucang_zp.setOnClickListener(this);


        //设置选项
        this.setContentView(root);
        // Fixed width of 130 dp; height follows the content.
        this.setWidth(Tools.dpToPx(130, context.getResources()));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied by the show overrides, however the menu was
                // closed.
                Tools.backgroundAlpha(mContext, 1.0f);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The menu closes before anything else, so it closes even when there is no content.
        dismiss();
        if (huoDongWebContent == null) return;
        switch (view.getId()) {
            case R.id.btn_zuoping_ms: {//作品描述
                //调用.js方法
                String javascriptMethod = "javascript:" + huoDongWebContent.getData().get(0) + "()";
                mContext.mWebView.loadUrl(javascriptMethod);
            }
            break;
            case R.id.btn_zuozhe_jy: {//作者寄语
                //调用.js方法
                String javascriptMethod = "javascript:" + huoDongWebContent.getData().get(1) + "()";
                mContext.mWebView.loadUrl(javascriptMethod);
            }
            break;
            case R.id.btn_soucang_zp: {//收藏作品
                //调用.js方法
                String javascriptMethod = "javascript:" + huoDongWebContent.getData().get(2) + "()";
                // Below KitKat the favourite button only closes the menu.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mContext.mWebView.evaluateJavascript(javascriptMethod, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtils.e("=====收藏作品 js返回值:" + s);
                            if (btn_soucang_zp != null) {
                                // evaluateJavascript returns the result as JSON text, so only a
                                // numeric 1 matches "1"; any other result, including null, is
                                // shown as removed.
                                if ("1".equals(s)) {
                                    ToastUtil.shortShow("收藏成功");
                                    btn_soucang_zp.setText("取消收藏");
                                } else {
                                    ToastUtil.shortShow("取消收藏");
                                    btn_soucang_zp.setText("收藏作品");
                                }
                            }
                        }
                    });
                }
            }
            break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming happens after the window is shown; every show overload below does the same.
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        Tools.backgroundAlpha(mContext, 0.7f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        Tools.backgroundAlpha(mContext, 0.7f);
    }
}
