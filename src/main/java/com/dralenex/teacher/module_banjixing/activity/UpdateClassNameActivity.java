/*
 * Lets a teacher rename a class. The class id and current name arrive as intent extras, and the
 * name is placed in an editable field. Pressing save sends the new name to the server through
 * JiaoShiXingProtocol, and Gson parses the reply into ResponseData. A status of 200 with the
 * message "success" shows a dialog that cannot be cancelled; its button returns the edited name to
 * the caller with RESULT_OK and closes the screen. Any other status shows the server's message in
 * a dialog and keeps the screen open for another try.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.EditTextFilters.EmojiFilter;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 编辑班级名称
 */
public class UpdateClassNameActivity extends BaseActivity {
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.et_class)
    EditText et_class;

    /**
     * Holds the dialog builder while a result dialog is showing; each dialog button handler sets
     * it back to null.
     */
    private AlertDialog.Builder mAlert;

    private String classId;
    private String className;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_update_class_name);
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");
        // A missing className extra leaves the field empty, because the text is only filled in
        // when a value is present.
        className = getIntent().getStringExtra("className");
        initTitle();

        // setFilters replaces every filter the field already had, including any length limit
        // declared in the layout.
        et_class.setFilters(new InputFilter[]{new EmojiFilter()});

        if (className != null) {
            et_class.setText(className);
            // Moves the cursor to the end of the prefilled name, so typing adds to it instead of
            // landing at the start.
            et_class.setSelection(et_class.getText().length());
        }
    }

    @OnClick(R.id.btn_save)
    @Override
    public void onClick(View v) {
        // Returns early, before any validation or request, whenever Tools.isFastDoubleClick
        // reports a repeated tap.
        if (Tools.isFastDoubleClick())
            return;
        // Only zero-length text is rejected; a name made only of spaces passes this check and is
        // sent.
        if (et_class.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入班级名称", Toast.LENGTH_SHORT).show();
            return;
        }
        JiaoShiXingProtocol.updateClassName(classId, et_class.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(UpdateClassNameActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                // Only the status and message of the parsed ResponseData are read below.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                int createStatus = responseData.status;
                if (createStatus == 200) {
                    String message = responseData.message;
                    // Under status 200 the dialog appears only when the message equals "success";
                    // with any other message the screen stays as it is.
                    if ("success".equals(message)) {
                        mAlert = new AlertDialog.Builder(UpdateClassNameActivity.this);
                        mAlert.setTitle("提示");
                        mAlert.setMessage("更新成功!");
                        // The dialog cannot be cancelled, so it closes only through its button,
                        // which is the single path that sets the result and finishes.
                        mAlert.setCancelable(false);
                        mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mAlert = null;
                                Intent intent = new Intent();
                                // The returned name is read from the field again when the button
                                // is pressed, not captured when the request was sent.
                                intent.putExtra("className", et_class.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        mAlert.show();
                    }
                } else {
                    // Any status other than 200 shows the server's message as sent and leaves the
                    // activity open, so the user can edit and save again.
                    mAlert = new AlertDialog.Builder(UpdateClassNameActivity.this);
                    mAlert.setTitle("提示");
                    String message = responseData.message;
                    mAlert.setMessage(message);
                    mAlert.setCancelable(false);
                    mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mAlert = null;
                        }
                    });
                    mAlert.show();
                }
            }
        });
    }

    private void initTitle() {
        setTitleText("编辑班级名称");
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);

        //按屏幕宽度设置ImageView的高度
        int width = Tools.getWidth(this);
        // Keeps the header image at a width-to-height ratio of 3.64. On a 1080-pixel-wide screen,
        // 1080 / 3.64 is about 296.7, which the cast truncates to a height of 296.
        double v = width / 3.64;
        ViewGroup.LayoutParams layoutParams = imageView5.getLayoutParams();
        layoutParams.height = (int) v;
        imageView5.setLayoutParams(layoutParams);

    }
}
