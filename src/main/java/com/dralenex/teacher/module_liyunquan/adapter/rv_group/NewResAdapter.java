/*
 * Feeds a ViewPager whose pages are vertical lists of resource entries, one list per group in the
 * supplied collection. It reports a near-endless page count and maps each page position back to a
 * group by remainder, so swiping wraps around the groups. Each page is built fresh in
 * instantiateItem with its own RecyclerView and CommonAdapter. The same view is returned as the
 * page key, which isViewFromObject and destroyItem depend on. Tapping an entry hands its url and
 * id to CheckChargeRes.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.bean.ResourceHeader;
import com.dralenex.teacher.module_wo.callback.CheckChargeRes;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewResAdapter extends PagerAdapter {
    protected Context context;
    /**
     * Pages by group; it must hold at least one group, since page positions are reduced modulo its
     * size.
     */
    protected ArrayList<List<ResourceHeader.DataBeanX.DataBean>> list;

    public NewResAdapter(Context context, ArrayList<List<ResourceHeader.DataBeanX.DataBean>> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }//设置成最大，使用户看不到边界


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }


    //将当前view添加到container中
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View convertView = LayoutInflater.from(context).inflate(R.layout.recycleview, null);
        final RecyclerView recyclerView = (RecyclerView)convertView.findViewById(R.id.rv_page);
        RelativeLayout relativeLayout = convertView.findViewById(R.id.rl_title);
        // The page layout's title bar is hidden, so pages here show only the list.
        relativeLayout.setVisibility(View.GONE);
        // Wraps the position into range: with 3 groups, position 7 gives 7 % 3 = 1, the second
        // group.
        final List<ResourceHeader.DataBeanX.DataBean> itemlist = list.get(position % list.size());

        /**设置布局管理器*/
        LinearLayoutManager layoutManager =  new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        CommonAdapter<ResourceHeader.DataBeanX.DataBean> adapter = new CommonAdapter<ResourceHeader.DataBeanX.DataBean>(context, R.layout.recommend2, itemlist) {
            @Override
            protected void convert(ViewHolder holder, final ResourceHeader.DataBeanX.DataBean dataBean, int position) {
                //来源
                fillImage(dataBean.getIcon_url(), (ImageView) holder.getView(R.id.iv_res_type));
                fillImage(dataBean.getImg_url(), (ImageView) holder.getView(R.id.iv_book_bg));

                holder.setText(R.id.tv_title, dataBean.getTitle());
                holder.setText(R.id.tv_content1, dataBean.getContent1());
                holder.setOnClickListener(R.id.ll_lv_item, new View.OnClickListener() {//item
                    @Override
                    public void onClick(View v) {
                        new CheckChargeRes(context).checkPermission(dataBean.getUrl(), dataBean.getId());
                    }
                });
            }


        };


        recyclerView.setAdapter(adapter);
        container.addView(convertView);//必须要添加，不然图片展示不出来

        return convertView;
    }

    //从container中删除当前view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and detached directly.
        container.removeView((View) object);
    }

    private void fillImage(String url, ImageView imageView) {
        // Falls back to the default activity drawable when the load fails.
        Glide.with(context).load(url).error(R.drawable.activity_default).into(imageView);
    }

}
