/*
 * Runs the registration screen. The obtain button checks the phone field and requests a
 * verification code. The register button runs a chain of field checks, then posts every input to
 * the registration endpoint. Both requests go through NetWorkOkhttp with a callback whose first
 * result element is a status string, and each response is handled on the UI thread with
 * runOnUiThread before any toast or navigation. A successful code send starts a three-minute
 * countdown on the obtain button, kept in timeLastUtil so that onDestroy can cancel it. Network
 * availability is checked again before each request is sent.
 */
package activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import http.MyConstant;
import http.NetWorkOkhttp;

import utils.MyUtils;
import utils.TimeLastUtil;
import utils.Utils;

import wbkj.myshopdemo.R;

/**
 * 注册
 */

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etphone;
    @BindView(R.id.et_name)
    EditText etname;
    @BindView(R.id.et_password)
    EditText etpassword;
    @BindView(R.id.et_pay_password)
    EditText etpay;
    @BindView(R.id.et_account)
    EditText etaccount;
    @BindView(R.id.et_input)
    EditText etinput;
    @BindView(R.id.et_obtain)
    TextView tvetobtain;
    @BindView(R.id.tv_agreement)
    TextView tvagreement;
    @BindView(R.id.tv_existing)
    TextView tvexisting;
    @BindView(R.id.tv_registers)
    TextView denglu;

    private MyApplication app;//自己写的全局变量
    /**
     * Set again before every request from isNetworkAvailable, so it reflects connectivity at the
     * moment of the latest tap.
     */
    private boolean networkAvailable;
    /**
     * Filled by register from the trimmed phone field just before validation, and the same value
     * is sent in the registration request.
     */
    String phone;// 手机号
    /**
     * Null until getCode receives either the sent status or the once-per-three-minutes status;
     * each such response replaces it with a new instance.
     */
    private TimeLastUtil timeLastUtil;//获取验证码

    @Override
    protected int getContentView() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before any @BindView field is read, including title on the next
        // lines.
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        title.setText("注册");
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // A countdown exists only after a code request came back with one of the two statuses that
        // create it, so the field may still be null here.
        if (timeLastUtil != null) {
            timeLastUtil.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.et_obtain, R.id.tv_registers, R.id.tv_agreement, R.id.tv_existing,R.id.im_back})
    public void onClick(View view) {
        // Each case matches one of the ids listed in @OnClick; a click on any other id does
        // nothing.
        switch (view.getId()) {
            //注册
            case R.id.tv_registers:
                networkAvailable = isNetworkAvailable(this);
                if (!networkAvailable) {
                    Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                } else {
                    register();
                }
                break;
            //注册协议
            case R.id.tv_agreement:
                // Opens the agreement page in whichever app handles VIEW intents for that address,
                // outside this app's own screens.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.shop.example/xieyi/zcxy.html");
                intent.setData(content_url);
                startActivity(intent);
                break;
            //已有账号
            case R.id.tv_existing:
                // Login starts without finishing this screen, so Back from login returns here.
                startActivity(new Intent(RegisteredActivity.this, LoginActivity.class));
                break;
            case R.id.im_back:
                this.finish();
                break;
            //获取验证码
            case R.id.et_obtain:
                // EditText.length counts raw characters before trimming. Empty shows "cannot be
                // empty"; exactly 11 goes on to trimming and MyUtils.isPhone; any other length,
                // such as 10 or 12, shows "enter a correct number".
                if (etphone.length() == 0) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
                } else if (etphone.length() == 11) {
                    String trim = etphone.getText().toString().trim();
                    boolean phoneValid = MyUtils.isPhone(trim);
                    //判断手机号格式
                    if (!phoneValid) {
                        Toast.makeText(mActivity, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        networkAvailable = isNetworkAvailable(this);
                        //判断是否有网络
                        if (!networkAvailable) {
                            Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                        } else {
                            getCode();
                        }
                    }
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * 注 册
     */
    private void register() {
        // Checks run in a fixed order: account, phone, name, login password, pay password, code,
        // then login password against pay password. The first failure shows its toast and stops,
        // so only one message appears per tap.
        String account = etaccount.getText().toString().trim();
        //账号查询验证
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "请输入您的账号", Toast.LENGTH_LONG).show();
        } else if (account.length() < 4) {
            Toast.makeText(this, "用户名必须有4到16位字符组成，不能有大写，账号只能是由数字或字母组成 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
        } else {
            // The phone is validated again because the register path does not go through the
            // obtain button's checks.
            phone = etphone.getText().toString().trim();
            boolean phone1 = MyUtils.isPhone(phone);
            //判断手机号是否合法
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_LONG).show();
            } else if (phone1 == false) {
                Toast.makeText(mActivity, "请输入正确格式的手机号", Toast.LENGTH_SHORT).show();
            } else {
                //姓名查询验证
                String name = etname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_LONG).show();
                } else {
                    //登录密码验证
                    String password = etpassword.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        Toast.makeText(this, "请输入您的登录密码", Toast.LENGTH_LONG).show();
                    } else if (password.length() < 4) {
                        Toast.makeText(this, "登录密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                    } else {
                        //支付密码验证
                        String pay = etpay.getText().toString().trim();
                        if (TextUtils.isEmpty(pay)) {
                            Toast.makeText(this, "请输入您的支付密码", Toast.LENGTH_LONG).show();
                        } else if (pay.length() < 6) {
                            Toast.makeText(this, "支付密码不能与登录密码相同，长度不能小于6位或大于20位，支付密码只能是由数字或字母组成 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                        } else {
                            //验证码验证
                            String input = etinput.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                            } else if (input.length() != 6) {
                                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
                            } else if (password.equals(pay)) {
                                Toast.makeText(this, "支付密码不能与登录密码相同", Toast.LENGTH_LONG).show();
                            } else {
                                //网络请求传递参数
                                String chuan2 = Utils.getParams("zb_", account, password, pay, name, phone, input);
                                //调用加载动画
                                MyUtils.showLoading(RegisteredActivity.this, "正在注册,请稍后...");
                                //向服务器请求注册
                                NetWorkOkhttp.run(mActivity, MyConstant.RegistUrl, chuan2, new NetWorkOkhttp.ResultCallBack() {
                                    // The loading dialog is dismissed first. result[0] is the
                                    // server's status text and is compared with three known
                                    // strings; any other value counts as a failure.
                                    @Override
                                    public void onSuccess(final String[] result) {
                                        MyUtils.dismssLoading();
                                        final String  status = result[0];
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (status.equals("注册成功")) {
                                                    // On success the login screen opens, and this screen
                                                    // stays underneath it.
                                                    startActivity(new Intent(RegisteredActivity.this, LoginActivity.class));
                                                    Toast.makeText(mActivity, "注册成功,请牢记您的注册信息", Toast.LENGTH_SHORT).show();
                                                } else if (status.equals("存在")) {
                                                    Toast.makeText(mActivity, "用户名已存在", Toast.LENGTH_SHORT).show();
                                                } else if (status.equals("验证码不正确")) {
                                                    Toast.makeText(mActivity, "短信验证码效验失败", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    MyUtils.dismssLoading();
                                                    Toast.makeText(mActivity, "注册失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }

                                    // On a network error the toast is posted to the UI thread and
                                    // the loading dialog is closed.
                                    @Override
                                    public void onError(String dec) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(RegisteredActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        MyUtils.dismssLoading();
                                    }
                                });

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Reads the phone field again; onClick has already checked its length and format before
        // calling here.
        String trim = etphone.getText().toString().trim();
        String chuan = Utils.getParams("zb_", trim);
        System.out.println("传递参数----------" + chuan);
        //请求验证码
        NetWorkOkhttp.run(mActivity, MyConstant.YanzhengmaUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                // Three statuses are handled; any other status text shows nothing.
                final  String sendStatus = result[0];
                //发送成功,则开始倒计时
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sendStatus.equals("发送成功")) {
                            Toast.makeText(RegisteredActivity.this.mActivity, "验证码已成功发送至您的手机,请及时查收并在三分钟内使用。", Toast.LENGTH_LONG).show();
                            //发送成功,不可重复发送,倒计时开始
                            timeLastUtil = new TimeLastUtil(RegisteredActivity.this, 1000 * 60 * 3, 1000, tvetobtain);//设置剩余时间调用计时函数
                            timeLastUtil.start();
                        } else if (sendStatus.equals("3分钟内只能发送一次验证码")) {
                            Toast.makeText(RegisteredActivity.this.mActivity, "三分钟内只能发送一次验证码,请稍后重试", Toast.LENGTH_LONG).show();
                            //不可重复发送
                            timeLastUtil = new TimeLastUtil(RegisteredActivity.this, 1000 * 60 * 3, 1000, tvetobtain);//设置剩余时间调用计时函数
                            timeLastUtil.cancel();
                        } else if (sendStatus.equals("发送失败")) {
                            Toast.makeText(RegisteredActivity.this.mActivity, "手机号错误,或其他原因导致发送失败,请稍后重试", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            @Override
            public void onError(String dec) {

                        runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RegisteredActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                    MyUtils.dismssLoading();
                }
        });
    }
}
