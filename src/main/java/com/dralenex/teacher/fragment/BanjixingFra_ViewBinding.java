/*
 * Binds the BanjixingFra fragment's views. The constructor looks up seven views by resource id and
 * stores them in the fragment's fields. It then gives ten more views a debounced click listener,
 * and each of those listeners forwards to the fragment's one onClick method. Each clicked view is
 * also kept in a field here so unbind can detach its listener later. unbind may run only once
 * after construction, and a second call throws IllegalStateException.
 */
package com.dralenex.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.view.MyGallery;

public class BanjixingFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BanjixingFra target;

  /**
   * This field and the eight like it below hold the views that got click listeners, so unbind can
   * remove each listener and drop the reference.
   */
  private View view2131231831;

  private View view2131232168;

  private View view2131231945;

  private View view2131232018;

  private View view2131231961;

  private View view2131232169;

  private View view2131231955;

  private View view2131231984;

  private View view2131232170;

  /**
   * Same role as the other click-view fields; it is bound second in the constructor but cleared
   * last in unbind.
   */
  private View viewCheckHomework;

  /**
   * findRequiredView and findRequiredViewAsType throw if source has no view with the given id, and
   * the description string names the field or method in that error.
   */
  @UiThread
  public BanjixingFra_ViewBinding(final BanjixingFra target, View source) {
    this.target = target;

    // One local is reused for every click view; each is copied into its own field straight after
    // lookup.
    View view;
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", MyGallery.class);
    target.ll_top_dian = Utils.findRequiredViewAsType(source, R.id.ll_top_dian, "field 'll_top_dian'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topTitle'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_banjiguanli_teacher, "method 'onClick'");
    view2131231831 = view;
    // The debouncing listener lets rapid repeat taps reach onClick only once instead of once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same handler with the clicked view, so the fragment must tell
        // the buttons apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_homework_teacher, "method 'onClick'");
    viewCheckHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoheiban_teacher, "method 'onClick'");
    view2131232168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guiji_teacher, "method 'onClick'");
    view2131231945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_homework_teacher, "method 'onClick'");
    view2131232018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiazhangduxue_parent, "method 'onClick'");
    view2131231961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoheibani_parent, "method 'onClick'");
    view2131232169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_student, "method 'onClick'");
    view2131231955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myclass_student, "method 'onClick'");
    view2131231984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoheibani_student, "method 'onClick'");
    view2131232170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached, so the fragment no longer holds its views after
   * the layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    BanjixingFra target = this.target;
    // Catches a second unbind, when target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later unbind fails at the check
    // above.
    this.target = null;

    // Nulls every field the constructor assigned on the fragment.
    target.llTeacher = null;
    target.llParent = null;
    target.llStudent = null;
    target.gallery = null;
    target.ll_top_dian = null;
    target.topTitle = null;
    target.test = null;

    // Removes each listener, since each one refers to the fragment through target; then the field
    // is cleared.
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131232168.setOnClickListener(null);
    view2131232168 = null;
    view2131231945.setOnClickListener(null);
    view2131231945 = null;
    view2131232018.setOnClickListener(null);
    view2131232018 = null;
    view2131231961.setOnClickListener(null);
    view2131231961 = null;
    view2131232169.setOnClickListener(null);
    view2131232169 = null;
    view2131231955.setOnClickListener(null);
    view2131231955 = null;
    view2131231984.setOnClickListener(null);
    view2131231984 = null;
    view2131232170.setOnClickListener(null);
    view2131232170 = null;
    viewCheckHomework.setOnClickListener(null);
    viewCheckHomework = null;
  }
}
