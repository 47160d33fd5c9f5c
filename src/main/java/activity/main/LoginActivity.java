/*
 * Lets a user sign in. initView pre-fills the account box from the stored "username". The login
 * button checks for a network, validates both fields and sends the credentials with
 * NetWorkOkhttp.run to MyConstant.LoginUrl. The reply is a String array whose first element picks
 * the outcome: a forced-update dialog, a failure toast, or success. On success the login state and
 * reply are stored through SharedPreferencesUtil, the avatar is optionally fetched as a Base64
 * string, then MainActivity opens and this screen finishes. Two presses of Back within two seconds
 * exit the whole app.
 */
package activity.main;

import activity.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.io.ByteArrayOutputStream;

import utils.ActivityUtil;
import utils.MyUtils;
import utils.SharedPreferencesUtil;
import utils.Utils;

import wbkj.myshopdemo.R;

public class LoginActivity extends BaseActivity{
    @BindView(R.id.primdark)
    TextView primdark;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.account)
    EditText etaccount;
    @BindView(R.id.password)
    EditText etpassword;
    /**
     * Preferences helper created in initView; the login callbacks write through it, so initView
     * must have run before any login attempt.
     */
    SharedPreferencesUtil sp;
    /**
     * Same object as this, kept so the anonymous callbacks can pass the activity as a Context
     * without qualifying this.
     */
    private LoginActivity loginActivity;
    /**
     * Time in ms of the last Back press that showed the exit toast; it starts at 0, so the first
     * press can only show the toast.
     */
    private long mExitTime;
    /**
     * Base64 text of the last downloaded avatar JPEG, also written to the "image" preference.
     */
    private String imageString;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before etaccount is touched below.
        ButterKnife.bind(this);
        loginActivity = this;
        getRootView().setVisibility(View.VISIBLE);

        sp = new SharedPreferencesUtil(LoginActivity.this);
        // The empty default means nothing is stored; only a non-empty saved username is written
        // into the box, e.g. "abcd" pre-fills it and "" leaves it untouched.
        name = sp.get("username", "");
        if(!"".equals(name)){
            etaccount.setText(name);
        }
    }
    @Override
    public void initData() {
        getRootView().setVisibility(View.VISIBLE);
    }

    /**
     * Holds only the stored username read in initView; login() declares its own local name and
     * never reads this field.
     */
    String name ;
    @OnClick({R.id.button, R.id.forget, R.id.primdark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The network check comes before field validation, so with no connection the
                // no-network toast shows even when the fields are empty.
                boolean networkAvailable = isNetworkAvailable(LoginActivity.this);
                if (!networkAvailable) {
                    Toast.makeText(LoginActivity.this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                } else {
                    login();
                }
                break;
            case R.id.forget:
                startActivity(new Intent(getApplicationContext(), ForgetActivity.class));
                break;
            case R.id.primdark:
                Intent intent = new Intent(mActivity, RegisteredActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void login() {

        // Checks run in order and stop at the first problem: empty account, account shorter than
        // 4, empty password, password shorter than 4. The only length rule enforced here is the
        // minimum of 4, e.g. "abc" is rejected and "abcd" passes on to the password checks.
        final String name = etaccount.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(LoginActivity.this, "请输入您的账号", Toast.LENGTH_LONG).show();
        } else if (name.length() < 4) {
            Toast.makeText(LoginActivity.this, "用户名必须有4到16位字符组成，不能有大写，账号只能是由数字或字母组成 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
        } else {
            final String password = etpassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(LoginActivity.this, "请输入您的密码", Toast.LENGTH_LONG).show();
            } else if (password.length() < 4) {
                Toast.makeText(LoginActivity.this, "登录密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
            } else {
                String versionName = Utils.getVersionName(mActivity);

                // chuan is the request body built from the "zb_" prefix, both credentials, the app
                // version name and the platform string; its format is decided by Utils.getParams.
                String chuan = Utils.getParams( "zb_", name, password, versionName, "Android");

                // The loading indicator shown here is dismissed on every reply path: at the start
                // of onSuccess and inside onError.
                MyUtils.showLoading(LoginActivity.this, "正在登录...");

                NetWorkOkhttp.run(mActivity, MyConstant.LoginUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
                    @Override
                    public void onSuccess(final String[] result) {
                        MyUtils.dismssLoading();
                        // result[0] is a status text compared with three exact strings meaning
                        // wrong version, login success and login failure; any other value gets no
                        // response beyond the dismissed indicator.
                        final String indexString = result[0];
                        // Dialogs, toasts, view changes and activity starts are posted to the UI
                        // thread instead of running inside the network callback.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (indexString.equals("版本不正确")) {
                                    // In the wrong-version case result[1] is the download address
                                    // opened by the update button.
                                    AlertDialog dialog = new AlertDialog.Builder(mActivity)
                                            .setMessage("版本不正确，点击确认下载最新版")
                                            .setPositiveButton("更新",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dlg,
                                                                int sumthin) {
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.intent.action.VIEW");
                                                            Uri content_url = Uri.parse(result[1]);
                                                            intent.setData(content_url);
                                                            startActivity(intent);
                                                            System.exit(0);
                                                        }
                                                    })
                                            .setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dlg,
                                                                int sumthin) {
                                                            System.exit(0);
                                                        }
                                                    })
                                            .create();
                                    // Not cancelable, so Back cannot dismiss it; both buttons end
                                    // the process with System.exit(0), the update button only
                                    // after launching an ACTION_VIEW intent on result[1].
                                    dialog.setCancelable(false);
                                    dialog.show();

                                } else if (indexString.equals("登录成功")) {
                                    // 判断账号和密码都正确的情况下，先登录
                                    MyConstant.handlogin = true;
                                    // Login state, credentials and the whole reply array are saved
                                    // before any navigation, so they are in place even when the
                                    // avatar fetch below fails.
                                    sp.put("islogin", "1");
                                    sp.onLoginSuccess(name, password, true);
                                    sp.setSharedPreference( "login_result", result);
                                    // 设置头像
                                    if (!result[32].equals("1")) {
                                        // Reached when result[32] is anything but "1": the avatar
                                        // is stored as an empty string, MainActivity opens at
                                        // once, and return skips the Glide load.
                                        sp.put("image","");
                                        sp.put("islogin","true");
                                        MyUtils.dismssLoading();
                                        Intent intent = new Intent(loginActivity, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }

                                    // E.g. result[1] = "1001" gives MyConstant.PhotoYvMing +
                                    // "zb_1001.a".
                                    String hurl = MyConstant.PhotoYvMing + "zb_" + result[1] + ".a";

                                    // The fresh timestamp query makes each login a distinct URL,
                                    // so Glide fetches the current image instead of serving a
                                    // cached one.
                                    String reSetHeadImageURL = reSetHeadImageURL(hurl);
                                    // Both callbacks end by opening MainActivity and finishing, so
                                    // the user proceeds whether or not the image loads.
                                    Glide.with(LoginActivity.this).load(reSetHeadImageURL).asBitmap().into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            // JPEG at quality 80, then Base64 with DEFAULT flags,
                                            // which wraps the output in lines; anything decoding
                                            // "image" has to accept those line breaks.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                            byte[] bitmapByte = baos.toByteArray();
                                            imageString = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                                            sp.put("image",imageString);
                                            MyUtils.dismssLoading();
                                            Intent intent = new Intent(loginActivity, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // On failure the "image" preference keeps whatever it
                                            // held before; only the application-wide bitmap is
                                            // cleared.
                                            MyApplication.getInstance().setBitmap(null);
                                            MyUtils.dismssLoading();
                                            Intent intent = new Intent(loginActivity, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                } else if (indexString.equals("登录失败")) {
                                    // Only the password is cleared, leaving the account in place
                                    // for a retry.
                                    etpassword.setText("");
                                    Toast.makeText(loginActivity, "用户名或密码有误,请确认后重新登录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String dec) {
                        // The toast goes through the UI thread, while the dismissal below is
                        // called directly from the callback.
                        LoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        MyUtils.dismssLoading();
                    }
                });
            }
        }
    }
    /**
     * 头像的缓存解决方案
     */
    public static String reSetHeadImageURL(String oldURL) {
        // Drops any existing query and appends the current time in ms: "a.png?v=1" becomes
        // "a.png?" + now and "a.png" becomes "a.png?" + now. A '?' at index 0 is not > 0, so such
        // input keeps its text and gains a second '?'.
        String newURL;
        int position = oldURL.indexOf("?");
        if (position > 0) {
            newURL = oldURL.substring(0, position);
            newURL += "?" + System.currentTimeMillis();
        } else {
            newURL = oldURL + "?" + System.currentTimeMillis();
        }
        return newURL;
    }
    /**
     * Only the first key-down of Back (repeat count 0) is handled, so holding the key does not
     * call exit repeatedly; returning true consumes the event so the default Back handling does
     * not finish this activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pure delegation; no key-up handling of its own.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public void exit() {
        // Presses more than 2000 ms apart each just show the toast and reset mExitTime. E.g. a
        // press at t followed by one at t+1500: 1500 ≤ 2000, so ActivityUtil.exitAll runs and the
        // process ends.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次将退出便民缴费", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {

            ActivityUtil.exitAll();
            System.exit(0);
        }
    }


}
