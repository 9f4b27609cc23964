/*
 * Connects KeyWordSearchActivity to its layout. The constructor looks up each required view under
 * source, assigns it to the activity's field, and routes clicks on six views to target.onClick
 * through debouncing listeners. It keeps the clickable views so unbind can detach their listeners.
 * unbind then nulls every bound field and throws if it is called a second time.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class KeyWordSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null as the already-unbound marker.
   */
  private KeyWordSearchActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnClearAllView;
  private View ibClearView;
  private View ivFinishView;
  private View ivSearchHighView;
  private View tvHistoryView;
  private View tvZhuanlanView;

  @UiThread
  public KeyWordSearchActivity_ViewBinding(KeyWordSearchActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyWordSearchActivity_ViewBinding(final KeyWordSearchActivity target, View source) {
    // The base binding runs first, so its own views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_clear_all, "field 'btn_clear_all' and method 'onClick'");
    target.btn_clear_all = Utils.castView(view, R.id.btn_clear_all, "field 'btn_clear_all'", ImageButton.class);
    btnClearAllView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ib_clear' and method 'onClick'");
    target.ib_clear = Utils.castView(view, R.id.ib_clear, "field 'ib_clear'", ImageButton.class);
    ibClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bianjiao = Utils.findRequiredViewAsType(source, R.id.ll_bianjiao, "field 'll_bianjiao'", LinearLayout.class);
    // The views from here on are only click targets; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_high, "method 'onClick'");
    ivSearchHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuanlan, "method 'onClick'");
    tvZhuanlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeyWordSearchActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_recommend = null;
    target.rv_history = null;
    target.et_search = null;
    target.tv_lable = null;
    target.btn_clear_all = null;
    target.ib_clear = null;
    target.ll_bianjiao = null;

    // Listeners are removed so the views no longer reference the activity.
    btnClearAllView.setOnClickListener(null);
    btnClearAllView = null;
    ibClearView.setOnClickListener(null);
    ibClearView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivSearchHighView.setOnClickListener(null);
    ivSearchHighView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvZhuanlanView.setOnClickListener(null);
    tvZhuanlanView = null;

    // The base fields are released after this class's own.
    super.unbind();
  }
}
