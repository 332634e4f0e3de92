// Stand-in for the com.andy.fast framework (not served): makes the holder of a row for either adapter kind.
package com.andy.fast.ui.adapter.base;

import android.view.ViewGroup;

public interface ViewHolderCreator {
    Object create(ViewGroup parent);
}
