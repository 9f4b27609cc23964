/*
 * Feeds an UltimateRecyclerView list of e-books. Each row inflates item_e_book and loads the
 * entry's cover URL into an image with Glide. Tapping the image opens EBookDetailActivity with the
 * book's id and name. Rows are sized once, to half the width that Tools.getWidth reports. No
 * custom header is built, so only the plain wrapping holders for the library's header and footer
 * come from here.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.module_jiaoxuejia.bean.EBookAll;
import com.dralenex.teacher.utils.Tools;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.List;

/**
 * 电子书列表的 UltimateViewAdapter 封装，每项显示封面，点击进入电子书详情。
 */

public class EBookUltimateViewAdapter extends UltimateViewAdapter{

    /**
     * Backing list kept by reference, not copied. Binding, the item count and clear all work
     * directly on the caller's list.
     */
    private List<EBookAll.ResultBean> eBookList ;

    private Context context;

    private String newRole;

    private String userId;

    /**
     * The list is stored as given, so later changes the caller makes to it are what the adapter
     * reads on the next bind or count.
     */
    public EBookUltimateViewAdapter(List<EBookAll.ResultBean> eBooks, Context context, String role, String userId) {

        eBookList = eBooks;
        this.context = context;
        newRole = role;
        this.userId = userId;
    }

    //Constructs the ViewHolder using the given itemView,直接简单封装了下。
    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_e_book, parent, false);
        return new ViewHolder(view);
    }

    //没有自定义的头部，返回null
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    //creates a new custom footer view holder.
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder<RecyclerView.ViewHolder>(view);
    }

    /**
     * creates a new header view holder wrapping the given view
     */
    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder<RecyclerView.ViewHolder>(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The same drawable serves as placeholder and error image, so a row still shows a picture
        // while loading or when the cover URL fails.
        DrawableRequestBuilder<String> builder = Glide.with(context)
                .load(eBookList.get(position).getCover())
                .placeholder(R.drawable.activity_default_xiao)
                .error(R.drawable.activity_default_xiao);
        builder.into(((ViewHolder) holder).iv_ebook);

        ((ViewHolder) holder).iv_ebook.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value passed at bind time, so a tap reads whichever
                        // entry sits at that index in eBookList when clicked. bookId and title are
                        // the extras the detail screen receives.
                        Intent intent = new Intent(context, EBookDetailActivity.class);
                        intent.putExtra("bookId", eBookList.get(position).getId());
                        intent.putExtra("title", eBookList.get(position).getName());
                        context.startActivity(intent);
                    }
                }
        );
    }

    /**
     * header id, always 0
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * use it to bind your header view
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerViewHolder, int position) {

    }

    /**
     * return the size of your dataset,
     * don't include the header view and footer view.
     */
    @Override
    public int getAdapterItemCount() {
        return eBookList.size();
    }

    //清空列表数据
    public void clear() {
        clearInternal(eBookList);
    }

    /**
     * Holds the cover image and its container. The container width is fixed once when the holder
     * is created, not on each bind.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder{

        public ImageView iv_ebook;
        public RelativeLayout rl_content;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_ebook = (ImageView) itemView.findViewById(R.id.iv_ebook);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            // The container width is half of Tools.getWidth(context), so a reported 1080 gives
            // 540.
            int weight = Tools.getWidth(context)/2;
            ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
            layoutParams.width = weight;
            rl_content.setLayoutParams(layoutParams);

        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
