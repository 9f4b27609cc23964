/*
 * Binds each BianZheZhuanLanItemBean to one RecyclerView row through CommonAdapter's convert
 * callback, which the base adapter calls for each visible position. Glide loads avatar,
 * course_name and special_column_type into ImageViews, with the avatar circle-cropped, and the
 * other fields are set as text. The price label and VIP icon depend on the is_auth value stored in
 * SPUtil and on the item's price and isPay. Tapping a row passes the item's url to
 * Tools.goWebDetails.
 */
package com.dralenex.teacher.module_liyunquan.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.dralenex.teacher.R
import com.dralenex.teacher.module_liyunquan.bean.BianZheZhuanLanItemBean
import com.dralenex.teacher.utils.GlideCircleTransform
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * resId is the row layout handed to CommonAdapter, and convert expects it to contain every view id
 * it looks up.
 */
class ZhuanLanAdapter(context: Context, resId: Int, data: ArrayList<BianZheZhuanLanItemBean>) :
    CommonAdapter<BianZheZhuanLanItemBean>(context, resId, data) {


    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder?, item: BianZheZhuanLanItemBean?, position: Int) {
        // A null item or holder leaves the row unbound.
        item?.let {
            if (holder != null) {
                //头像
                Glide.with(mContext)
                    .load(item.avatar)
                    .transform(GlideCircleTransform(mContext))
                    .into(holder.getView<ImageView>(R.id.iv_avatar))

                //题名称
                holder.setText(R.id.tv_title,item.special_column_question_title)
                //课程名称
                Glide.with(mContext)
                    .load(item.course_name)
                    .into(holder.getView<ImageView>(R.id.iv_title))
                //年级
                holder.setText(R.id.tv_grade_name,item.grade)
                //册目
                holder.setText(R.id.tv_fascicule,item.fascicule_id)

                //专栏类型
                Glide.with(mContext)
                    .load(item.special_column_type)
                    .fitCenter()
                    .into(holder.getView<ImageView>(R.id.iv_special_column_type))

                //浏览量
                holder.setText(R.id.tv_watch_count,item.special_column_question_visit_count)

                //日期
                holder.setText(R.id.tv_creat_time,item.creat_time)
                //讲授人
                holder.setText(R.id.tv_name,"讲授人：${item.name}")

                //价格
                val price=item.special_column_price.toFloat()
                //is_auth为3时
                if(3==SPUtil.getInt("is_auth",0)){
                    //价格不为0时显示会员标识，价格统一显示免费
                    holder.setVisible(R.id.iv_vip,if(price==0f)false else true)
                    // In this branch every price shows as 免费, so only the VIP icon tells paid from
                    // free. For example, price "9.9" parses to 9.9f, so the icon is visible.
                    holder.setText(R.id.tv_special_column_price,"免费")

                }else{
                    // For any is_auth other than 3, the VIP icon is hidden and the label depends
                    // on price first, then isPay.
                    holder.setVisible(R.id.iv_vip,false)
                    //如果免费   显示免费   并将文字颜色设为红色
                    if(price==0f){
                        holder.setText(R.id.tv_special_column_price,"免费")
                        holder.setTextColor(R.id.tv_special_column_price,Color.RED)
                    }else{
                        //如果已购买   显示已购买  并将文字颜色设为灰色
                        if("1"==item.isPay){
                            // isPay must equal "1" exactly; any other value shows the price
                            // instead.
                            holder.setText(R.id.tv_special_column_price,"已购买")
                            holder.setTextColor(R.id.tv_special_column_price,Color.GRAY)
                        }else{
                            //如果未购买   显示原有价格
                            holder.setText(R.id.tv_special_column_price,"￥"+item.special_column_price)
                            // The raw string is shown, not the parsed float, so "12.50" stays
                            // ￥12.50.
                            holder.setTextColor(R.id.tv_special_column_price,Color.RED)
                        }
                    }
                }




                // The listener is set again on every bind, so a recycled row opens the url of the
                // item it now shows.
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        Tools.goWebDetails(mContext,item.url)
                    }
                })
            }
        }
    }


}
