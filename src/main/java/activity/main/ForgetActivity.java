/*
 * Password-recovery screen: the user enters a username, a phone number and a six-character code
 * read from a captcha image, and the three values are sent to MyConstant.ZhaohuimimaUrl. The
 * captcha is loaded in initData and reloaded when the image is tapped or the server rejects the
 * username and phone pair. Client-side checks run in a fixed order and stop at the first failure.
 * The server's plain-text reply picks the message shown, and only the success reply moves on to
 * LoginActivity.
 */
package activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import http.MyConstant;
import http.NetWorkOkhttp;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_retrieve_phone)
    EditText et_retrieve_phone;
    @BindView(R.id.et_ficationas)
    EditText et_ficationas;
    @BindView(R.id.im_yanzheng)
    ImageView im_yanzheng;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView title;
    /**
     * Last values read by retrievePassword; each is overwritten only when validation reaches that
     * field.
     */
    String name, phone, captcha;
    @Override
    protected int getContentView() {
        return R.layout.activity_retrieve;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("找回密码");

    }

    @Override
    public void initData() {

        // Memory and network caching are both disabled so each load fetches a new captcha rather
        // than reusing a stored image.
        Picasso.with(this).load(MyConstant.ZhaohuiImageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(im_yanzheng);

    }

    @OnClick({R.id.im_back, R.id.tv_back, R.id.im_yanzheng, R.id.et_ficationas})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_back:
                // Connectivity is checked on each submission, so with no network nothing is
                // validated or sent.
                boolean networkAvailable = isNetworkAvailable(this);

                if (!networkAvailable) {
                    Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();

                } else {
                    retrievePassword();

                }
                break;
            case R.id.im_yanzheng:
                Accessverify();
                break;

        }
    }

    /**
     * Reloads the captcha with the same no-cache policies as initData to get a fresh code; used
     * both on tap and after a rejected username and phone.
     */
    private void Accessverify() {

        Picasso.with(this).load(MyConstant.ZhaohuiImageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(im_yanzheng);

    }

    /**
     * Validates the username, then the phone (non-empty, then MyUtils.isPhone), then the captcha
     * (non-empty, exactly 6 characters), and reports only the first failing check. For example, a
     * valid name and phone with a 5-character code shows "请输入正确的验证码" and sends nothing.
     */
    private void retrievePassword() {
         name = et_username.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
        } else {
            phone = et_retrieve_phone.getText().toString().trim();
            boolean phone1 = MyUtils.isPhone(phone);
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            } else if (!phone1){
                Toast.makeText(mActivity, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
            }else {
                captcha = et_ficationas.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                } else if (captcha.length() != 6) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
                } else {
                    // Only after every check passes are name, phone and captcha handed to
                    // Utils.getParams with the "zb_" prefix and posted.
                    String params = Utils.getParams("zb_", name, phone, captcha);
                    NetWorkOkhttp.run(mActivity, MyConstant.ZhaohuimimaUrl, params, new NetWorkOkhttp.ResultCallBack() {
                        @Override
                        public void onSuccess(String[] results) {
                            final   String result = results[0];
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Replies are compared as exact strings; a reply matching none
                                    // of these branches shows no message at all.
                                    if (result.equals("成功")) {
                                        Toast.makeText(mActivity, "双密码短信已发送至您的手机,为了您的账户安全,请在阅读并牢记短信内容后,删除该短信", Toast.LENGTH_SHORT).show();
                                        // Success opens LoginActivity without finishing this
                                        // screen.
                                        startActivity(new Intent(ForgetActivity.this, LoginActivity.class));
                                    } else if (result.equals("发送不成功")) {

                                        Toast.makeText(mActivity, "未知原因导致密码找回短信发送失败,请稍后再试,或联系管理员", Toast.LENGTH_SHORT).show();

                                    } else if (result.equals("验证码不正确")) {

                                        Toast.makeText(mActivity, "验证码不正确,请确认后重新提交", Toast.LENGTH_SHORT).show();

                                    } else if (result.equals("失败")) {

                                        Toast.makeText(mActivity, "用户名或注册手机号不正确,请重新输入", Toast.LENGTH_SHORT).show();
                                        // On "失败" the typed code is cleared and a new captcha
                                        // loaded, since the next attempt has to use the new
                                        // image's code.
                                        et_ficationas.setText("");
                                        Accessverify();
                                    } else if (result.equals("一个小时内只能找回一次")) {
                                        Toast.makeText(mActivity, "为了您的账户安全,密码找回功能每小时仅能使用一次,请稍后再试", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });

                        }

                        @Override
                        public void onError(String dec) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ForgetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        }
    }
}
