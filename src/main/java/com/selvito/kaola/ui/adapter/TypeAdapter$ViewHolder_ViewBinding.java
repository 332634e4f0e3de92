/*
 * Binds the single tv_name field of a TypeAdapter.ViewHolder by looking up the row view by id and
 * type, and clears it on unbind.
 */
package com.selvito.kaola.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class TypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TypeAdapter.ViewHolder target;

    public TypeAdapter$ViewHolder_ViewBinding(TypeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind call throw.
        TypeAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_name = null;
    }
}
