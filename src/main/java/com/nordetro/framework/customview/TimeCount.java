package com.nordetro.framework.customview;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: while it runs the button is disabled and shows the seconds
 * left ("59s"); when it ends the button is enabled again and reads "重新获取".
 */
public class TimeCount extends CountDownTimer {

    private final TextView tvCode;

    /**
     * @param millisInFuture    total time, e.g. 60000
     * @param countDownInterval tick, e.g. 1000
     * @param tvCode            the button the countdown is shown on
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView tvCode) {
        super(millisInFuture, countDownInterval);
        this.tvCode = tvCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvCode.setEnabled(false);
        tvCode.setClickable(false);
        tvCode.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tvCode.setText("重新获取");
        tvCode.setEnabled(true);
        tvCode.setClickable(true);
    }
}
