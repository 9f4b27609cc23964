/*
 * Looks up the four views of a sentence row by id, stores them in a
 * SelectedHomeWorkAdapter.SentenceViewHolder, and nulls them again on unbind. SentenceViewHolder's
 * constructor triggers this through ButterKnife.bind, so the homework_child_sentence layout passed
 * as source must contain every id here.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.view.FollowButton;
import com.dralenex.teacher.view.SelectorImageView;

public class SelectedHomeWorkAdapter$SentenceViewHolder_ViewBinding implements Unbinder {
  private SelectedHomeWorkAdapter.SentenceViewHolder target;

  @UiThread
  public SelectedHomeWorkAdapter$SentenceViewHolder_ViewBinding(
      SelectedHomeWorkAdapter.SentenceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout lacking any of these four views cannot be bound.
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointratio = Utils.findRequiredViewAsType(source, R.id.tv_pointratio, "field 'tv_pointratio'", TextView.class);
    target.fb_word = Utils.findRequiredViewAsType(source, R.id.fb_word, "field 'fb_word'", FollowButton.class);
    target.siv_play_stu = Utils.findRequiredViewAsType(source, R.id.siv_play_stu, "field 'siv_play_stu'", SelectorImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedHomeWorkAdapter.SentenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw.
    this.target = null;

    target.tv_point = null;
    target.tv_pointratio = null;
    target.fb_word = null;
    target.siv_play_stu = null;
  }
}
