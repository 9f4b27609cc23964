/*
 * Butter Knife binding that fills TimeTableActivity's four view fields from the layout and nulls
 * them again on unbind.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class TimeTableActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TimeTableActivity target;

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.rg_timeTable = Utils.findRequiredViewAsType(source, R.id.rg_timeTable, "field 'rg_timeTable'", RadioGroup.class);
    target.rbtn_tea_timeTable = Utils.findRequiredViewAsType(source, R.id.rbtn_tea_timeTable, "field 'rbtn_tea_timeTable'", RadioButton.class);
    target.rbtn_class_timeTable = Utils.findRequiredViewAsType(source, R.id.rbtn_class_timeTable, "field 'rbtn_class_timeTable'", RadioButton.class);
    target.wv_timeTable = Utils.findRequiredViewAsType(source, R.id.wv_timeTable, "field 'wv_timeTable'", WebView.class);
  }

  @Override
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_timeTable = null;
    target.rbtn_tea_timeTable = null;
    target.rbtn_class_timeTable = null;
    target.wv_timeTable = null;

    // Fields are cleared before the base binding unbinds its own views.
    super.unbind();
  }
}
