/*
 * Binds MarketHomeFragment's view fields to the views with matching ids in a given root, and
 * clears them again. The constructor looks up fifteen views and casts each to its field's type.
 * unbind sets every field back to null, so the fragment stops holding the views. A binding can be
 * unbound only once.
 */
package com.selvito.kaola.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvito.kaola.R;

public class MarketHomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which marks the binding as used up.
   */
  private MarketHomeFragment target;

  public MarketHomeFragment_ViewBinding(MarketHomeFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the field named in the message.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // Every field set here must also be cleared in unbind, or the fragment keeps a reference to
    // that view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ll_zhulidai = Utils.findRequiredViewAsType(source, R.id.ll_zhulidai, "field 'll_zhulidai'", LinearLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyNestedScrollView.class);
  }

  @Override
  public void unbind() {
    MarketHomeFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ib_back = null;
    target.tv_title = null;
    target.tv_location = null;
    target.banner = null;
    target.ll_zhulidai = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_limit = null;
    target.tv_time = null;
    target.tv_rate = null;
    target.tv_info = null;
    target.ll_view = null;
    target.refresh = null;
    target.recyclerView = null;
    target.myScrollView = null;
  }
}
