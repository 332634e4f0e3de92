/*
 * Fills the seven view fields of a LoanListAdapter.ViewHolder by looking up each child of the row
 * view by id and type, and nulls them again on unbind. One instance serves one holder and can be
 * unbound only once.
 */
package com.selvito.kaola.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class LoanListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LoanListAdapter.ViewHolder target;

    /**
     * Each lookup is keyed by an R.id and checked against the expected widget class. The quoted
     * field name appears in the error if the view is missing or has another type.
     */
    public LoanListAdapter$ViewHolder_ViewBinding(LoanListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        LoanListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_pic = null;
        target.tv_name = null;
        target.tv_limit = null;
        target.tv_time = null;
        target.tv_rate = null;
        target.ll_view = null;
        target.tv_info = null;
    }
}
