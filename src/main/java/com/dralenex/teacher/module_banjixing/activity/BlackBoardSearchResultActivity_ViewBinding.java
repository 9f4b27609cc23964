/*
 * Binds the search result activity's refresh layout, list and search text by id, and sends clicks
 * on the search text and the close icon to the activity's onClick through debouncing listeners.
 * unbind clears the bound fields, removes both listeners and then lets the superclass release its
 * own bindings. It may be called only once.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class BlackBoardSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BlackBoardSearchResultActivity target;

  private View view2131232053;

  private View view2131231182;

  @UiThread
  public BlackBoardSearchResultActivity_ViewBinding(BlackBoardSearchResultActivity target) {
    // The decor view is the lookup root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackBoardSearchResultActivity_ViewBinding(final BlackBoardSearchResultActivity target,
      View source) {
    // The base class views are bound first.
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'mSwipeRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131232053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_finish is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackBoardSearchResultActivity target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.tv_search = null;

    view2131232053.setOnClickListener(null);
    view2131232053 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;

    super.unbind();
  }
}
