/*
 * Supplies ImageViews to a Gallery. With two or more entries it reports a near-endless count, so
 * scrolling seems to wrap around the list. Each view is built once and reused through a ViewHolder
 * stored in its tag.
 */
package com.dralenex.teacher.module_loginAndRegister.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

/**
 *  自定义adapter
 *  */
public class ImgAdapter extends BaseAdapter {

    private Context _context;
    private List<String> imgList;

    public ImgAdapter(Context context, List<String> imgList){
        this._context=context;
        this.imgList=imgList;
    }

    @Override
    public int getCount() {
        int count;
        // Two or more images give Integer.MAX_VALUE positions; zero or one entries report a count
        // of 1.
        if (imgList.size()>1){
            count = Integer.MAX_VALUE;
        }else{
            count = 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position, not the image entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder{
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            ImageView imageView=new ImageView(_context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
            holder.imageView=imageView;
            view=holder.imageView;
            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }
        // Position wraps by modulo: with 3 entries, position 7 shows entry 1. An empty list skips
        // loading, so a reused view keeps its old image.
        if (imgList.size() != 0) {
            Tools.showPicWithDefault(imgList.get(position % imgList.size()), holder.imageView, R.drawable.banner);
        }
        return view;
    }
}
