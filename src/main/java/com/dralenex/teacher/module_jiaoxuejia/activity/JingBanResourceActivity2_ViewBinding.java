/*
 * Connects JingBanResourceActivity2's annotated fields to views found under a root view and routes
 * clicks on the title, the right button and the overlay view to its onClick. The constructor looks
 * each view up as required, failing with the field or method name if it is absent, and keeps the
 * three click views so unbind can detach their listeners. unbind nulls the target's fields before
 * releasing the base binding, and a second call throws.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class JingBanResourceActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private JingBanResourceActivity2 target;

  private View rightTvView;

  private View titleTvView;

  private View transContentView;

  @UiThread
  public JingBanResourceActivity2_ViewBinding(JingBanResourceActivity2 target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingBanResourceActivity2_ViewBinding(final JingBanResourceActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'refreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    target.mTvPublicNews = Utils.findRequiredViewAsType(source, R.id.tv_public_news, "field 'mTvPublicNews'", ImageButton.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    // Debouncing listeners ignore rapid repeat clicks, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "method 'onClick'");
    titleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_trans_content, "method 'onClick'");
    transContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JingBanResourceActivity2 target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mListView = null;
    target.mTvPublicNews = null;
    target.rl_bottom = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    transContentView.setOnClickListener(null);
    transContentView = null;

    super.unbind();
  }
}
