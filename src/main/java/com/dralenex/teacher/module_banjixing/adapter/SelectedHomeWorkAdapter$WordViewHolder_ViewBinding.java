/*
 * Looks up the four views of a word row by id, stores them in a
 * SelectedHomeWorkAdapter.WordViewHolder, and nulls them again on unbind. WordViewHolder's
 * constructor triggers this through ButterKnife.bind with whichever word layout the adapter
 * inflated, so homework_child_word and homework_child_word2 must each hold all four ids.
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

public class SelectedHomeWorkAdapter$WordViewHolder_ViewBinding implements Unbinder {
  private SelectedHomeWorkAdapter.WordViewHolder target;

  @UiThread
  public SelectedHomeWorkAdapter$WordViewHolder_ViewBinding(SelectedHomeWorkAdapter.WordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, naming the field,
    // for example 'tv_point'.
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_pointratio = Utils.findRequiredViewAsType(source, R.id.tv_pointratio, "field 'tv_pointratio'", TextView.class);
    target.fb_word = Utils.findRequiredViewAsType(source, R.id.fb_word, "field 'fb_word'", FollowButton.class);
    target.siv_play_stu = Utils.findRequiredViewAsType(source, R.id.siv_play_stu, "field 'siv_play_stu'", SelectorImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedHomeWorkAdapter.WordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.tv_point = null;
    target.tv_pointratio = null;
    target.fb_word = null;
    target.siv_play_stu = null;
  }
}
