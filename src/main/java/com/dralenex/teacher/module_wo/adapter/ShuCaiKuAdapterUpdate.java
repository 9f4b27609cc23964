/*
 * Shows the user's material library as one list row per group key. Each row holds a date label and
 * a three-column RecyclerView grid of that group's items. The groups come from a LinkedHashMap.
 * Its key order is copied into listKey so that a list position maps to a key, and the constructor
 * and setData keep the two in step. getView makes each grid tall enough to show every item without
 * scrolling, and builds a fresh CommonAdapter over the group on every bind. Thumbnails load
 * through Universal Image Loader in loadEBookImage. Tapping a thumbnail opens ZXingActivity with a
 * detail URL built from the item's id.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.bean.WoDeShuCaiKu;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 我的---我的素材库---按日期分组的素材数据适配器
 */

public class ShuCaiKuAdapterUpdate extends BaseAdapter {


    private static final String TAG = "ShuCaiKuAdapterUpdate";
    /**
     * Maps each group key to that group's items. The map's insertion order decides the row order.
     */
    private LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> data = new LinkedHashMap<>();
    /**
     * The keys of data in map order. Position i in the list shows the group stored under
     * listKey.get(i), so this list must contain exactly the map's keys.
     */
    private ArrayList<String> listKey = new ArrayList<>();
    private ArrayList<WoDeShuCaiKu.ResultBean> listValue = new ArrayList<>();
    private ArrayList<String> imageUrlList = new ArrayList<>();//网址

    private LayoutInflater inflater;

    private Context context;

    /**
     * Copies the keys only once. If the caller later changes the map, listKey no longer matches it
     * until setData is called.
     */
    public ShuCaiKuAdapterUpdate(Context context, LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
        for (String key : this.data.keySet()) {
            listKey.add(key);
        }
    }

    /**
     * setData swaps the map and rebuilds the keys, but it does not call notifyDataSetChanged. The
     * caller must do that for the list to redraw.
     */
    public void setData(LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> data) {
        this.data = data;
        if (null != listKey) {
            listKey.clear();
        }
        for (String key : data.keySet()) {
            listKey.add(key);
        }
    }

    @Override
    public int getCount() {
        // This equals listKey.size() as long as both come from the same map.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // 条目按日期键存放，需先取出对应的键
        if (i < 0 || i >= listKey.size()) {
            return null;
        }
        // Returns the whole group list stored under that key, not a single bean.
        return data.get(listKey.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and binds only for a new row. Recycled rows get their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_shucaiku_update, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvPublicDate.setText(listKey.get(position));//年月日
        // Reassigned on every row bind; the inner adapter keeps its own reference to this row's
        // group.
        listValue = data.get(listKey.get(position));
        // Every bind installs a new three-column GridLayoutManager, because a recycled row's grid
        // still holds the previous row's state.
        holder.rv_images.setLayoutManager(new GridLayoutManager(context, 3));
        ViewGroup.LayoutParams params = holder.rv_images.getLayoutParams();
        // This is the ceiling of the item count divided by 3. For 7 items, 7 % 3 = 1, so the
        // result is 7 / 3 + 1 = 3 rows. For 6 items it is exactly 2 rows. An empty group gives 0
        // rows, so its grid gets height 0.
        int rowNumber = data.get(listKey.get(position)).size() % 3 == 0 ? data.get(listKey.get(position)).size() / 3 : data.get(listKey.get(position)).size() / 3 + 1;//行数
        int length = Tools.getWidth(context) / 3;//当前条目图片的边长
        // Height is the row count times a third of the width; e.g. 3 rows and width 1080 give
        // 3 * 360 = 1080.
        params.height = rowNumber * length;
        holder.rv_images.setLayoutParams(params);

        //素材图片适配器,支持单击事件
        CommonAdapter<WoDeShuCaiKu.ResultBean> adapter = new CommonAdapter<WoDeShuCaiKu.ResultBean>(context, R.layout.item_sucai_image, listValue) {
            // Called once for each grid cell. Only a type equal to "video" (case-sensitive) shows
            // the pv_type marker. Any other type, including null, hides it, so a recycled cell
            // never keeps a stale marker.
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, WoDeShuCaiKu.ResultBean resultBean, int position) {
                //素材的类型
                holder.setText(R.id.tv_restype, resultBean.getType());
                //素材图片展示
                String resVideoImage = resultBean.getVid_image_path();
                //判断素材的类型用于展示右上角视频图标
                if ("video".equals(resultBean.getType())) {
                    holder.setVisible(R.id.pv_type, true);
                } else {
                    holder.setVisible(R.id.pv_type, false);
                }
                //展缩略之图(使用ImageLoader)
                loadEBookImage(holder, resVideoImage);
            }
        };

        //点击跳转到详情页面
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int itemPosition) {

                // position is the outer row, captured as a final parameter, and itemPosition is
                // the cell index within that row. Together they look up the tapped bean in data.
                LogUtils.e("ShuCaiKuAdapterUpdate传过去的图片地址========" + data.get(listKey.get(position)).get(itemPosition).getVid_image_path());

                //跳转到详情，传递详情地址
                Intent intent = new Intent(context, ZXingActivity.class);
                // The detail URL is GET_MYSUCAIKU_DETAIL followed directly by the item id, with no
                // separator added here.
                intent.putExtra("url", Constants.GET_MYSUCAIKU_DETAIL + data.get(listKey.get(position)).get(itemPosition).getId());

                context.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int itemPosition) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        holder.rv_images.setBackgroundColor(Color.WHITE);
        // The adapter is attached last, after the layout manager and the computed height are
        // already in place.
        holder.rv_images.setAdapter(adapter);
        return convertView;
    }

    /**
     * Holds only the date label and the grid. The thumbnail cells have their own holders inside
     * the grid's adapter.
     */
    static class ViewHolder {

        @BindView(R.id.tv_public_date_update_update)
        TextView tvPublicDate;
        @BindView(R.id.rv_images)
        RecyclerView rv_images;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置图片
     *
     * @param holder
     * @param url
     */
    private void loadEBookImage(final com.zhy.adapter.recyclerview.base.ViewHolder holder, String url) {
        DisplayImageOptions options = null;

        ImageView view = holder.getView(R.id.pv_image);
        // 设置缩略之图的图片的高度与宽度以及展示的大小
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cell side is a third of Tools.getWidth minus six times 5 dp. For example, with a
        // width of 1080 and dpToPx(5) returning 15, the side is 360 - 90 = 270 px. Width and
        // height are the same, so the cells are square.
        params.width = Tools.getWidth(context) / 3 - Tools.dpToPx(5, context.getResources()) * 6;
        params.height = Tools.getWidth(context) / 3 - Tools.dpToPx(5, context.getResources()) * 6;
        view.setLayoutParams(params);
        // Caches in memory and on disk, decodes as RGB_565 (two bytes per pixel, no alpha), and
        // scales the image down to the view's exact target size.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // displayImage is tied to the view, so a recycled cell drops the bitmap of an earlier
        // request.
        ImageLoader.getInstance().displayImage(url, view, options, new ImageLoadingListener() {
            /**
             * 图片下载开始的调用
             * @param imageUri
             * @param view
             */
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The default drawable stands in while the download runs. onLoadingFailed shows
                // the same drawable.
                holder.setImageResource(R.id.pv_image, R.drawable.activity_default);
            }

            /**
             * 图片下载失败
             * @param imageUri
             * @param view
             * @param failReason
             */
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.setImageResource(R.id.pv_image, R.drawable.activity_default);
            }

            /**
             * 图片下载完成
             * @param imageUri
             * @param view
             * @param bitmap 下载好的图片
             */
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // On success the decoded bitmap is put into the cell through the grid holder.
                holder.setImageBitmap(R.id.pv_image, bitmap);
            }

            /**
             * 取消图片下载
             * @param imageUri
             * @param view
             */
            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }


    /**
     * 设置图片
     *
     * @param holder
     * @param url
     */
    private void loadEBookImage2(final com.zhy.adapter.recyclerview.base.ViewHolder holder, String url) {
        // Gives the cell the same square size as loadEBookImage, but loads the image with Glide
        // instead of Universal Image Loader.
        ImageView view = holder.getView(R.id.pv_image);
        // 设置缩略之图的图片的高度与宽度以及展示的大小
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = Tools.getWidth(context) / 3 - Tools.dpToPx(5, context.getResources()) * 6;
        params.height = Tools.getWidth(context) / 3 - Tools.dpToPx(5, context.getResources()) * 6;
        view.setLayoutParams(params);


        // Glide shows activity_default while the image loads and keeps it if loading fails.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.activity_default)//占位图可以是一个资源Id，也可以是一个Drawable对象
                .error(R.drawable.activity_default)
                .into(view);
    }


}
