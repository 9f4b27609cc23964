/*
 * Connects the intro screen's ViewPager and start button to GuideActivity. The constructor looks
 * up both views by id and sends clicks on the button to login. unbind clears them and can run only
 * once.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which makes a repeated unbind call throw.
   */
  private GuideActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field is nulled.
   */
  private View btnGuideStartView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is used as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide_viewpager, "field 'mViewPager'", ViewPager.class);
    // The button is both a field and a click source, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "field 'mStart' and method 'login'");
    target.mStart = Utils.castView(view, R.id.btn_guide_start, "field 'mStart'", Button.class);
    btnGuideStartView = view;
    // Rapid repeat taps are debounced, so login is not started twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second call fails instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStart = null;

    // Removing the listener keeps the button from calling login after unbinding.
    btnGuideStartView.setOnClickListener(null);
    btnGuideStartView = null;

    super.unbind();
  }
}
