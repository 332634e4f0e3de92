/*
 * Binds the main screen's views to a MarketActivity. The pager and the three tab icons and labels
 * go into the activity's fields. The three tab containers get debounced click listeners that all
 * call onViewClicked, which tells them apart by view id. unbind nulls the fields, detaches the
 * listeners and throws if the bindings were already cleared.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andy.fast.widget.MyViewPager;
import com.selvito.kaola.R;

public class MarketActivity_ViewBinding implements Unbinder {
  private MarketActivity target;

  /**
   * The tab containers are not activity fields; these references exist only so unbind can remove
   * their listeners.
   */
  private View mainHomeView;

  private View mainApplyView;

  private View mainUserView;

  public MarketActivity_ViewBinding(final MarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so the
    // layout must supply each of these views.
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", MyViewPager.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_apply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'iv_apply'", ImageView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_home, "method 'onViewClicked'");
    mainHomeView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a fast double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_apply, "method 'onViewClicked'");
    mainApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_user, "method 'onViewClicked'");
    mainUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_main = null;
    target.iv_home = null;
    target.iv_apply = null;
    target.iv_user = null;
    target.tv_home = null;
    target.tv_apply = null;
    target.tv_user = null;

    mainHomeView.setOnClickListener(null);
    mainHomeView = null;
    mainApplyView.setOnClickListener(null);
    mainApplyView = null;
    mainUserView.setOnClickListener(null);
    mainUserView = null;
  }
}
