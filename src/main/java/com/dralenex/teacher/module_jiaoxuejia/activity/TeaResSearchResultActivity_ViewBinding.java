/*
 * Connects TeaResSearchResultActivity's view fields to views in its layout and sends clicks on
 * five views to the activity's onClick method. The constructor finds each view under the root,
 * sets the activity field and keeps a private reference to every clicked view. iv_search_high is
 * bound here only as a field and gets no listener. unbind nulls the fields, detaches the five
 * listeners and lets the parent binding release its views last.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class TeaResSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private TeaResSearchResultActivity target;

  /**
   * Each private View field exists only so that unbind can remove that view's click listener.
   */
  private View view2131232155;

  private View view2131232156;

  private View view2131231960;

  private View view2131231819;

  private View view2131232099;

  @UiThread
  public TeaResSearchResultActivity_ViewBinding(TeaResSearchResultActivity target) {
    // The decor view as root lets the lookups reach any view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaResSearchResultActivity_ViewBinding(final TeaResSearchResultActivity target,
      View source) {
    // The parent binding handles the base activity's views from the same root first.
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is absent or the view is not of the given type; the
    // quoted text names the field in the error.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'refreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    target.rg_search =Utils.findRequiredViewAsType(source, R.id.rg_search, "field 'rg_search'", RadioGroup.class);
    // The view is found once, cast into the activity field, then given a click listener.
    view2131232155 = Utils.findRequiredView(source, R.id.rb_default_search, "field 'rb_search_order' and method 'onClick'");
    target.rb_search_order = Utils.castView(view2131232155, R.id.rb_default_search, "field 'rb_search_order'", RadioButton.class);
    // Debounced so that a repeat click arriving while one is still pending is ignored; onClick
    // receives the view and must branch on its id.
    view2131232155.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131232156 = Utils.findRequiredView(source, R.id.rb_condition_search, "field 'rb_condition_search' and method 'onClick'");
    target.rb_condition_search = Utils.castView(view2131232156, R.id.rb_condition_search, "field 'rb_condition_search'", RadioButton.class);
    view2131232156.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131231960 = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view2131231960, R.id.iv_search, "field 'iv_search'", EditText.class);
    view2131231960.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.guide = Utils.findRequiredView(source, R.id.guide, "field 'guide'");
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    // Plain field binding: unlike the views above, taps on this button are not sent to onClick by
    // this class.
    target.iv_search_high = Utils.findRequiredViewAsType(source, R.id.iv_search_high, "field 'iv_search_high'", ImageButton.class);
    target.rv_conditions_guide = Utils.findRequiredViewAsType(source, R.id.rv_conditions, "field 'rv_conditions_guide'", RecyclerView.class);
    target.btn_finish_condition_guide = Utils.findRequiredViewAsType(source, R.id.btn_finish_condition, "field 'btn_finish_condition_guide'", Button.class);
    // Click-only binding with no activity field, so unbind only detaches the listener.
    view2131231819 = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231819.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131232099 = Utils.findRequiredView(source, R.id.v_trans_content, "method 'onClick'");
    view2131232099.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeaResSearchResultActivity target = this.target;
    // Fails if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeated call.
    this.target = null;

    target.ll_parent = null;
    target.refreshLayout = null;
    target.mListView = null;
    target.rg_search = null;
    target.rb_search_order = null;
    target.rb_condition_search = null;
    target.iv_search = null;
    target.guide = null;
    target.iv_empty_bg = null;
    target.iv_search_high = null;
    target.rv_conditions_guide = null;
    target.btn_finish_condition_guide = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131232155.setOnClickListener(null);
    view2131232155 = null;
    view2131232156.setOnClickListener(null);
    view2131232156 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
    view2131232099.setOnClickListener(null);
    view2131232099 = null;

    // Runs after this class's cleanup so base views are released last.
    super.unbind();
  }
}
