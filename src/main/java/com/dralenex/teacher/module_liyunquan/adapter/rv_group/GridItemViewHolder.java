/*
 * Holds one grid row of three cells, each with an image, a title and a container, all looked up
 * from the row layout. The constructor forces the three images into squares whose side is the
 * widthDpi value passed by the caller.
 */
package com.dralenex.teacher.module_liyunquan.adapter.rv_group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.LogUtil;

public class GridItemViewHolder extends RecyclerView.ViewHolder {

    final ImageView imgItem1, imgItem2, imgItem3;
    final TextView tvTitle1, tvTitle2, tvTitle3;


    final LinearLayout ll_grid1,ll_grid2,ll_grid3;



    public GridItemViewHolder(View rootView , int widthDpi) {
        super(rootView);

        imgItem1 = rootView.findViewById(R.id.tv_activity_src1);
        imgItem2 = rootView.findViewById(R.id.tv_activity_src2);
        imgItem3 = rootView.findViewById(R.id.tv_activity_src3);

        tvTitle1 = rootView.findViewById(R.id.tv_title1);
        tvTitle2 = rootView.findViewById(R.id.tv_title2);
        tvTitle3 = rootView.findViewById(R.id.tv_title3);

        ll_grid1 = rootView.findViewById(R.id.ll_grid1);
        ll_grid2 = rootView.findViewById(R.id.ll_grid2);
        ll_grid3 = rootView.findViewById(R.id.ll_grid3);


        LogUtil.e("imgItem1="+widthDpi);


        // The params inflated from the layout are edited in place rather than replaced, so margins
        // and other attributes are kept. Width and height are in layout pixels, so 240 gives a 240
        // by 240 image.
        ViewGroup.LayoutParams layoutParams1 = imgItem1.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = imgItem2.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = imgItem3.getLayoutParams();
        layoutParams1.width = widthDpi;
        layoutParams1.height = widthDpi;

        layoutParams2.width = widthDpi;
        layoutParams2.height = widthDpi;

        layoutParams3.width = widthDpi;
        layoutParams3.height = widthDpi;


        // Setting the params again requests a new layout pass, so the changed size takes effect.
        imgItem1.setLayoutParams(layoutParams1);
        imgItem2.setLayoutParams(layoutParams2);
        imgItem3.setLayoutParams(layoutParams3);


    }
}
