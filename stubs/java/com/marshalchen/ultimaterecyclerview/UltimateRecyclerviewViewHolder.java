/*
 * Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), which no registry
 * serves. Written from this app's calls: the holder the adapter's rows use.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    public void onItemSelected() {
    }

    public void onItemClear() {
    }
}
