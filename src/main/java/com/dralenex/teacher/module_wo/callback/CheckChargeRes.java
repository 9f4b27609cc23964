/*
 * Opens a resource's details page. checkPermission forwards straight to goDetailsPage, which
 * starts ZXingActivity with the URL plus an order-type parameter. The constructor reads the user
 * id and role from the "user_data" shared preferences.
 */
package com.dralenex.teacher.module_wo.callback;

import android.content.Context;
import android.content.Intent;

import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Tools;

/**
 * 检测是否付费后观看
 */
public class CheckChargeRes {
    private  String userId;
    private  String newRole;
    private Context context;
    public CheckChargeRes(Context context){
        this.context=context;
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        newRole=Tools.getValueInSharedPreference(context, "user_data", "newrole");
    }


    public  void checkPermission(String detailsUrl,String tradeSn) {
        goDetailsPage(detailsUrl);
    }
    public void goDetailsPage(String detailsUrl){
            Intent intent = new Intent(context, ZXingActivity.class);
            // The suffix begins with "&", so detailsUrl should already carry a query string, e.g.
            // "...?id=5" becomes "...?id=5&orderType=resourceBundle".
            intent.putExtra("url", detailsUrl+"&orderType=resourceBundle");
            context.startActivity(intent);
    }

}
