// Stand-in for the com.andy.fast framework (not served): toast lengths.
package com.andy.fast.enums;

public enum ToastMode {
    SHORT, LONG
}
