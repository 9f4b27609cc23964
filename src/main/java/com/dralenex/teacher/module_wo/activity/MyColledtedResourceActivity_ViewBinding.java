/*
 * Connects MyColledtedResourceActivity's refresh layout, list, empty image, news button and bottom
 * bar to their views. It wires list row taps to onItemClick and right_tv taps to onClick, and
 * unbind clears every field and both listeners before calling the base unbind.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class MyColledtedResourceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyColledtedResourceActivity target;

  /**
   * Holds the list view so that unbind can detach its item click listener.
   */
  private View view2131231634;
  /**
   * Holds the right_tv view so that unbind can detach its click listener.
   */
  private View view2131231560;

  @UiThread
  public MyColledtedResourceActivity_ViewBinding(MyColledtedResourceActivity target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyColledtedResourceActivity_ViewBinding(final MyColledtedResourceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'mSwipeRefreshLayout'", RefreshLayout.class);
    // The list is found once and serves as both the mListView field and the source of item clicks.
    // castView checks that it is a ListView.
    view = Utils.findRequiredView(source, R.id.rlv_jingban_resources, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    view2131231634 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    // mTvPublicNews is bound as an ImageButton, not a TextView.
    target.mTvPublicNews = Utils.findRequiredViewAsType(source, R.id.tv_public_news, "field 'mTvPublicNews'", ImageButton.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyColledtedResourceActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.iv_empty_bg = null;
    target.mTvPublicNews = null;
    target.rl_bottom = null;

    ((AdapterView<?>) view2131231634).setOnItemClickListener(null);
    // Both listener references are removed before being dropped, so neither view calls back into
    // the activity afterwards.
    view2131231634 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    super.unbind();
  }
}
