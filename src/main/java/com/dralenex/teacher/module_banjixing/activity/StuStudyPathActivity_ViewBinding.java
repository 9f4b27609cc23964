/*
 * Connects StuStudyPathActivity's view fields to the layout views found by id, and routes clicks
 * on rl_first, rl_second and btn_bottom to its onClick. The constructor fills every field and
 * attaches the listeners. unbind nulls the fields, removes the listeners and then calls the
 * parent's unbind.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class StuStudyPathActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind, which also lets a second unbind be detected.
   */
  private StuStudyPathActivity target;

  /**
   * These view references are kept so their click listeners can still be removed in unbind after
   * the target's fields have been nulled.
   */
  private View rlFirstView;
  private View rlSecondView;
  private View btnBottomView;

  @UiThread
  public StuStudyPathActivity_ViewBinding(StuStudyPathActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuStudyPathActivity_ViewBinding(final StuStudyPathActivity target, View source) {
    // The parent binds its own fields before this class binds the activity's fields.
    super(target, source);

    this.target = target;

    // A required view that is missing or of the wrong type makes the lookup throw
    // IllegalStateException, naming the field in the message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.iv_subject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'iv_subject'", ImageView.class);
    target.tv_period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tv_period'", TextView.class);
    target.iv_period = Utils.findRequiredViewAsType(source, R.id.iv_period, "field 'iv_period'", ImageView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.rv_filter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rv_filter'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_first, "field 'rl_first' and method 'onClick'");
    target.rl_first = Utils.castView(view, R.id.rl_first, "field 'rl_first'", RelativeLayout.class);
    rlFirstView = view;
    // The debouncing listener filters out rapid repeat clicks before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_second, "field 'rl_second' and method 'onClick'");
    target.rl_second = Utils.castView(view, R.id.rl_second, "field 'rl_second'", RelativeLayout.class);
    rlSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom' and method 'onClick'");
    target.btn_bottom = Utils.castView(view, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StuStudyPathActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.tv_subject = null;
    target.iv_subject = null;
    target.tv_period = null;
    target.iv_period = null;
    target.iv_empty = null;
    target.rv_filter = null;
    target.rl_first = null;
    target.rl_second = null;
    target.btn_bottom = null;

    // The listeners are removed so the views no longer hold the activity through them.
    rlFirstView.setOnClickListener(null);
    rlFirstView = null;
    rlSecondView.setOnClickListener(null);
    rlSecondView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;

    super.unbind();
  }
}
