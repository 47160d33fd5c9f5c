/*
 * CountDownTimer that drives a TextView. onTick disables the view and shows the whole seconds
 * left. onFinish re-enables it and restores the text captured at construction, but skips both when
 * the activity is finishing.
 */
package utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class TimeLastUtil extends CountDownTimer {

    private final Activity activity;
    private final TextView textView;
    private final CharSequence text;

    public TimeLastUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        // Captured here, so the button's normal label must already be set when the timer is built.
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division: 59999 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            textView.setEnabled(true);
            textView.setText(text);
        }
    }
}
