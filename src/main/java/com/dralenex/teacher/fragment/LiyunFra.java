/*
 * Shows a banner gallery sized to half the screen width plus four entry buttons, and lets each
 * button through only if the hosting MainActivity lists the module id for it. onCreateView
 * inflates the layout, binds views through ButterKnife and hands the gallery, dot row and title to
 * a BannerInfo object. goNext handles all four buttons. It reads the stored role, asks
 * MainActivity for visitor, VIP and module data, then either shows a refusal dialog and returns or
 * logs a role-specific analytics event and starts the target activity. onResume and onPause mark
 * the start and end of the page for Umeng analytics.
 */
package com.dralenex.teacher.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.ShowDialog;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyGallery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiyunFra extends Fragment {
	
	@BindView(R.id.gallery)
    MyGallery gallery;
	@BindView(R.id.ll_top_dian)
	LinearLayout ll_top_dian;//图片下的点
	@BindView(R.id.tv_top_title)
	TextView topTitle;
	@BindView(R.id.test)RelativeLayout test;
	@BindView(R.id.ll_above)LinearLayout ll_above;

	/**
	 * root holds the inflated layout and mContext the host activity; both are set in onCreateView
	 * and used by goNext, so clicks rely on the view having been created.
	 */
	View root;
	Context mContext;

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// With a null parent, the root tag's layout attributes are not resolved against the
		// container.
		root = inflater.inflate(R.layout.frag_ligeng,null);
		mContext = getActivity();
		// Binding must come before the code below, because test, gallery and the other fields stay
		// null until ButterKnife fills them.
		ButterKnife.bind(this,root);

		//设置viewpager的大小
		ViewGroup.LayoutParams layoutParams = test.getLayoutParams();
		// The banner container's height becomes half of this width, e.g. 1080 gives 540, keeping a
		// 2:1 shape.
		int width = Tools.getWidth(mContext);
		layoutParams.height = width/2;
		test.setLayoutParams(layoutParams);

		// The BannerInfo object is not stored in a field; it receives the views bound above and
		// the GET_BANNER_INFO_1 constant.
		new BannerInfo(getContext(), gallery, ll_top_dian,topTitle, Constants.GET_BANNER_INFO_1);
		return root;
		
	}

	@OnClick({R.id.huodong, R.id.gailan, R.id.zixun,R.id.fengcai})
	void goNext(View v){
		// it stays null until a permitted case assigns it; each refusal branch returns before
		// startActivity is reached.
		Intent it=null;
		String role = Tools.getValueInSharedPreference(getActivity(), "user_data", "userrole");
		String uuid = Tools.getValueInSharedPreference(getActivity(), "user_data", "userid");
		// These casts require the host activity to be MainActivity; any other host throws
		// ClassCastException on the first click.
		boolean is_vip1 = ((MainActivity)getActivity()).getIsVip();//是否vip
		boolean is_visitor = ((MainActivity) getActivity()).getIsVisitor();//是否游客

		// A null module list is replaced by an empty one, so every button then takes its refusal
		// branch instead of throwing on contains.
		List<Integer> list =  ((MainActivity)getActivity()).getAvailableModule();
		if(list==null){
			list = new ArrayList<>();
		}
		switch (v.getId()) {
		case R.id.huodong:
			// Module id 6 gates this button, as 5 gates zixun, 4 gailan and 7 fengcai. Without it,
			// visitors get the visitor dialog, role "3" gets a one-button prompt that only
			// dismisses itself, and any other role gets the VIP dialog.
			if (!list.contains(6)) {//没有活动权限
				if(is_visitor){//游客显示
					ShowDialog.showVisitorDialog(mContext);
				}else {
					if("3".equals(role)){
						AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
						builder.setMessage("请前往登录页面完善个人资料，享受更多功能");
						builder.setTitle("提示");

						builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						AlertDialog dialog=builder.create();
						dialog.show();
					}else {
						ShowDialog.showVipDialog(mContext);
					}
				}
				return;
			} else {
				// Role codes "1", "2", "0" and "5" each log their own event name; a null role or
				// any other code logs nothing but still opens the page.
				if(role!=null){
					switch (role) {
						case "1":
							MobclickAgent.onEvent(mContext, "Event_student");
							break;
						case "2":
							MobclickAgent.onEvent(mContext, "Event_parents");
							break;
						case "0":
							MobclickAgent.onEvent(mContext, "Event_teather");
							break;
						case "5":
							MobclickAgent.onEvent(mContext, "Event_youke");
							break;
					}
				}

				// HuoDongActivity is started with no extras, unlike the two ZXingActivity cases
				// below.
				it = new Intent(mContext, HuoDongActivity.class);
			}
			break;
			case R.id.zixun:
				if (!list.contains(5)) {
					if(is_visitor){//游客显示
						ShowDialog.showVisitorDialog(mContext);
					}else {
						if("3".equals(role)){
							AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
							builder.setMessage("请前往登录页面完善个人资料，享受更多功能");
							builder.setTitle("提示");

							builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							AlertDialog dialog=builder.create();
							dialog.show();
						}else {
							ShowDialog.showVipDialog(mContext);
						}
					}
					return;
				} else {
					if(role!=null){
						switch (role) {
							case "1":
								MobclickAgent.onEvent(mContext, "news_student");
								break;
							case "2":
								MobclickAgent.onEvent(mContext, "news_parents");
								break;
							case "0":
								MobclickAgent.onEvent(mContext, "news_teather");
								break;
							case "5":
								MobclickAgent.onEvent(mContext, "news_youke");
								break;
						}
					}
					it = new Intent(mContext, ZiXunActivity.class);
				}
				
			break;
		case R.id.gailan:
			if (!list.contains(4)) {
				if(is_visitor){//游客显示
					ShowDialog.showVisitorDialog(mContext);
				}else {
					if("3".equals(role)){
						AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
						builder.setMessage("请前往登录页面完善个人资料，享受更多功能");
						builder.setTitle("提示");

						builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						AlertDialog dialog=builder.create();
						dialog.show();
					}else {
						ShowDialog.showVipDialog(mContext);
					}
				}
				return;
			} else {
				if(role!=null){
					switch (role) {
						case "1":
							MobclickAgent.onEvent(mContext, "gailan_student");
							break;
						case "2":
							MobclickAgent.onEvent(mContext, "gailan_parents");
							break;
						case "0":
							MobclickAgent.onEvent(mContext, "gailan_teather");
							break;
						case "5":
							MobclickAgent.onEvent(mContext, "gailan_youke");
							break;
					}
				}

				// gailan and fengcai both open ZXingActivity and differ only in the url extra
				// passed to it.
				it = new Intent(getActivity(), ZXingActivity.class);
				it.putExtra("url", Constants.POST_GAILAN);
			}
			break;
			
		case R.id.fengcai:
			if (!list.contains(7)) {
				if(is_visitor){//游客显示
					ShowDialog.showVisitorDialog(mContext);
				}else {
					if("3".equals(role)){
						AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
						builder.setMessage("请前往登录页面完善个人资料，享受更多功能");
						builder.setTitle("提示");

						builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						AlertDialog dialog=builder.create();
						dialog.show();
					}else {
						ShowDialog.showVipDialog(mContext);
					}
				}
				return;
			} else {
				if(role!=null){
					switch (role) {
						case "1":
							MobclickAgent.onEvent(mContext, "fengcai_student");
							break;
						case "2":
							MobclickAgent.onEvent(mContext, "fengcai_parents");
							break;
						case "0":
							MobclickAgent.onEvent(mContext, "fengcai_teather");
							break;
						case "5":
							MobclickAgent.onEvent(mContext, "fengcai_youke");
							break;
					}
				}

				it = new Intent(mContext, ZXingActivity.class);
				it.putExtra("url", Constants.FENGCAI);
			}
			break;
		}
		startActivity(it);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one in onResume so Umeng pairs the two calls into one page
		// visit.
		MobclickAgent.onPageEnd("LiyunFra");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LiyunFra");
	}
}
