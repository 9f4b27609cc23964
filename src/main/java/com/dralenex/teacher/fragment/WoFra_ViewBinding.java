/*
 * Finds the views of a WoFra layout by resource id, stores twelve of them in fields of the WoFra
 * target, and routes clicks on fourteen views to the target's single onClick method. The
 * constructor does every lookup and listener setup in one pass, keeping each clickable view in a
 * private field so that unbind can later detach its listener. unbind works once per binding: it
 * clears the target's view fields, removes every click listener and drops this object's own
 * references.
 */
package com.dralenex.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class WoFra_ViewBinding implements Unbinder {
  /**
   * Holds the bound WoFra while the bindings are live; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private WoFra target;

  /**
   * Each of these fourteen fields keeps one clickable view only so unbind can remove its listener;
   * for the last eight the target has no field of its own, so this is the only reference kept.
   */
  private View iconView;
  private View updateInfoView;
  private View newsView;
  private View xueshengzujiView;
  private View wodesucaikuView;
  private View wofabudezyuanView;
  private View shoucangdeziyuanView;
  private View wodeshoucangdehuodongView;
  private View settingView;
  private View aboutView;
  private View zuopingView;
  private View canjiaView;
  private View dingdanView;
  private View lixianhuancunView;

  @UiThread
  public WoFra_ViewBinding(final WoFra target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because that view is needed both for the
    // target field and for attaching the listener.
    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // Lookup and cast are split here, unlike the plain fields above, so the same view can also get
    // a listener; the description names both uses so a failure message shows which one expected
    // the id.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    iconView = view;
    // The debouncing listener lets a quick second click wait until the first has been handled, so
    // one tap does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same onClick with the tapped view, so the target must
        // tell them apart itself, for example by v.getId().
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iv_VIP = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_VIP'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.ll_middle_content = Utils.findRequiredViewAsType(source, R.id.ll_middle_content, "field 'll_middle_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_info, "field 'updatePersonInfo' and method 'onClick'");
    target.updatePersonInfo = Utils.castView(view, R.id.tv_update_info, "field 'updatePersonInfo'", TextView.class);
    updateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tv_news' and method 'onClick'");
    target.tv_news = Utils.castView(view, R.id.tv_news, "field 'tv_news'", TextView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueshengzuji, "field 'tv_xueshengzuji' and method 'onClick'");
    target.tv_xueshengzuji = Utils.castView(view, R.id.tv_xueshengzuji, "field 'tv_xueshengzuji'", TextView.class);
    xueshengzujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodesucaiku, "field 'tv_wodesucaiku' and method 'onClick'");
    target.tv_wodesucaiku = Utils.castView(view, R.id.tv_wodesucaiku, "field 'tv_wodesucaiku'", TextView.class);
    wodesucaikuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wofabudeziyuan, "field 'tv_wofabudeziyuan' and method 'onClick'");
    target.tv_wofabudeziyuan = Utils.castView(view, R.id.tv_wofabudeziyuan, "field 'tv_wofabudeziyuan'", TextView.class);
    wofabudezyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are only click sources: no target field is assigned, so the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_woshoucangdeziyuan, "method 'onClick'");
    shoucangdeziyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodeshoucangdehuodong, "method 'onClick'");
    wodeshoucangdehuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodeshoucangdehuodongzuoping, "method 'onClick'");
    zuopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wocanjiadehuodong, "method 'onClick'");
    canjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodedingdan, "method 'onClick'");
    dingdanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lixianhuancun, "method 'onClick'");
    lixianhuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and nulling it before any clearing means a repeated call
    // reaches the check below and throws, instead of calling setOnClickListener on fields that are
    // already null.
    WoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields assigned in the constructor are cleared; after this the fragment
    // holds no reference to views from the old layout.
    target.iv_bg = null;
    target.tvScore = null;
    target.ivIcon = null;
    target.tvName = null;
    target.iv_VIP = null;
    target.tvVersionName = null;
    target.ll_middle_content = null;
    target.updatePersonInfo = null;
    target.tv_news = null;
    target.tv_xueshengzuji = null;
    target.tv_wodesucaiku = null;
    target.tv_wofabudeziyuan = null;

    // Listeners are removed before each reference is dropped, so the views no longer hold the
    // anonymous listeners that capture the target.
    iconView.setOnClickListener(null);
    iconView = null;
    updateInfoView.setOnClickListener(null);
    updateInfoView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    xueshengzujiView.setOnClickListener(null);
    xueshengzujiView = null;
    wodesucaikuView.setOnClickListener(null);
    wodesucaikuView = null;
    wofabudezyuanView.setOnClickListener(null);
    wofabudezyuanView = null;
    shoucangdeziyuanView.setOnClickListener(null);
    shoucangdeziyuanView = null;
    wodeshoucangdehuodongView.setOnClickListener(null);
    wodeshoucangdehuodongView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    zuopingView.setOnClickListener(null);
    zuopingView = null;
    canjiaView.setOnClickListener(null);
    canjiaView = null;
    dingdanView.setOnClickListener(null);
    dingdanView = null;
    lixianhuancunView.setOnClickListener(null);
    // After the last pair, this binding keeps neither the target nor any view.
    lixianhuancunView = null;
  }
}
