/*
 * Connects UpdateClassNameActivity to its layout through ButterKnife. The constructor finds the
 * name field, the header image and the save button under the given root view, and routes save
 * clicks through a debouncing listener to the activity's onClick. unbind reverses that work.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class UpdateClassNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which treats null as a sign that it was already called.
   */
  private UpdateClassNameActivity target;

  /**
   * Keeps the save button so that unbind can detach its click listener.
   */
  private View view2131230866;

  @UiThread
  public UpdateClassNameActivity_ViewBinding(UpdateClassNameActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateClassNameActivity_ViewBinding(final UpdateClassNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or bound
    // to a view of another type.
    target.et_class = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'et_class'", EditText.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateClassNameActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_class = null;
    target.imageView5 = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;

    super.unbind();
  }
}
