package com.dralenex.teacher.module_loginAndRegister.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.fragment.BanjixingFra;
import com.dralenex.teacher.fragment.LiyunFra;
import com.dralenex.teacher.fragment.WoFra;
import com.dralenex.teacher.receiver.Push;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页: hosts the three tabs (班级 BanjixingFra, 资讯 LiyunFra, 我的 WoFra) under a bottom RadioGroup, and tells
 * them what the user may open: whether the account is a visitor, whether it is a VIP, and the ids of the modules it
 * is granted. These start from what the login stored ("isvisitor", Tools.KEY_AVAILABLE_MODULE in "user_data") and
 * are refreshed from the backend's account authority list (Constants.REQUEST_GET_VIP_INFO), which answers
 * {"status":200,"data":{"is_vip":1,"available_module":[13,14,15...]}}.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG_BANJIXING = "banjixing";
    private static final String TAG_LIYUN = "liyun";
    private static final String TAG_WO = "wo";

    private RadioGroup rgMain;
    private Fragment currentFragment;

    private boolean isVip;
    private boolean isVisitor;
    private List<Integer> availableModule = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);

        // Stored values first, so the tabs have something to read before the request answers; a
        // successful answer replaces them.
        readStoredAuthority();
        requestAuthority();

        // Set before check(), so checking the first tab fires it and shows that tab's fragment.
        rgMain.setOnCheckedChangeListener(this);
        // The first tab is the class tab; a recreated activity keeps the tab its radio button remembers.
        int checked = rgMain.getCheckedRadioButtonId();
        // -1 is RadioGroup's "nothing checked". A restored group already holds its id, and check()
        // on that same id fires no listener, so the fragment is shown directly.
        if (checked == -1) {
            rgMain.check(R.id.rb_banjixing);
        } else {
            onCheckedChanged(rgMain, checked);
        }
        // A push opened before the login (kept by PushActivity or Push) opens now, once.
        if (JBYApplication.jpush) {
            // Cleared before the jump, so a later MainActivity doesn't open the same push again.
            JBYApplication.jpush = false;
            Push.pushJumpActivity(JBYApplication.jpush_message, this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_banjixing) {
            showFragment(TAG_BANJIXING);
        } else if (checkedId == R.id.rb_liyun) {
            showFragment(TAG_LIYUN);
        } else if (checkedId == R.id.rb_wo) {
            showFragment(TAG_WO);
        }
    }

    /**
     * Each tab's fragment is made once and then hidden and shown, so a tab keeps its state between switches.
     */
    private void showFragment(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (currentFragment != null && currentFragment != fragment) {
            ft.hide(currentFragment);
        }
        // findFragmentByTag also finds fragments the manager restored, so a recreated activity
        // doesn't add a second copy.
        if (fragment == null) {
            fragment = createFragment(tag);
            ft.add(R.id.fl_main_content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // Lets a switch after onSaveInstanceState go through; that switch can be lost if the
        // activity is then restored.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    private Fragment createFragment(String tag) {
        switch (tag) {
            case TAG_LIYUN:
                return new LiyunFra();
            case TAG_WO:
                return new WoFra();
            // Any other tag falls back to the class tab.
            default:
                return new BanjixingFra();
        }
    }

    /** What the login saved: the visitor flag and the granted module ids ("13,14,15"). */
    private void readStoredAuthority() {
        isVisitor = Tools.getBooleanValueInSharedPreference(this, Constants.SP_NAME, Constants.IS_VISITOR);
        availableModule = parseModules(Tools.getValueInSharedPreference(this, Constants.SP_NAME, Tools.KEY_AVAILABLE_MODULE));
    }

    private static List<Integer> parseModules(String stored) {
        List<Integer> list = new ArrayList<>();
        // Nothing stored gives an empty list.
        if (TextUtils.isEmpty(stored)) {
            return list;
        }
        // "13, 14,x" gives [13, 14]: spaces are trimmed, and an entry that isn't a number is
        // logged and skipped.
        for (String s : stored.split(",")) {
            try {
                list.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                LogUtils.e("module id: " + s);
            }
        }
        return list;
    }

    /**
     * Asks the backend which modules the account is granted and whether it is a VIP; the answer replaces the stored
     * module list. A failed request keeps what the login stored.
     */
    private void requestAuthority() {
        String userId = Tools.getValueInSharedPreference(this, Constants.SP_NAME, Constants.USERID);
        String role = Tools.getValueInSharedPreference(this, Constants.SP_NAME, Constants.NEW_ROLE);
        OkHttpUtils.post()
                .url(Constants.REQUEST_GET_VIP_INFO)
                .addParams("user_id", userId)
                .addParams("role", role)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isVip stays false: it is never read from storage, only set from a
                        // successful answer.
                        LogUtils.e("VIP信息获取失败: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject root = new JSONObject(response);
                            // A non-200 status or a missing data object changes nothing.
                            if (root.optInt("status") != 200) {
                                return;
                            }
                            JSONObject data = root.optJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            // An is_vip other than 1, or none, means not a VIP.
                            isVip = data.optInt("is_vip", 0) == 1;
                            JSONArray modules = data.optJSONArray(Tools.KEY_AVAILABLE_MODULE);
                            // An answer without the list keeps the stored one; an empty list
                            // grants nothing and is stored as an empty string.
                            if (modules != null) {
                                List<Integer> list = new ArrayList<>();
                                StringBuilder stored = new StringBuilder();
                                for (int i = 0; i < modules.length(); i++) {
                                    // optInt gives 0 for an entry that isn't a number, so such an
                                    // entry is kept as module 0. [13,14,15] is stored as
                                    // "13,14,15", the form parseModules reads back.
                                    list.add(modules.optInt(i));
                                    if (i > 0) {
                                        stored.append(',');
                                    }
                                    stored.append(modules.optInt(i));
                                }
                                // A new list replaces the old one instead of changing it, so a
                                // list a tab read earlier keeps its old contents.
                                availableModule = list;
                                Tools.setValueInSharedPreference(MainActivity.this, Constants.SP_NAME,
                                        Tools.KEY_AVAILABLE_MODULE, stored.toString());
                            }
                        } catch (Exception e) {
                            // A reply that isn't JSON is logged and ignored, like a failed
                            // request.
                            LogUtils.e("VIP信息解析失败: " + e.getMessage());
                        }
                    }
                });
    }

    /** 是否vip */
    public boolean getIsVip() {
        return isVip;
    }

    /** 是否游客 */
    public boolean getIsVisitor() {
        return isVisitor;
    }

    /** The ids of the modules the account may open. */
    public List<Integer> getAvailableModule() {
        // Returns the field itself, not a copy; it is replaced when the backend answers, so read
        // it again rather than keep it.
        return availableModule;
    }
}
