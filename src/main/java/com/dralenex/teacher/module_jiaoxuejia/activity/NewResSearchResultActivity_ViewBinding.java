/*
 * Connects NewResSearchResultActivity's view fields to views in its layout and sends clicks on six
 * views to the activity's single onClick method. The constructor finds each view under the given
 * root and assigns it to the matching activity field. It also keeps a private reference to each
 * clicked view so that unbind can later detach its listener. unbind reverses this work: it nulls
 * the activity fields, removes the six listeners and then hands off to the parent binding, which
 * binds the base activity's views first and releases them last.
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

public class NewResSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind runs; a null value means the bindings were already cleared.
   */
  private NewResSearchResultActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener; the other five View fields
   * below serve the same purpose.
   */
  private View view2131232155;

  private View view2131232156;

  private View view2131231960;

  private View view2131231832;

  private View view2131231975;

  private View view2131232099;

  @UiThread
  public NewResSearchResultActivity_ViewBinding(NewResSearchResultActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewResSearchResultActivity_ViewBinding(final NewResSearchResultActivity target,
      View source) {
    // The parent binds the base activity's own views from the same root before this class binds
    // its own.
    super(target, source);

    this.target = target;

    // Each required lookup fails if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'refreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    target.rg_search =Utils.findRequiredViewAsType(source, R.id.rg_search, "field 'rg_search'", RadioGroup.class);
    // A single lookup serves both the field and the click binding: the view is found once, cast
    // for the field and then given a listener.
    view2131232155 = Utils.findRequiredView(source, R.id.rb_default_search, "field 'rb_search_order' and method 'onClick'");
    target.rb_search_order = Utils.castView(view2131232155, R.id.rb_default_search, "field 'rb_search_order'", RadioButton.class);
    // Butter Knife's debouncing listener drops a repeat click while an earlier one is still
    // pending, then forwards the view to onClick, which must tell the six views apart by id.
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
    view2131231832 = Utils.findRequiredView(source, R.id.iv_search_high, "field 'iv_search_high' and method 'onClick'");
    target.iv_search_high = Utils.castView(view2131231832, R.id.iv_search_high, "field 'iv_search_high'", ImageButton.class);
    view2131231832.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_conditions_guide = Utils.findRequiredViewAsType(source, R.id.rv_conditions, "field 'rv_conditions_guide'", RecyclerView.class);
    target.btn_finish_condition_guide = Utils.findRequiredViewAsType(source, R.id.btn_finish_condition, "field 'btn_finish_condition_guide'", Button.class);
    // Bound only for clicks, so no activity field is set; unbind only has to detach its listener.
    view2131231975 = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231975.setOnClickListener(new DebouncingOnClickListener() {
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
    NewResSearchResultActivity target = this.target;
    // A second call to unbind fails here instead of silently nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131232155.setOnClickListener(null);
    view2131232155 = null;
    view2131232156.setOnClickListener(null);
    view2131232156 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131231975.setOnClickListener(null);
    view2131231975 = null;
    view2131232099.setOnClickListener(null);
    view2131232099 = null;

    // Called last so the parent releases its views after this class has released its own.
    super.unbind();
  }
}
