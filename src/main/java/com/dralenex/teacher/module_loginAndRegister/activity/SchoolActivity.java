/*
 * Lets the user pick a school by drilling down province, city, district and school, with each
 * level fetched through LoginAction as a HashMap of id to name. All four levels share one
 * ListView, and each show method swaps in its own adapter and item listener. Picking an item
 * clears every deeper level, finds its id by a reverse lookup in the map, requests the next level
 * and checks the next radio button. When that response arrives, the list switches to the new
 * level. The radio-button texts double as "not chosen yet" markers that onClick checks before
 * letting the user jump ahead. The confirm button returns the chosen school's name and id to the
 * caller with RESULT_OK.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.School;
import com.dralenex.teacher.module_loginAndRegister.callback.HashMapCallback;
import com.dralenex.teacher.protocol.LoginAction;
import com.dralenex.teacher.utils.ShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * 选择学校
 */
public class SchoolActivity extends BaseActivity {
    private static final String TAG = "SchoolActivity";
    @BindView(R.id.rg_radioGroup)
    RadioGroup rg_radioGroup;
    @BindView(R.id.rb_province)
    RadioButton rb_province;//选择省份
    @BindView(R.id.rb_city)
    RadioButton rb_city;//选择城市
    @BindView(R.id.rb_district)
    RadioButton rb_district;//选择区县

    @BindView(R.id.rb_school)
    RadioButton rb_school;//选择学校
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_select_school)
    TextView tv_select_school;//已经选择的学校


    /**
     * Each map holds the latest response for one level. Keys are cast to int by getKeyByValue, and
     * the values are the display names.
     */
    private HashMap provinceMap;
    private HashMap cityMap;

    private HashMap districtMap;

    private HashMap shoolMap;
    /**
     * Each list is built from its map's values(), so its order follows the HashMap's iteration
     * order. A ListView position indexes into this list, not into the map.
     */
    private ArrayList<String> proviceList;
    private ArrayList<String> cityList;

    private ArrayList<String> districtList;

    private ArrayList<String> shoolList;
    /**
     * The ids come from getKeyByValue. The clear methods reset them to -1, which is also the
     * result when a name is not found.
     */
    private int province_id;
    private int city_id;
    private int district_id;

    /**
     * Starts at -1. It only gets a real id after a school item is clicked, and that click is also
     * what lets the confirm button pass.
     */
    private int school_id=-1;
    private String school_name;

    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> districtAdapter;
    private ArrayAdapter<String> schoolAdapter;

    private ArrayList<School.ResultBean> list;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_school);
    }

    @Override
    public void initData() {
        setTitleText("选择学校");

        // Only provinces load at start. Each deeper level is fetched when an item of the level
        // above is picked.
        getProvince();

    }

    private void getProvince() {
        LoginAction.getProvince(new HashMapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(HashMap response, int id) {
                // A null response is ignored, so the previous list and adapter stay in place.
                if (null == response) {
                    return;
                }
                provinceMap = response;
                proviceList = new ArrayList<>(provinceMap.values());
                provinceAdapter = new ArrayAdapter<String>(SchoolActivity.this, android.R.layout.simple_list_item_1, proviceList);
                // Switches the shared list to provinces as soon as the data arrives.
                showProvince();
            }

        });

    }

    //获取市
    private void getCity(int id) {
        LoginAction.getCity(id, new HashMapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(HashMap response, int id) {
                if (null == response) {
                    return;
                }
                cityMap = response;
                cityList = new ArrayList<>(cityMap.values());
                cityAdapter = new ArrayAdapter<String>(SchoolActivity.this, android.R.layout.simple_list_item_1, cityList);
                // This runs after the province click has already checked the city tab. Until now,
                // the list kept showing provinces.
                showCity();
            }
        });

    }


    //获取区县
    private void getDistrict(int id) {
        LoginAction.getDistrict(id, new HashMapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(HashMap response, int id) {
                if (null == response) {
                    return;
                }
                districtMap = response;
                districtList = new ArrayList<>(districtMap.values());
                districtAdapter = new ArrayAdapter<String>(SchoolActivity.this, android.R.layout.simple_list_item_1, districtList);
                // Replaces the old province or city list with districts once the request for the
                // picked city returns.
                showDistrict();

            }
        });

    }


    //获取学校
    private void getSchool(int id) {
        LoginAction.getSchool(id, new HashMapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(HashMap response, int id) {
                if (null == response) {
                    return;
                }
                shoolMap = response;
                shoolList = new ArrayList<>(shoolMap.values());
                schoolAdapter = new ArrayAdapter<String>(SchoolActivity.this, android.R.layout.simple_list_item_1, shoolList);
                // Shows the schools of the picked district. Picking one ends the chain without
                // another request.
                showSchool();
            }
        });

    }


    @Override
    @OnClick({R.id.btn_selected_school, R.id.rb_province, R.id.rb_city, R.id.rb_district, R.id.rb_school})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_province:
                showProvince();
                break;
            case R.id.rb_city:
                // The guard compares the button text with its placeholder. If the text still reads
                // as the placeholder, no province has been chosen, so the user is sent back to the
                // province list.
                if ("请选择省市".equals(rb_province.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择省市");
                    showProvince();
                } else {
                    showCity();
                }
                break;
            case R.id.rb_district:
                if ("请选择省市".equals(rb_province.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择省市");
                    showProvince();
                } else if ("请选择市区".equals(rb_city.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择市区");
                    showCity();
                } else {
                    showDistrict();
                }
                break;
            case R.id.rb_school:
                if ("请选择省市".equals(rb_province.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择省市");
                    showProvince();
                } else if ("请选择市区".equals(rb_city.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择市区");
                    showCity();
                } else if ("请选择区县".equals(rb_district.getText())) {
                    ShowDialog.showConfirmDialog(this, "提示", "请您先选择区县");
                    showDistrict();
                } else {
                    showSchool();
                }
                break;
            case R.id.btn_selected_school:
                // This text is only non-empty after a school item has been clicked.
                // clearSchoolData empties it again whenever a higher level changes.
                if (TextUtils.isEmpty(tv_select_school.getText())) {
                    Toast.makeText(this, "请选择学校", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The name is passed as the button's CharSequence, and the id is passed as a
                    // String, for example "37".
                    intent.putExtra("school", rb_school.getText());
                    intent.putExtra("school_id", String.valueOf(school_id));
                    this.setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }

    /**
     * Scans the entries in order and returns the key of the first one whose value equals the name,
     * or -1 if none match. For example, {11:"A", 12:"B"} with "B" gives 12. If two entries share a
     * name, whichever comes first in iteration order wins. Each key must be an Integer to survive
     * the cast.
     */
    public int getKeyByValue(HashMap hm, String value) {
        for (Object o : hm.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (value.equals(entry.getValue())) {
                return (int) entry.getKey();
            }
        }
        return -1;
    }

    private void showProvince() {
        // RadioGroup.check does not fire the buttons' click listeners, so this does not call back
        // into onClick.
        rg_radioGroup.check(R.id.rb_province);
        //点击省级地址
        lv_list.setAdapter(provinceAdapter);
        // The listener is replaced on every switch, so a click is always read against the level
        // that is currently shown.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String province = proviceList.get(position);
                rb_province.setText(province);
                // Clearing before the lookup and fetch means stale city, district and school
                // choices never outlive a new province.
                clearCity();
                province_id = getKeyByValue(provinceMap, province);

                getCity(province_id);
                // The city tab is checked right away, but the list keeps its province rows until
                // getCity's response calls showCity.
                rg_radioGroup.check(R.id.rb_city);
            }
        });
    }

    private void showCity() {
        rg_radioGroup.check(R.id.rb_city);
        //点击市级地址
        lv_list.setAdapter(cityAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = cityList.get(position);
                rb_city.setText(city);
                // Resets the district and school choices, since they belonged to the previously
                // selected city.
                clearDistritData();
                city_id = getKeyByValue(cityMap, city);

                getDistrict(city_id);
                rg_radioGroup.check(R.id.rb_district);
            }
        });
    }

    private void showDistrict() {
        //点击区县地址
        rg_radioGroup.check(R.id.rb_district);

        // After a clear, this adapter is null, so the list shows no rows until new data arrives.
        lv_list.setAdapter(districtAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String district = districtList.get(position);
                rb_district.setText(district);
                // Only the school level is reset here, because the province and city choices
                // remain valid.
                clearSchoolData();
                district_id = getKeyByValue(districtMap, district);
                getSchool(district_id);
                rg_radioGroup.check(R.id.rb_school);
            }
        });
    }

    private void showSchool() {
        rg_radioGroup.check(R.id.rb_school);
        //点击学校
        lv_list.setAdapter(schoolAdapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the last level. It records the name and id and fills the confirmation
                // text that the confirm button checks.
                school_name = shoolList.get(position);
                rb_school.setText(school_name);
                tv_select_school.setText("*您所选择的学校是"+school_name);
                school_id = getKeyByValue(shoolMap, school_name);
            }
        });
    }


    /**
     * Clearing cascades: clearCity calls clearDistritData, which calls clearSchoolData, so
     * resetting one level resets every level below it.
     */
    private void clearCity() {
        city_id = -1;
        cityMap = null;
        cityList = null;
        cityAdapter = null;
        rb_city.setText("请选择市区");
        clearDistritData();
    }

    private void clearDistritData() {
        district_id = -1;
        districtMap = null;
        districtList = null;
        districtAdapter = null;
        rb_district.setText("请选择区县");
        clearSchoolData();
    }

    /**
     * Unlike the other levels, the school map, list and adapter are kept here. They are replaced
     * on the next getSchool response.
     */
    private void clearSchoolData() {
        school_id = -1;
        school_name = null;
        rb_school.setText("请选择学校");
        tv_select_school.setText("");
    }
}
