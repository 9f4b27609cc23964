/*
 * Looks up the detail screen's three title text views and its expandable list by id under a root
 * view, stores them on the activity, and sends clicks on two views to the activity's finish(View).
 * The two clickable views are kept in view1 and view2 so that unbind can detach their listeners.
 * The constructor must run before the activity reads those fields. unbind may run only once per
 * binding, and afterwards the activity fields are null.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class HomeworkDetailStuActivity_ViewBinding extends BaseActivity_ViewBinding {
   private HomeworkDetailStuActivity target;
   private View view1;
   private View view2;

   @UiThread
   public HomeworkDetailStuActivity_ViewBinding(HomeworkDetailStuActivity target) {
      // With no root given, the window's decor view is searched, so the activity's content must
      // already be set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public HomeworkDetailStuActivity_ViewBinding(HomeworkDetailStuActivity target, View source) {
      super(target, source);
      this.target = target;
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
      target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
      target.elv_all_selected = Utils.findRequiredViewAsType(source, R.id.elv_all_selected, "field 'elv_all_selected'", ExpandableListView.class);
      View view = Utils.findRequiredView(source, R.id.right_tv, "method 'finish'");
      view1 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick is
      // reached, so one double tap does not call finish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.finish(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_question, "method 'finish'");
      view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.finish(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      HomeworkDetailStuActivity target = this.target;
      // target also serves as the bound flag: a second unbind finds it null and throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tv_title = null;
      target.tv_title2 = null;
      target.tv_title3 = null;
      target.elv_all_selected = null;

      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;

      // The base class cleanup runs last, after this subclass has released its own fields and
      // listeners.
      super.unbind();
   }
}
