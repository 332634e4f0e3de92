/*
 * Connects the two protocol rows of a ProtocolActivity layout to its onViewClicked handler, and
 * undoes that on unbind. The constructor looks up each row, keeps it in a field and attaches a
 * debouncing listener that forwards the clicked view. unbind clears the target, the listeners and
 * the view fields, and works only once.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    private View rlProtocol1;
    private View rlProtocol2;

    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, using this description in
        // the error message.
        rlProtocol1 = Utils.findRequiredView(source, R.id.rl_protocol1, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
        // double tap opens one page.
        rlProtocol1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        rlProtocol2 = Utils.findRequiredView(source, R.id.rl_protocol2, "method 'onViewClicked'");
        rlProtocol2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The row views are kept as fields only so their listeners can be detached here.
        rlProtocol1.setOnClickListener(null);
        rlProtocol1 = null;
        rlProtocol2.setOnClickListener(null);
        rlProtocol2 = null;

    }
}
