package com.selvito.kaola.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * While running, the label shows the seconds left plus the suffix and cannot be tapped; at the end
 * it shows the finish text and can be tapped again.
 */
public class VerifyCodeCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final String tickSuffix;
    private final String finishText;

    public VerifyCodeCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval,
                                    String tickSuffix, String finishText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.tickSuffix = tickSuffix;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is set on every tick, so the label cannot be tapped while counting.
        textView.setEnabled(false);
        // The value is rounded, not truncated: 59990 ms left shows 60, where integer division
        // would show 59.
        textView.setText(Math.round(millisUntilFinished / 1000.0) + tickSuffix);
    }

    @Override
    public void onFinish() {
        textView.setText(finishText);
        textView.setEnabled(true);
    }
}
