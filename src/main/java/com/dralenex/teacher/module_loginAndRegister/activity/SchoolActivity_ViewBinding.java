/*
 * Wires SchoolActivity's fields to the views in its layout and routes clicks on the four radio
 * buttons and the confirm button to SchoolActivity.onClick. The constructor finds each view by id
 * and casts it to the field's type. It keeps every view that has a click listener so that unbind
 * can detach that listener later. unbind nulls the activity's fields, removes the listeners and
 * then lets the base binding clean up.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class SchoolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolActivity target;

  private View rbProvinceView;
  private View rbCityView;
  private View rbDistrictView;
  private View rbSchoolView;
  private View btnSelectedSchoolView;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looks up a view that must exist and casts it to the given class. The quoted text names the
    // field in the error thrown when the view is missing or has the wrong type.
    target.rg_radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_radioGroup, "field 'rg_radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_province, "field 'rb_province' and method 'onClick'");
    target.rb_province = Utils.castView(view, R.id.rb_province, "field 'rb_province'", RadioButton.class);
    // This field exists only to hold the view, so unbind can remove its listener after the
    // activity's field is nulled.
    rbProvinceView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_city, "field 'rb_city' and method 'onClick'");
    target.rb_city = Utils.castView(view, R.id.rb_city, "field 'rb_city'", RadioButton.class);
    rbCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_district, "field 'rb_district' and method 'onClick'");
    target.rb_district = Utils.castView(view, R.id.rb_district, "field 'rb_district'", RadioButton.class);
    rbDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_school, "field 'rb_school' and method 'onClick'");
    target.rb_school = Utils.castView(view, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    rbSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_select_school = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tv_select_school'", TextView.class);
    // The confirm button gets a listener but no activity field, so it is kept only here.
    view = Utils.findRequiredView(source, R.id.btn_selected_school, "method 'onClick'");
    btnSelectedSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    // A second call to unbind fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_radioGroup = null;
    target.rb_province = null;
    target.rb_city = null;
    target.rb_district = null;
    target.rb_school = null;
    target.lv_list = null;
    target.tv_select_school = null;

    // Removing the listeners drops their references to the activity through the captured target.
    rbProvinceView.setOnClickListener(null);
    rbProvinceView = null;
    rbCityView.setOnClickListener(null);
    rbCityView = null;
    rbDistrictView.setOnClickListener(null);
    rbDistrictView = null;
    rbSchoolView.setOnClickListener(null);
    rbSchoolView = null;
    btnSelectedSchoolView.setOnClickListener(null);
    btnSelectedSchoolView = null;

    super.unbind();
  }
}
