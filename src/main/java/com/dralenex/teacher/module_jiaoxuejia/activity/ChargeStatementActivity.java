package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;

/**
 * The service fee statement of a paid resource bundle ("resId", "orderType"), opened from the H5
 * page; its button orders the bundle on ConfirmOrderActivity (which goes on to the payment).
 */
public class ChargeStatementActivity extends BaseActivity {

    private String resId;
    private String orderType;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_charge_statement);
    }

    @Override
    public void initData() {
        setTitleText("服务费说明");
        // Both extras are null when the opener leaves them out, and they are passed on unchecked.
        resId = getIntent().getStringExtra("resId");
        orderType = getIntent().getStringExtra("orderType");
        findViewById(R.id.btn_buy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_buy) {
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            // ConfirmOrderActivity gets the bundle under these keys, and "type" is always "jbRes"
            // from this screen.
            bundle.putString("id", resId);
            bundle.putString("type", "jbRes");
            bundle.putString("orderType", orderType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
