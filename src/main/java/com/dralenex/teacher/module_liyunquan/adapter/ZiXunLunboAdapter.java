/*
 * Feeds an endless image strip. Each adapter position is folded onto the data list with position %
 * size, so the strip keeps cycling through the same entries. Each item shows the entry's title and
 * its image, which Glide loads at 500 by 500 with activity_default shown while loading and on
 * error. Tapping the image opens ZXingActivity with the entry's url under the "url" extra.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.ZiXunResBean;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.nostra13.universalimageloader.utils.L;

import java.util.List;

//资讯轮播
public class ZiXunLunboAdapter extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<ZiXunResBean.DataBeanX.DataBean> mDatas;

    public ZiXunLunboAdapter(Context context, List<ZiXunResBean.DataBeanX.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        L.i("smallest width : " + context.getResources().getConfiguration().smallestScreenWidthDp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image,
                parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 7 over 3 entries binds entry 7 % 3 = 1, so consecutive positions repeat 0, 1,
        // 2, 0, 1, 2.
        Glide.with(mContext)
                .load(mDatas.get(position % mDatas.size()).getImg_url())
                .error(R.drawable.activity_default)
                .placeholder(R.drawable.activity_default)
                .override(500, 500)
                .into(((ViewHolder) holder).iv_bg);
        ((ViewHolder) holder).tv_title.setText(mDatas.get(position % mDatas.size()).getTitle());
        ((ViewHolder) holder).iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is worked out again at click time from the captured position, so the
                // url comes from whatever the list holds when tapped.
                goDetailsPage(mDatas.get(position % mDatas.size()).getUrl());
            }
        });
    }

    /**
     * Starts from mContext, so the context given to the constructor must be able to start an
     * activity.
     */
    private void goDetailsPage(String url) {
        LogUtils.e("传过去的url地址========" + url);
        Intent intent = new Intent(mContext, ZXingActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int makes the strip practically unbounded; the modulo in
        // onBindViewHolder maps every position back into the data.
        return Integer.MAX_VALUE;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_bg;
        public TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
