/*
 * Binds the views of a BlackBoardActivity by id into its fields, and sends clicks on three of
 * those views to the activity's onClick through debouncing listeners. The two-argument constructor
 * looks the views up under a given root view. The one-argument form uses the activity window's
 * decor view, so the layout must already be inflated. Each clickable view is also kept in a field
 * here so that unbind can detach its listener later. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.LGDrawableButton;
import com.dralenex.teacher.view.RefreshLayout;

public class BlackBoardActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set back to null in unbind, and a null here is how a repeated unbind is detected.
   */
  private BlackBoardActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the next two fields serve the same
   * purpose for their views.
   */
  private View view2131232015;

  private View view2131232148;

  private View view2131231560;

  @UiThread
  public BlackBoardActivity_ViewBinding(BlackBoardActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackBoardActivity_ViewBinding(final BlackBoardActivity target, View source) {
    // The superclass binds its own views before this class binds the activity's views.
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_jingban_resources, "field 'mSwipeRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_jingban_resources, "field 'mListView'", ListView.class);
    // findRequiredView throws if the id is missing from the layout; the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.tv_public_news, "field 'mPublicNews' and method 'onClick'");
    target.mPublicNews = Utils.castView(view, R.id.tv_public_news, "field 'mPublicNews'", LGDrawableButton.class);
    view2131232015 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_unread_news, "field 'tv_unread_news' and method 'onClick'");
    target.tv_unread_news = Utils.castView(view, R.id.tv_unread_news, "field 'tv_unread_news'", TextView.class);
    view2131232148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // right_tv is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackBoardActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to views from this binding.
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mPublicNews = null;
    target.imageView4 = null;
    target.iv_empty_bg = null;
    target.tv_unread_news = null;
    target.rl_bottom = null;

    view2131232015.setOnClickListener(null);
    view2131232015 = null;
    view2131232148.setOnClickListener(null);
    view2131232148 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    // The superclass releases its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
