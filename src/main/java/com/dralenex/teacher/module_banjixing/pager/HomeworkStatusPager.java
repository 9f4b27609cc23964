/*
 * Shows a paged list of students' results for one homework in one class, filtered by the given
 * status, with pull-to-refresh and load-more. The constructor reads the user id and role from
 * shared preferences and remaps the role code. initView builds the list and registers this pager
 * as both the refresh and the load listener. initData, onRefresh and onLoad all fetch through
 * loadDataFormNet using the shared pageIndex. Each successful response goes to setClassData, which
 * replaces or appends rows, creates the adapter once and toggles the empty image, and then the
 * optional OnRefreshListener is told.
 */
package com.dralenex.teacher.module_banjixing.pager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.activity.HomeworkDetailStuActivity;
import com.dralenex.teacher.module_wo.bean.HomeDetail;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeworkStatusPager extends BasePager implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener{

    private String status;
    private int homeworkId;
    private int classId;
    RefreshLayout refreshLayout;
    ListView lvOrders;
    ImageView iv_empty_bg;
    private List<HomeDetail.DataBean> list = new ArrayList<>();
    private CommonAdapter<HomeDetail.DataBean> adapter;
    private String userId;
    private String role;
    private int pageIndex = 1;

    private OnRefreshListener listener;
    Context context;

    public HomeworkStatusPager(Context context,String status,int homeworkId,int classId){
        super(context);
        this.context= context;
        this.status = status;
        this.homeworkId = homeworkId;
        this.classId = classId;
        userId = Tools.getValueInSharedPreference(context,"user_data","userid");//读取用户id
        role = Tools.getValueInSharedPreference(context,"user_data","userrole");//读取用户身份

        // Role codes are remapped: "0" becomes "2", "1" becomes "3" and "2" becomes "4". "5" stays
        // "5" but also forces userId to "0". Null or any other value is left as read.
        if(role !=null){
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                     role = "4";
                     break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
                default:
            }
        }
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.item_order, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.srl_orders);
        refreshLayout.setOnLoadListener(this);//设置加载监听事件
        refreshLayout.setOnRefreshListener(this);//设置下拉刷新监听事件
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        iv_empty_bg = (ImageView) view.findViewById(R.id.iv_empty_bg);
        return view;
    }

    @Override
    public void initData() {
        // The first load uses pageIndex, which starts at 1, so setClassData starts from an empty
        // list.
        loadDataFormNet(status,pageIndex);
    }

    /**
     * 作业详情
     * @param status 作业状态
     * @param page 第几页
     */
    private void loadDataFormNet(String status, final int page) {
        //作业详情
        ZuoyeProtocol.getHomeFinishDetail(context,String.valueOf(homeworkId),String.valueOf(classId),status,String.valueOf(page), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more rolls pageIndex back so the next onLoad asks for the same
                // page again. For example, onLoad moves 2 to 3, page 3 fails, and pageIndex
                // returns to 2. The page == pageIndex check skips the rollback if a refresh has
                // already reset pageIndex in the meantime.
                if (page > 1 && page == pageIndex) pageIndex -= 1;
                // Both indicators are cleared because either pull-to-refresh or load-more may have
                // started this request.
                refreshLayout.setRefreshing(false);//取消刷新状态
                refreshLayout.setLoading(false);
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.setRefreshing(false);//取消刷新状态
                refreshLayout.setLoading(false);
                LogUtils.e(response);
                // The body is parsed twice: first only for the generic status and message, then as
                // HomeDetail when the status is 200.
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {
                    HomeDetail homeDetail = new Gson().fromJson(response, HomeDetail.class);
                    List<HomeDetail.DataBean> data = homeDetail.getData();
                    // Null data leaves the list, the adapter and the load-more state as they were.
                    if (data == null)return;
                    LogUtils.e("size: " + data.size());
                    // A page with fewer than 15 rows is treated as the last one, so 14 rows sets
                    // hasData false and 15 rows sets it true.
                    if (data.size() < 15) refreshLayout.setHasData(false);
                    else refreshLayout.setHasData(true);

                    setClassData(data);

                    if (listener != null)listener.refresh();
                } else {
                    Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setClassData(List<HomeDetail.DataBean> data) {
        // This reads the pageIndex field, not the page that was requested: page 1 replaces the
        // rows and later pages append to them.
        if (pageIndex == 1) list.clear();//当下拉刷新的时候，回到第一页，应该清空以前的数据
        list.addAll(data);
        if (adapter == null) {
            // The adapter wraps this same list instance, so later pages only need addAll followed
            // by notifyDataSetChanged.
            adapter = new CommonAdapter<HomeDetail.DataBean>(context, R.layout.item_homework, list) {
                @Override
                protected void convert(ViewHolder holder, HomeDetail.DataBean dataBean, final int position) {
                    Tools.showPicWithDefault(list.get(position).getAvatar(),(ImageView) holder.getView(R.id.iv_head),R.drawable.icon_head);
                    holder.setText(R.id.tv_student_name,list.get(position).getName());
                    holder.setText(R.id.tv_student_score,list.get(position).getContent1());
                    holder.setText(R.id.tv_student_time,list.get(position).getContent2());
                    holder.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the status is "2", tapping a row only shows a toast. For any
                            // other status it opens HomeworkDetailStuActivity with the row's id as
                            // "stuId".
                            if("2".equals(status)) ToastUtil.shortShow("该学生还没有提交作业");
                            else {
                                Intent intent = new Intent(context,HomeworkDetailStuActivity.class);
                                intent.putExtra("stuId",list.get(position).getId());
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            };
            lvOrders.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // With no rows the empty-homework image is shown; otherwise it is made INVISIBLE, so it
        // still keeps its layout space.
        if(adapter.getCount()==0){
            iv_empty_bg.setImageResource(R.drawable.empty_hoomework);
            iv_empty_bg.setVisibility(View.VISIBLE);
        }else {
            iv_empty_bg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes setClassData clear the old rows when the response arrives.
        pageIndex = 1;
        loadDataFormNet(status,pageIndex);
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request is sent; onError undoes this if the request
        // fails.
        pageIndex +=1;
        loadDataFormNet(status,pageIndex);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public interface OnRefreshListener{
        void refresh();
    }
}
