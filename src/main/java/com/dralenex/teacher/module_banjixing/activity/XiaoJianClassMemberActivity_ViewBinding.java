/*
 * Connects XiaoJianClassMemberActivity's annotated fields to views through ButterKnife. The
 * constructor finds the radio group, both lists, the side bar, the letter overlay, the search box
 * and the empty image. It also routes clicks on the right title view through a debouncing listener
 * to the activity's onClick. unbind nulls those fields and removes that listener.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.sortlistview.ClearEditText;
import com.dralenex.teacher.view.sortlistview.SideBar;

public class XiaoJianClassMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private XiaoJianClassMemberActivity target;

  /**
   * The right title view, kept so that unbind can remove its click listener.
   */
  private View view2131231560;

  @UiThread
  public XiaoJianClassMemberActivity_ViewBinding(XiaoJianClassMemberActivity target) {
    // Searches from the window's decor view, so views outside the content layout can be found as
    // well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoJianClassMemberActivity_ViewBinding(final XiaoJianClassMemberActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rg_class_member = Utils.findRequiredViewAsType(source, R.id.rg_class_member, "field 'rg_class_member'", RadioGroup.class);
    target.lv_student = Utils.findRequiredViewAsType(source, R.id.lv_student, "field 'lv_student'", ListView.class);
    target.lv_teacher = Utils.findRequiredViewAsType(source, R.id.lv_teacher, "field 'lv_teacher'", ListView.class);
    // The sidrbar id binds to the sideBar field; a missing view, or one of the wrong type, fails
    // here with a message naming the field.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    // Only right_tv gets a click listener here; the activity registers radio checks, list taps and
    // text changes itself.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which then
    // checks the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoJianClassMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_class_member = null;
    target.lv_student = null;
    target.lv_teacher = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
    target.iv_empty = null;

    // The listener is removed before super.unbind, which handles the base activity's bindings.
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    super.unbind();
  }
}
