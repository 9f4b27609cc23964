/*
 * Connects the batch-download screen's layout to its activity. The binding constructor looks up
 * each required view by id, stores it in the matching activity field, and sends clicks on the part
 * chooser, the download-all checkbox and the right title label to the activity's single onClick.
 * unbind reverses this: it clears the fields and detaches those three listeners, and it may run
 * only once per binding.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CustomRadioGroup;

public class BatchDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BatchDownloadActivity target;

  /**
   * These click views are kept here so unbind can detach their listeners even after the activity
   * fields are cleared.
   */
  private View tvChoosePartsView;
  private View cbToDownloadAllView;
  private View rightTvView;

  @UiThread
  public BatchDownloadActivity_ViewBinding(BatchDownloadActivity target) {
    // With no explicit root, views are searched under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchDownloadActivity_ViewBinding(final BatchDownloadActivity target, View source) {
    // The base binding attaches the shared base-activity views before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here with the quoted field description, so a
    // layout change shows up at bind time.
    target.rl_choose_parts = Utils.findRequiredViewAsType(source, R.id.rl_choose_parts, "field 'rl_choose_parts'", RecyclerView.class);
    target.tv_total_sum = Utils.findRequiredViewAsType(source, R.id.tv_total_sum, "field 'tv_total_sum'", TextView.class);
    target.tv_checkAll = Utils.findRequiredViewAsType(source, R.id.tv_checkAll, "field 'tv_checkAll'", TextView.class);
    // The view is found first and cast afterwards because the same view also gets a listener, so
    // it needs both a typed field and a plain reference.
    view = Utils.findRequiredView(source, R.id.tv_choose_parts, "field 'tv_choose_parts' and method 'onClick'");
    target.tv_choose_parts = Utils.castView(view, R.id.tv_choose_parts, "field 'tv_choose_parts'", TextView.class);
    tvChoosePartsView = view;
    // The debouncing listener drops a repeat click that comes in before the previous one is
    // handled; onClick has to tell the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_to_download_all, "field 'cb_to_download_all' and method 'onClick'");
    target.cb_to_download_all = Utils.castView(view, R.id.cb_to_download_all, "field 'cb_to_download_all'", CheckBox.class);
    cbToDownloadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_download = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btn_download'", Button.class);
    target.rg_choose_part = Utils.findRequiredViewAsType(source, R.id.rg_choose_part, "field 'rg_choose_part'", CustomRadioGroup.class);
    target.rl_rg = Utils.findRequiredViewAsType(source, R.id.rl_rg, "field 'rl_rg'", RelativeLayout.class);
    // right_tv has no activity field and only a click handler, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchDownloadActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choose_parts = null;
    target.tv_total_sum = null;
    target.tv_checkAll = null;
    target.tv_choose_parts = null;
    target.cb_to_download_all = null;
    target.btn_download = null;
    target.rg_choose_part = null;
    target.rl_rg = null;

    // Detaching the listeners stops views that outlive the binding from calling back into the
    // activity.
    tvChoosePartsView.setOnClickListener(null);
    tvChoosePartsView = null;
    cbToDownloadAllView.setOnClickListener(null);
    cbToDownloadAllView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    // The base unbind runs last, after this screen's fields and listeners are cleared.
    super.unbind();
  }
}
