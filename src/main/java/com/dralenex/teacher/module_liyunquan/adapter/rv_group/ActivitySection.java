/*
 * Renders one column of activity entries as a section of a SectionedRecyclerViewAdapter, in one of
 * three modes chosen by the item layout: a grid of three per row, a ViewPager carousel with dots,
 * or a list whose rows can carry a live badge. Grid and list start collapsed to six and three
 * entries; the footer tap regroups rows, toggles the column's expand flag and reports the inserted
 * or removed range to sectionAdapter under TAG. One Handler both advances the carousel every six
 * seconds and runs per-badge timers, kept in liveRunnables, that move a badge from not started to
 * live to ended using server-supplied times. Item taps open ZXingActivity with the entry's url.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.adapter.ActivityAdapter;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongListNew;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.Tools;
import com.nostra13.universalimageloader.utils.L;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySection extends StatelessSection {
    long currentThreadTimeMillis;
    /**
     * Holds the column name and is the key handed to sectionAdapter in the insert and remove
     * notifications.
     */
    private String TAG;
    private String title;
    private HuoDongListNew.DataBeanXX.ColumnBean data;
    private boolean isHeaderItem;
    private int width;
    private int height;
    /**
     * An opaque white bitmap, sized like a grid image, that fills the empty cells of a short grid
     * row.
     */
    private Bitmap whitePageBitmap;
    /**
     * Rows shown in list mode: the first three entries while collapsed, the whole list once
     * expanded; null only when the constructor got no column.
     */
    private List<HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX> subList;
    /**
     * The row chang2dimArray is filling at the moment.
     */
    private List<HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX> xList;

    /**
     * Grid rows of up to three entries each, rebuilt by chang2dimArray; in grid mode its size is
     * the section's item count.
     */
    private List<List<HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX>> gridSubList = new ArrayList<>();
    private SectionedRecyclerViewAdapter sectionAdapter;
    private final Context context;
    private boolean isGridItem;
    private ViewPager viewPager;
    private LinearLayout llDots;
    /**
     * Messages with what 0 move the ViewPager one page on and then repost themselves after 6000
     * ms, so once started the carousel keeps turning every six seconds. The same handler also runs
     * the live badge timers.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.sendEmptyMessageDelayed(0, 6000);
        }
    };
    private List<HuoDongListNew.DataBeanXX.SpecialColumnBean> headerItemDataList;
    /**
     * Maps each badge TextView to its pending status-change runnable, so a recycled view can have
     * its old timer removed before it is bound to another row.
     */
    private final Map<TextView, Runnable> liveRunnables = new HashMap<>();

    /**
     * Drops the view's entry and cancels its runnable; when no timer is pending nothing happens.
     */
    private void cancelLiveUpdate(TextView tv_live) {
        Runnable old = liveRunnables.remove(tv_live);
        if (old != null) handler.removeCallbacks(old);
    }

    public HuoDongListNew.DataBeanXX.ColumnBean getData() {
        return data;
    }

    public void setData(HuoDongListNew.DataBeanXX.ColumnBean data) {
        this.data = data;
    }

    public List<HuoDongListNew.DataBeanXX.SpecialColumnBean> getHeaderItemData() {
        return headerItemDataList;
    }

    public void setHeaderItemData(List<HuoDongListNew.DataBeanXX.SpecialColumnBean> headerItemData) {
        this.headerItemDataList = headerItemData;
    }

    private String role;
    private String userId;


    /**
     * closed applies at or after the end time, living between start and end, and unStart before
     * the start.
     */
    enum LiveStatus {
        unStart, living, closed
    }

    //将一维坐标链表转换为二维的数组（每行三个）
    private void chang2dimArray(List<HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX> data) {
        // The argument only decides how many entries are grouped; each entry is read by the same
        // index from the section's full list, which lines up because callers pass that list or a
        // prefix starting at 0. Seven entries give rows of 3, 3 and 1.
        gridSubList.clear();
        for (int i = 0; i < data.size(); i++) {
            if (i % 3 == 0) {             //表示记录的为三的倍数，即每行的第一个数据

                // A new row is opened at each multiple of three, and xList keeps pointing at it so
                // the next indexes are appended there.
                xList = new ArrayList<>();
                gridSubList.add(xList);
            }
            xList.add(this.data.getData().get(i));

        }

    }

    /**
     * Picks the mode from the layout id: activity_headview gives the carousel, item_hongdong_grid
     * the grid, and any other layout the list.
     */
    public ActivitySection(String role, String userId, Context context, HuoDongListNew.DataBeanXX.ColumnBean columnBean, SectionedRecyclerViewAdapter sectionRv, int layoutResourceId) {
        super(R.layout.section_ex2_header, R.layout.section_ex2_footer, layoutResourceId);
        this.userId = userId;
        this.role = role;
        this.context = context;
        this.isHeaderItem = (layoutResourceId == R.layout.activity_headview);
        // With no column, data, title, TAG and the lists stay unset, and getContentItemsTotal
        // falls back to one item.
        if (columnBean == null) return;
        this.data = columnBean;
        this.sectionAdapter = sectionRv;
        this.title = columnBean.getName();
        this.TAG = columnBean.getName();
        this.isGridItem = layoutResourceId == R.layout.item_hongdong_grid;
        if (isGridItem) {
            // The collapsed grid holds at most six entries, two rows of three.
            if (columnBean.getData().size() > 6) {
                chang2dimArray(columnBean.getData().subList(0, 6));
            } else {
                chang2dimArray(columnBean.getData());
            }
        } else {
            // The collapsed list holds at most three entries; the carousel layout also passes
            // through here.
            if (columnBean.getData().size() > 3) {
                this.subList = columnBean.getData().subList(0, 3);
            } else {
                this.subList = columnBean.getData();
            }
        }
        // width and height are used only to size whitePageBitmap.
        this.width = Tools.dpToPx(85, context.getResources());
        this.height = Tools.dpToPx(80, context.getResources());
        // initColors gives all-white pixels; the copy makes a mutable RGB_565 bitmap of them.
        Bitmap bitmap = Bitmap.createBitmap(initColors(width, height), width, height,
                Bitmap.Config.RGB_565);
        whitePageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
    }

    @Override
    public int getContentItemsTotal() {
        // In grid mode each content item is a row, so 7 entries give 3 items.
        if (isGridItem) return gridSubList.size();
        // subList is null only when the constructor received no column; the section then reports a
        // single item.
        if (subList == null) return 1;
        return subList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        if (isGridItem) {
            int screenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
            L.i("smallest width : " + screenWidthDp);
            // Screens whose smallest width is over 700 dp get a 15 dp gap, others 5 dp.
            int gap = Tools.dpToPx(screenWidthDp > 700 ? 15 : 5, context.getResources());
            // A cell is a third of the width that Tools.getWidth returns, minus four gaps; if the
            // gap comes to 15 px, a 1080 px width gives 360 - 60 = 300 px.
            int itemWidth = Tools.getWidth(context) / 3 - 4 * gap;

            return new GridItemViewHolder(view, itemWidth);
        }

        if (isHeaderItem) {//判断是否是轮播图
            // Without headerItemDataList the carousel gets no holder, so setHeaderItemData has to
            // be called before the section is bound.
            return this.headerItemDataList != null ? new HeaderItemViewHolder(view) : null;
        } else {
            return new ItemViewHolder(view);
        }
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binds up to three cells of row position; the cell index is captured so each click
        // listener reads its own entry's url when tapped.
        if (isGridItem) {
            GridItemViewHolder gridHolder = (GridItemViewHolder) holder;
            for (int i = 0; i < gridSubList.get(position).size(); i++) {
                final int index = i;
                switch (i) {
                    case 0:
                        fillImage(gridSubList.get(position).get(i).getImg_url(), gridHolder.imgItem1);
                        gridHolder.tvTitle1.setText(gridSubList.get(position).get(i).getTitle());
                        gridHolder.ll_grid1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final String url = gridSubList.get(position).get(index).getUrl();
                                goHongDongDetail(url);
                            }
                        });
                        break;
                    case 1:
                        fillImage(gridSubList.get(position).get(i).getImg_url(), gridHolder.imgItem2);
                        gridHolder.tvTitle2.setText(gridSubList.get(position).get(i).getTitle());
                        gridHolder.ll_grid2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final String url = gridSubList.get(position).get(index).getUrl();
                                goHongDongDetail(url);
                            }
                        });
                        break;
                    case 2:
                        fillImage(gridSubList.get(position).get(i).getImg_url(), gridHolder.imgItem3);
                        gridHolder.tvTitle3.setText(gridSubList.get(position).get(i).getTitle());
                        gridHolder.ll_grid3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final String url = gridSubList.get(position).get(index).getUrl();
                                goHongDongDetail(url);
                            }
                        });
                        break;
                }
            }
            switch (gridSubList.get(position).size()) {//获取这一行实际有几个图标
                case 1://这一行只有一个，第二、三个置空（继续执行下一分支）

                    // Blank cells get the white bitmap and empty text so a reused row shows
                    // nothing left over from an earlier binding.
                    gridHolder.imgItem2.setImageBitmap(whitePageBitmap);
                    gridHolder.tvTitle2.setText("");
                    // setOnClickListener makes a view clickable again, so a later full row bound
                    // to this holder gets its taps back.
                    gridHolder.ll_grid2.setClickable(false);
                case 2:  //这一行只有两个，第三个置空
                    gridHolder.imgItem3.setImageBitmap(whitePageBitmap);
                    gridHolder.tvTitle3.setText("");
                    gridHolder.ll_grid3.setClickable(false);
                    break;
                default:
                    break;
            }


        } else if (isHeaderItem) {
            HeaderItemViewHolder headerItemHolder = (HeaderItemViewHolder) holder;
            // The ViewPager and dot row are kept in fields because the handler and
            // updateTitleAndDot act on whichever carousel was bound last.
            viewPager = headerItemHolder.viewPager;
            llDots = headerItemHolder.llDots;
            initHeaderView();

        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            fillImage(data.getData().get(position).getImg_url(), itemHolder.imgItem);
            itemHolder.tvTitle.setText(data.getData().get(position).getTitle());
            itemHolder.tv_res_type.setText(data.getData().get(position).getName());
            itemHolder.tvContent1.setText(data.getData().get(position).getContent1());
            itemHolder.tvContent2.setText(data.getData().get(position).getContent2());
            //根据服务器时间决定直播状态
            cancelLiveUpdate(itemHolder.tv_live);
            // The badge is shown only when isLive is "1"; the old timer for this TextView was
            // cancelled just before, so a recycled view never switches state for a previous row.
            if ("1".equals(data.getData().get(position).getIsLive())) {
                itemHolder.tv_live.setVisibility(View.VISIBLE);
                checkTVStatus(itemHolder.tv_live, data.getData().get(position).getLiveData());
            } else {
                itemHolder.tv_live.setVisibility(View.GONE);
            }


            // The url is read by position from the full list at click time, which lines up with
            // subList because subList is always a prefix of it.
            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String url = data.getData().get(position).getUrl();
                    goHongDongDetail(url);
                }
            });

        }
    }

    /**
     * The times are compared as plain numbers and later multiplied by 1000 for handler delays, so
     * they are in seconds. Example: serverTime 100, liveStart 160 and liveEnd 460 give unStart.
     */
    private void checkTVStatus(TextView tv_live, HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX.LiveDataBean data) {
        final long serverTime = data.getServerTime();
        final long liveStart = data.getLiveStart();
        final long liveEnd = data.getLiveEnd();
        //首先显示控件的状态
        if (serverTime >= liveEnd) {//直播关闭
            updateTVStatus(tv_live, LiveStatus.closed, data);
        } else if (serverTime >= liveStart && serverTime < liveEnd) {//进行中
            updateTVStatus(tv_live, LiveStatus.living, data);
        } else {//未开始
            updateTVStatus(tv_live, LiveStatus.unStart, data);
        }


    }

    //动态的更新tv的状态
    private void updateTVStatus(final TextView tv_live, LiveStatus liveStatus, final HuoDongListNew.DataBeanXX.ColumnBean.DataBeanX.LiveDataBean data) {
        // Sets the badge text and colours. For the two open states it also schedules the next
        // change: unStart waits liveStart - serverTime seconds and then becomes living, and living
        // waits liveEnd - serverTime seconds and then becomes closed. closed schedules nothing.
        // With the numbers above, living comes after 60 s and closed 300 s later.
        switch (liveStatus) {
            case closed://直播已经结束
                tv_live.setText("看回放");
                tv_live.setTextColor(Color.WHITE);
                tv_live.setBackground(context.getResources().getDrawable(R.drawable.live_green_shape));

                break;
            case living://直播进行中
                tv_live.setText("进行中");
                tv_live.setTextColor(Color.WHITE);
                tv_live.setBackground(context.getResources().getDrawable(R.drawable.live_red_shape));


                LogUtil.e("进行中: " + (data.getLiveEnd() - data.getServerTime()) + "秒直播结束");
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        //结束后 更新当前的时间值
                        data.setServerTime(data.getLiveEnd());
                        // Moving serverTime in the bean up to the end time makes any later rebind
                        // through checkTVStatus see the live as closed.
                        updateTVStatus(tv_live, LiveStatus.closed, data);

                    }
                };
                // The map keeps only the latest runnable per view; when living follows unStart,
                // the entry is replaced by the new timer.
                liveRunnables.put(tv_live, runnable);
                handler.postDelayed(runnable, (data.getLiveEnd() - data.getServerTime()) * 1000);

                break;
            case unStart://直播未开始
                tv_live.setText("未开始");
                tv_live.setTextColor(Color.BLACK);
                tv_live.setBackground(context.getResources().getDrawable(R.drawable.live_black_shape));
                LogUtil.e("未直播: " + (data.getLiveStart() - data.getServerTime()) + "秒直播开始");

                Runnable runnable1 = new Runnable() {
                    @Override
                    public void run() {
                        //开始后 更新当前的时间值
                        data.setServerTime(data.getLiveStart());
                        // With serverTime set to liveStart, the living delay becomes the full
                        // length of the live, liveEnd - liveStart.
                        updateTVStatus(tv_live, LiveStatus.living, data);

                    }
                };
                liveRunnables.put(tv_live, runnable1);
                handler.postDelayed(runnable1, (data.getLiveStart() - data.getServerTime()) * 1000);
                break;

        }
    }

    /**
     * Every item tap in the three modes ends here, passing the url under the "url" extra.
     */
    private void goHongDongDetail(String url) {
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    //最后onBind模块中进行设置头部，而设置头部之前则需要initHeaderview()中设置适配器和监听等操作

    private void initHeaderView() {
        // Each call installs a new ActivityAdapter and page listener on the bound ViewPager.
        viewPager.setAdapter(new ActivityAdapter(context, headerItemDataList));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Every page change, by swipe or by the handler, moves the focused dot.
                updateTitleAndDot();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
        });
        initDot();//初始化圆点
        updateTitleAndDot();//更新标题和圆点
        // Starting at size * 100000 leaves room to swipe backwards and lands on a multiple of the
        // size, so the first entry shows; with 3 entries the page is 300000 and 300000 % 3 = 0.
        viewPager.setCurrentItem(headerItemDataList.size() * 100000);//设置当前item
        //定时切换到下一个item

        handler.removeMessages(0);
        // Pending what-0 messages were cleared just before, so a rebind does not run two
        // auto-advance chains side by side.
        handler.sendEmptyMessageDelayed(0, 6000);


    }

    protected void updateTitleAndDot() {
        // The page index is folded onto the entry list, so with 3 entries page 300004 gives dot 1.
        // It expects llDots to have one child per entry, which initDot provides.
        int currentPosition = headerItemDataList.size() != 0 ? (viewPager.getCurrentItem() % headerItemDataList.size()) : 0;//等于0表示当前的是第一个

        for (int i = 0; i < headerItemDataList.size(); i++) {
            llDots.getChildAt(i).setBackgroundResource(i == currentPosition ? R.drawable.dot_focused : R.drawable.dot_normal);//遍历已存在的圆点，如果是则改为focus,否则为normal
        }

    }

    private void initDot() {//初始化圆点
        // Clearing first stops dots from piling up on each rebind.
        llDots.removeAllViews();
        for (int i = 0; i < headerItemDataList.size(); i++) {
            View view = new View(context);
            // Each dot is 7 dp square with a 7 dp left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dpToPx(7, context.getResources()), Tools.dpToPx(7, context.getResources()));
            layoutParams.leftMargin = Tools.dpToPx(7, context.getResources());
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.dot_normal);//循环设置每一个圆点
            llDots.addView(view);//添加到列表中

        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        // Later posts and cancellations go to the new handler; anything already queued stays on
        // the old one.
        this.handler = handler;
    }

    private int[] initColors(int width, int height) {//将每一个像素点赋予值
        // The array starts as all zeros, and OR-ing each channel with 0xFF sets it to 0xFF, so
        // every pixel becomes 0xFFFFFFFF, opaque white.
        int[] colors = new int[width * height];

        int a, r, g, b;
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                int index = x * width + y;
                a = colors[index];
                a |= 0xFF;
                r = colors[index];
                r = (r >> 16) & 0xFF;
                r |= 0xFF;
                g = colors[index];
                g = (g >> 8) & 0xFF;
                g |= 0xFF;
                b = colors[index];
                b = 0xFF & b;
                b |= 0xFF;
                colors[index] = (a << 24 | r << 16 | g << 8 | b);
            }
        }

        return colors;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The carousel section hides its title row; the other modes show the column name.
        if (isHeaderItem) {
            headerHolder.ll_headTitle.setVisibility(View.GONE);
        }
        headerHolder.tvTitle.setText(this.title);

    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final FooterViewHolder footerHolder = (FooterViewHolder) holder;
        // The expand label is shown only when there are more entries than the collapsed view
        // holds: more than 6 in grid mode and more than 3 in list mode. It is never shown for the
        // carousel.
        if (isGridItem) {
            if (data.getData().size() <= 6) {
                footerHolder.tv_close_expand.setVisibility(View.GONE);
            } else {
                footerHolder.tv_close_expand.setVisibility(View.VISIBLE);
            }
        } else if (isHeaderItem) {
            footerHolder.tv_close_expand.setVisibility(View.GONE);
        } else {
            if (data.getData().size() <= 3) {
                footerHolder.tv_close_expand.setVisibility(View.GONE);
            } else {
                footerHolder.tv_close_expand.setVisibility(View.VISIBLE);
            }
        }

        footerHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps are ignored while the label is hidden, so a short column never changes its
                // expand state.
                if (footerHolder.tv_close_expand.getVisibility() != View.VISIBLE) return;
                if (data.isExpand()) {   //点击控件则的展开与收起的功能
                data.setExpand(false);          //是否展开的状态标示
                if (isGridItem) {
                    // Collapsing regroups the first six entries into two rows and reports the
                    // dropped rows from row 2; 10 entries go from 4 rows to 2, removing 2 rows at
                    // position 2.
                    int oldGridSubSize = gridSubList.size();
                    chang2dimArray(data.getData().subList(0, 6));
                    int newGridSubSize = gridSubList.size();
                    int difference = Math.abs(newGridSubSize - oldGridSubSize);
                    sectionAdapter.notifyItemRangeRemovedFromSection(TAG, 2, difference);
                } else {
                    subList = data.getData().subList(0, 3);
                    // The entries past the third are removed; with 5 entries that is 2 rows at
                    // position 3.
                    sectionAdapter.notifyItemRangeRemovedFromSection(TAG, 3, Math.abs(data.getData().size() - 3));
                }

            } else {
                data.setExpand(true);           //是否展开的状态标示
                if (isGridItem) {
                    int oldGridSubSize = gridSubList.size();  //记录更新之前的数据
                    // Expanding regroups every entry; 10 entries grow from 2 rows to 4, inserting
                    // 2 at position 2. The lists are replaced before notifying, so the adapter
                    // already sees the new count.
                    chang2dimArray(data.getData());
                    int newGridSubSize = gridSubList.size();
                    int difference = Math.abs(newGridSubSize - oldGridSubSize);
                    sectionAdapter.notifyItemRangeInsertedInSection(TAG, 2, difference);
                } else {
                    subList = data.getData();   //吧原始数据给subList了
                    // With 5 entries, 2 rows are inserted at position 3.
                    sectionAdapter.notifyItemRangeInsertedInSection(TAG, 3, Math.abs(subList.size() - 3));
                }
            }
                // The label follows the state just set: collapse text while expanded, view-all
                // text while collapsed.
                footerHolder.tv_close_expand.setText(data.isExpand() ? "收起" : "查看全部");

            }
        });

    }

    /**
     * Shared by the grid and list images, with activity_default as placeholder and error image,
     * and no size override.
     */
    private void fillImage(String url, ImageView img) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.activity_default)
                .placeholder(R.drawable.activity_default)
                .into(img);
    }

}
