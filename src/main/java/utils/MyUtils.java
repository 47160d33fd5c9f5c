/*
 * Keeps at most one loading dialog in a static field. showLoading dismisses any previous dialog
 * and then shows a new, non-cancelable one. dismssLoading clears the field at once and posts the
 * actual dismiss to the main thread. isPhone checks an 11-digit mobile number pattern.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import wbkj.myshopdemo.R;

public class MyUtils {

    /**
     * The currently shown dialog or null; it holds the Context it was created with until
     * dismissed.
     */
    private static Dialog loading;

    /**
     * 显示加载中的弹窗，同时只显示一个
     */
    public static void showLoading(Context context, String text) {
        dismssLoading();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) v.findViewById(R.id.tv_loading)).setText(text);
        loading = new Dialog(context, R.style.Loading_dialog);
        loading.setContentView(v);
        // Non-cancelable, so the back key does not close it; only dismssLoading does.
        loading.setCancelable(false);
        loading.show();
    }

    public static void showDialog(Context context, String text) {
        showLoading(context, text);
    }

    /**
     * 关闭加载弹窗，任何线程都可调用，没有弹窗时什么也不做
     */
    public static void dismssLoading() {
        final Dialog dialog = loading;
        // The field is cleared synchronously, so a showLoading right after this creates a fresh
        // dialog while the old one's dismiss is still queued.
        loading = null;
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isPhone(String phone) {
        // matches requires the whole string to fit: "13812345678" passes (1, then 3, then nine
        // digits), while "12812345678" fails on its second digit.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
