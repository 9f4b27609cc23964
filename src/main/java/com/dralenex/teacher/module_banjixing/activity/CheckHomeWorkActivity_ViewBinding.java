/*
 * Binds the seven view fields of CheckHomeWorkActivity to their layout ids and sends clicks on
 * btn_bottom, tv_subject and tv_schoolterm to its onClick. The constructor finds each required
 * view and casts it to the field's type. unbind reverses this by nulling the fields and removing
 * the listeners, and it can succeed only once.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class CheckHomeWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckHomeWorkActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230812;

  private View view2131232103;

  private View view2131232046;

  @UiThread
  public CheckHomeWorkActivity_ViewBinding(CheckHomeWorkActivity target) {
    // Looks views up in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHomeWorkActivity_ViewBinding(final CheckHomeWorkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type; the string names the field in
    // that error.
    target.lv_homeworklist = Utils.findRequiredViewAsType(source, R.id.lv_homeworklist, "field 'lv_homeworklist'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'refreshLayout'", RefreshLayout.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rv_search_list'", RecyclerView.class);
    // The view is found as a plain View first, so the same object can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom' and method 'onClick'");
    target.btn_bottom = Utils.castView(view, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    view2131230812 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished,
    // so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tv_subject' and method 'onClick'");
    target.tv_subject = Utils.castView(view, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    view2131232103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schoolterm, "field 'tv_schoolterm' and method 'onClick'");
    target.tv_schoolterm = Utils.castView(view, R.id.tv_schoolterm, "field 'tv_schoolterm'", TextView.class);
    view2131232046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckHomeWorkActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_homeworklist = null;
    target.refreshLayout = null;
    target.iv_empty_bg = null;
    target.rv_search_list = null;
    target.btn_bottom = null;
    target.tv_subject = null;
    target.tv_schoolterm = null;

    // Removing the listeners drops the references to target held by the anonymous click handlers.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131232103.setOnClickListener(null);
    view2131232103 = null;
    view2131232046.setOnClickListener(null);
    view2131232046 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
