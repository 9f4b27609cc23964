/*
 * Uses ButterKnife to fill a BaseActivity's view fields from a source view, by default the
 * window's decor view. Each view is required, cast to its field type and assigned to the target.
 * The views for left_tv and tv_timu also receive debounced listeners that forward to finishBase.
 * unbind, allowed once, clears the fields and removes those listeners.
 */
package com.dralenex.teacher.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class BaseActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, and that cleared state is what a second unbind call detects.
	 */
	private BaseActivity target;

	/**
	 * Retained here so unbind can detach this view's listener even though the target's field is
	 * nulled first.
	 */
	private View view2131231281;
	private View view2131232124;

	@UiThread
	public BaseActivity_ViewBinding(BaseActivity target) {
		// The decor view covers the whole window, so the activity's layout must be set before
		// binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseActivity_ViewBinding(final BaseActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id cannot be found; the text only describes the failure.
		view = Utils.findRequiredView(source, R.id.left_tv, "field 'mTv_left' and method 'finishBase'");
		target.mTv_left = Utils.castView(view, R.id.left_tv, "field 'mTv_left'", ImageButton.class);
		view2131231281 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finishBase(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_timu, "field 'tv_timu' and method 'finishBase'");
		target.tv_timu = Utils.castView(view, R.id.tv_timu, "field 'tv_timu'", TextView.class);
		view2131232124 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finishBase(v);
			}
		});
		// right_tv is bound without a listener, unlike left_tv and tv_timu above.
		target.mTv_right = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mTv_right'", TextView.class);
		target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTv_title'", TextView.class);
		target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
		target.v_trans_content = Utils.findRequiredViewAsType(source, R.id.v_trans_content, "field 'v_trans_content'", ImageView.class);
		target.mLayout_title = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mLayout_title'", RelativeLayout.class);
		target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
		target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
		target.rl_base_content = Utils.findRequiredViewAsType(source, R.id.rl_base_content, "field 'rl_base_content'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseActivity target = this.target;
		// Throws on a second call rather than reaching already-cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTv_left = null;
		target.tv_timu = null;
		target.mTv_right = null;
		target.mTv_title = null;
		target.v_line = null;
		target.v_trans_content = null;
		target.mLayout_title = null;
		target.viewOne = null;
		target.contentLayout = null;
		target.rl_base_content = null;

		// Without this, each listener would keep its captured activity reachable from the view.
		view2131231281.setOnClickListener(null);
		view2131231281 = null;
		view2131232124.setOnClickListener(null);
		view2131232124 = null;
	}
}
