/*
 * A keyword search screen shared by several entry screens. The "from" extra picks the hint text,
 * the SharedPreferences key for search history, whether a grid of recommended categories is
 * fetched, and which result screen a search opens. History is kept as one string in which each
 * term is followed by "#". It is read once at start, split into historyList, reversed so the
 * newest term comes first, and shown in a flow-layout list. Searching or tapping a category
 * appends the current text to the stored string through saveInSp. New terms reach historyList only
 * in onRestart, when the user comes back from a result screen. The history adapter wraps
 * historyList itself, so changing that list and calling notifyDataSetChanged refreshes the chips.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardSearchResultActivity;
import com.dralenex.teacher.module_liyunquan.activity.BianJiaoSearchResultActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResCategory;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomGridLayoutManager;
import com.dralenex.teacher.view.FlowLayoutManager;
import com.dralenex.teacher.view.SpacesItemDecoration2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：新的搜索界面<br>
 */
public class KeyWordSearchActivity extends BaseActivity {


    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.btn_clear_all)
    ImageButton btn_clear_all;
    @BindView(R.id.ib_clear)
    ImageButton ib_clear;
    @BindView(R.id.ll_bianjiao)
    LinearLayout ll_bianjiao;

    /**
     * 历史纪录集合
     */
    private List<String> historyList=new ArrayList<>();
    /**
     * Raw stored history string, kept in step with SharedPreferences: saveInSp appends to it, and
     * clear-all resets it to "".
     */
    private String history;
    /**
     * Built in setRecyclerViewData2 around historyList. It is null-checked in onRestart.
     */
    private CommonAdapter<String> recordAdapter;
    /**
     * Preference key chosen from "from" in getDataFromIntent. It must be set before history is
     * read or written.
     */
    private String whichSearchHistory;
    /**
     * Name of the opening screen, taken from the intent. It is compared with string literals here
     * and in the adapters and jump methods.
     */
    private String from;
    /**
     * Request code for the blackboard result screen, matched in onActivityResult.
     */
    private int RequestBlackBoard=888;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_key_word_search);
    }

    @Override
    public void initData() {
        hideTitle();
        setContentLayoutBg(getResources().getColor(R.color.res_bg_gray));
        // The intent is read before the watcher below is attached, so pre-filling the keyword does
        // not pass through the watcher. getDataFromIntent sets the clear button's visibility
        // itself.
        getDataFromIntent(getIntent());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, not the text length. Any
                // insertion shows the clear button, and a change that only deletes hides it.
                if(count!=0){
                    ib_clear.setVisibility(View.VISIBLE);
                }else{
                    ib_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * FUNCTION 设置数据
     */
    private void getDataFromIntent(Intent intent) {
        from = intent.getStringExtra("from");
        String keyword = intent.getStringExtra("keyword");

        // The keyword extra is optional. When present, it fills the box and the cursor goes to its
        // end.
        if(keyword!=null){
            LogUtils.e("KeyWordSearchActivity  接收的keyword;"+keyword);
            et_search.setText(keyword);
            et_search.setSelection(keyword.length());
            if(keyword.length()!=0){
                ib_clear.setVisibility(View.VISIBLE);
            }else{
                ib_clear.setVisibility(View.INVISIBLE);
            }
        }
        /**
         * 区分 不同 页面的 搜索标签
         */
        if ("blackBoard".equals(from)) {
            et_search.setHint("搜索标题关键字");
            whichSearchHistory = "search_history_blackboard";
        } else if("zixun".equals(from)){
            et_search.setHint("请输入名称");
            whichSearchHistory = "search_history_zixun";
            loadData(Constants.getColumnListZixun);
        }else if("TesRes".equals(from)){
            et_search.setHint("请输入资源名称");
            whichSearchHistory = "search_history_tea";
        }else if("BiaoJiaoHomePage".equals(from)){
            et_search.setHint("");
            whichSearchHistory = "search_history_bianjiao";
            ll_bianjiao.setVisibility(View.VISIBLE);

        }else {
            // Taken when "from" is null or matches none of the names above.
            whichSearchHistory = "search_history_res";
            loadData(Constants.getColumnList);
        }

        /**
         * 2.获取历史纪录
         */

        history = Tools.getValueInSharedPreference(this, "user_data",
                whichSearchHistory);
        // Example: stored "math#art#" splits into ["math","art"], and empty items are skipped.
        // Reversing gives ["art","math"], newest first, because saveInSp appends at the end.
        if (!TextUtils.isEmpty(history)) {
            LogUtils.e("KeyWordSearchActivity  history;"+history);
            String[] array = history.split("#");
            for (String item : array) {
                if (!TextUtils.isEmpty(item)) {
                    historyList.add(item);
                }
            }
            Collections.reverse(historyList); // 倒序排列
        }
        // Only the empty case is handled here. onRestart makes the label and button visible again
        // once the list has entries.
        if (historyList.size() == 0){
            tv_lable.setVisibility(View.GONE);
            btn_clear_all.setVisibility(View.GONE);
        }
        // The list object itself is passed, not a copy, so later clear and insert calls on
        // historyList show up in the chips.
        setRecyclerViewData2(historyList);

    }

    /**
     * FUNCTION 获取栏目数据
     */
    private void loadData(String url) {
        JingBanResourceProtocol.getColumnList(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e(s);
                // The response is parsed twice: first as BaseResponseData to read the status, then
                // as ResCategory only when the status is 200. Any other status shows the server's
                // message.
                BaseResponseData baseResponseData = new Gson().fromJson(s, BaseResponseData.class);
                int status = baseResponseData.getStatus();
                if (status == 200) {
                    ResCategory categoryBean = new Gson().fromJson(s, ResCategory.class);
                    setRecyclerViewData(categoryBean.getData());
                } else {
                    Toast.makeText(KeyWordSearchActivity.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * FUNCTION 置recyclerview的数据
     */
    private void setRecyclerViewData(final List<ResCategory.DataBean> data) {
        rv_recommend.setLayoutManager(new CustomGridLayoutManager(this, 3));

        if (data != null) {
            CommonAdapter<ResCategory.DataBean> adapter = new CommonAdapter<ResCategory.DataBean>(this, R.layout.item_list3, data) {
                @Override
                protected void convert(ViewHolder holder, ResCategory.DataBean item, int position) {
                    // The category name is used when type_name is null.
                    holder.setText(R.id.id_item_list_title, item.getType_name()==null? item.getName() : item.getType_name());
                    if("zixun".equals(from)){
                        holder.setTextColor(R.id.id_item_list_title, Color.parseColor("#ea5d52"));
                    }
                    // The grid has three columns, so positions 2, 5, 8 and so on are at the row's
                    // end, and their divider is hidden. Example: 5 % 3 = 2.
                    if (position % 3 == 2)
                        holder.setVisible(R.id.v_divider_line, false);
                    else
                        holder.setVisible(R.id.v_divider_line, true);
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // With an empty box this appends just "#", which the split and the empty-item
                    // check in getDataFromIntent later skip.
                    saveInSp();
                    if("zixun".equals(from)){
                        // For "zixun" the id is parsed to an int column id and sent with the
                        // style. Every other source passes the id string as the resource type.
                        jumpToZixunSearchResult(Integer.parseInt(data.get(position).getId()),data.get(position).getStyle());
                    }else{
                        jumpToBJSearchResult(data.get(position).getId());
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rv_recommend.setAdapter(adapter);
        }
    }

    /**
     * FUNCTION 置 历史纪录 recyclerview的数据
     */
    private void setRecyclerViewData2(final List<String> data) {
        rv_history.setLayoutManager(new FlowLayoutManager());
        rv_history.addItemDecoration(new SpacesItemDecoration2(20));
        if (data != null) {
            recordAdapter = new CommonAdapter<String>(this, R.layout.item_list4, data) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    holder.setText(R.id.id_item_list_title, item);

                }
            };
            recordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Tapping a chip fills the box and searches without calling saveInSp. The term
                    // is already in historyList, so saveInSp would store nothing anyway.
                    et_search.setText(data.get(position));
                    et_search.setSelection(data.get(position).length());
                    jumpToSearchResult(data.get(position));

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rv_history.setAdapter(recordAdapter);
        }
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.iv_search_high, R.id.btn_clear_all, R.id.ib_clear, R.id.tv_history, R.id.tv_zhuanlan})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_search_high://高级搜索
                saveInSp();
                // The trimmed text is searched even when it is empty.
                jumpToSearchResult(et_search.getText().toString().trim());
                break;
            case R.id.ib_clear://清空搜索框
                // Setting "" makes the watcher see count 0, which hides this button.
                et_search.setText("");
                break;
            case R.id.btn_clear_all://清空所有搜索结果
                // The preference, the field and the list are all emptied. The list is cleared in
                // place so the adapter, which holds the same list, shows nothing. recordAdapter is
                // set by then because setRecyclerViewData2 always receives the non-null
                // historyList.
                history="";
                tv_lable.setVisibility(View.GONE);
                btn_clear_all.setVisibility(View.GONE);
                Tools.setValueInSharedPreference(context, "user_data", whichSearchHistory, history);
                historyList.clear();
                recordAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_history:
                // The two panel buttons open the same result screen with currentPage "2" or "1" as
                // strings. They pass the untrimmed text and save no history.
                intent = new Intent(KeyWordSearchActivity.this, BianJiaoSearchResultActivity.class);
                intent.putExtra("keyword",et_search.getText().toString());
                intent.putExtra("currentPage","2");
                startActivity(intent);
                break;
            case R.id.tv_zhuanlan:
                intent = new Intent(KeyWordSearchActivity.this, BianJiaoSearchResultActivity.class);
                intent.putExtra("keyword",et_search.getText().toString());
                intent.putExtra("currentPage","1");
                startActivity(intent);
                break;
        }
    }

    /**
     * FUNCTION 将搜索关键字追加到 SharedPreferences 中的搜索记录
     */
    private void saveInSp() {
        String etStr = et_search.getText().toString().trim();
        // A term already in historyList is not stored again. Example: history "a#" and text "b"
        // give "a#b#".
        if (!historyList.contains(etStr)) {
            history = new StringBuilder(history)
                    .append(etStr)
                    .append("#")
                    .toString();
            Tools.setValueInSharedPreference(context, "user_data", whichSearchHistory, history);

        }
    }

    /**
     * 跳转到 搜索结果界面
     *
     * @param keyWord
     */
    private void jumpToSearchResult(String keyWord) {
        Intent intent = new Intent();
        intent.putExtra("keyword", keyWord);
        if("blackBoard".equals(from)){
            intent.setClass(KeyWordSearchActivity.this,BlackBoardSearchResultActivity.class);
            // Only the blackboard result is opened for a result, so a RESULT_OK from it also
            // closes this page. The return skips the plain startActivity below.
            startActivityForResult(intent,RequestBlackBoard);
            return;
        }else if("zixun".equals(from)){
            intent.setClass(KeyWordSearchActivity.this,ZiXunSearchResultActivity.class);
        }else if("BiaoJiaoHomePage".equals(from)){ //标教首页-搜索
            intent.setClass(KeyWordSearchActivity.this,BianJiaoSearchResultActivity.class);
        }else{
            intent.setClass(KeyWordSearchActivity.this,NewResSearchResultActivity.class);
        }
        startActivity(intent);

    }
    /**
     * 按资源类型跳转到 搜索结果界面
     *
     * @param type
     */
    private void jumpToBJSearchResult(String type) {
        Bundle bundle = new Bundle();
        // The extras are Strings stored with putSerializable, under the keys "resourceType" and
        // "keyword".
        bundle.putSerializable("resourceType", type);
        bundle.putSerializable("keyword", et_search.getText().toString());
        Intent intent =new Intent();
        intent.putExtras(bundle);
        intent.setClass(KeyWordSearchActivity.this,NewResSearchResultActivity.class);
        startActivity(intent);
    }
    /**
     * 跳转到 资讯搜索结果界面
     */
    private void jumpToZixunSearchResult(int columID,int style) {
        Bundle bundle = new Bundle();
        // The ints are boxed to Integer when stored with putSerializable.
        bundle.putSerializable("style", style);
        bundle.putSerializable("column", columID);
        bundle.putSerializable("keyword", et_search.getText().toString());
        Intent intent =new Intent();
        intent.putExtras(bundle);
        intent.setClass(KeyWordSearchActivity.this,ZiXunSearchResultActivity.class);
        startActivity(intent);
    }


    // 黑板报搜索结果返回 RESULT_OK 时一并关闭本页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestBlackBoard && resultCode == RESULT_OK) {
            finish();
        }
    }

    // 返回本页时更新搜索历史纪录
    @Override
    protected void onRestart() {
        super.onRestart();

        String s = et_search.getText().toString(); //获取关键字
        // The current text is put at the front, matching the newest-first order built in
        // getDataFromIntent. Empty text and terms already listed are skipped.
        if(!(historyList.contains(s))&&!TextUtils.isEmpty(s)){
            historyList.add(0,et_search.getText().toString());
        }

        // Visibility is set in both directions here, unlike getDataFromIntent, which only hides.
        if(historyList.size()==0) {
            tv_lable.setVisibility(View.GONE);
            btn_clear_all.setVisibility(View.GONE);
        }else {
            tv_lable.setVisibility(View.VISIBLE);
            btn_clear_all.setVisibility(View.VISIBLE);
        }
        if(recordAdapter!=null)
        recordAdapter.notifyDataSetChanged();
    }
}
