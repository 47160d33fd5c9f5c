/*
 * Lets the user change the payment password. onClick checks the current, new and confirmation
 * fields. It also refuses a new payment password equal to the login password from sp.
 * modifyPaymentPassword then sends the current and new payment passwords with the stored account
 * and login password. The first result string decides the outcome. "成功" shows a dialog that closes
 * this screen and opens MainActivity. "失败" reports a wrong current payment password and clears
 * that field. Empty inputs are flagged on the field itself; other problems use toasts or
 * non-cancelable dialogs.
 */
package activity.my;

import activity.MainActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import http.MyConstant;
import http.NetWorkOkhttp;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

public class ModifypaymentActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView im_back;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_original_payment)
    TextView tv_original_payment;

    @BindView(R.id.tv_trad_password)//新支付密码
    TextView tv_trad_password;

    @BindView(R.id.tv_trad_confirm_password)//确认支付密码
    TextView tv_trad_confirm_password;

    @BindView(R.id.tv_trad_confirm)
    TextView tv_trad_confirm;

    /**
     * Latest isNetworkAvailable result, overwritten each time a confirm click reaches the network
     * check.
     */
    private boolean networkAvailable;
    /**
     * Filled from sp inside modifyPaymentPassword right before the request string is built.
     */
    String account;
    String  pass;


    @Override
    protected int getContentView() {
        return R.layout.activity_the_trad_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler. title is null until this returns.
        ButterKnife.bind(this);
        title.setText("修改支付密码");

    }

    @Override
    public void initData() {

    }

    /**
     * Checks stop at the first failure, in this order: empty current, empty new, new under 6
     * characters, empty confirmation, new equals confirmation, current differs from it, new
     * differs from the login password. Example: a new value "12345" (5 characters) is stopped by
     * the length toast even when the confirmation is still empty.
     */
    @OnClick({R.id.tv_trad_confirm, R.id.im_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trad_confirm://确认修改
                String currentPayPassword = tv_original_payment.getText().toString();//当前密码
                String newPayPassword = tv_trad_password.getText().toString();//新密码
                String confirmPayPassword = tv_trad_confirm_password.getText().toString();//确认密码
                if (TextUtils.isEmpty(currentPayPassword)) {//当前密码为空
                    // setError puts the message on the input itself instead of a toast, so the
                    // user sees which field is empty.
                    tv_original_payment.setError("当前密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(newPayPassword)) {//新密码为空
                    tv_trad_password.setError("新密码不能为空");
                    return;
                }
                // "a1b2c3" (6 characters) passes; any 5-character value shows the toast and
                // returns.
                if (newPayPassword.length()<6){//新密码
                    Toast.makeText(mActivity, "支付密码只能是由数字或字母组成,长度不能小于6位或大于20位，不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPayPassword)) {//确认新密码
                    tv_trad_confirm_password.setError("请确认新密码");
                    return;
                }
                if (newPayPassword.length()<6){//新密码
                    Toast.makeText(mActivity, "支付密码只能是由数字或字母组成,长度不能小于6位或大于20位，不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                    return;
                }
                if (newPayPassword.equals(confirmPayPassword)){
                    // New and confirmation are equal here, so this is the same as comparing the
                    // current payment password with the new one.
                    if (currentPayPassword.equals(confirmPayPassword)) {//不可以和当前密码相同
                        AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("新密码不能与当前密码相同").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }else {
                        // The trimmed new payment password is compared with what sp.get returns
                        // for "password". A value equal to the login password apart from
                        // surrounding spaces is also refused.
                        String trim= tv_trad_password.getText().toString().trim();
                        String loginPassword=sp.get("password","");
                        if (trim.equals(loginPassword) ){
                            Toast.makeText(mActivity, "新支付密码不能与登录密码相同", Toast.LENGTH_LONG).show();
                        }else {
                            // The network check runs only after every local check passed, so an
                            // offline user still gets input errors first.
                            networkAvailable = isNetworkAvailable(this);
                            if (!networkAvailable) {
                                Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                                return;
                            }
                            modifyPaymentPassword();
                        }
                    }
                }else {
                    AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("新密码与再次输入密码新密码不同,请重新输入").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.im_back://返回
                finish();
                break;
        }
    }

    /**
     * The current payment password goes to the server as typed. The server's reply, not a local
     * comparison, decides whether it was right, and "失败" is read as a wrong current password.
     */
    private void modifyPaymentPassword() {
        account=sp.get("username","");
        pass=sp.get("password", "");
        String original = tv_original_payment.getText().toString();
        // Taken from the confirmation field, which onClick already proved equal to the
        // new-password field.
        String newPayPassword = tv_trad_confirm_password.getText().toString();
        MyUtils.showLoading(this, "正在加载,请稍后...");
        // Argument order after "zb_" is account, login password, current payment password, new
        // payment password. Utils.getParams builds the request from them in that order.
        String chuan = Utils.getParams("zb_", account, pass, original, newPayPassword);
        NetWorkOkhttp.run(this, MyConstant.XiugaizhifuluUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                // Only the first element of the result array is read. Its exact text selects one
                // of the two branches below.
                final String   indexString=result[0];
                ModifypaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("修改成功,请牢记新密码")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // finish removes this screen, so going back from the new
                                    // MainActivity does not return here. The extra uses the key
                                    // "vlaue" exactly as spelled, with the value "fee".
                                    finish();
                                    Intent intent=new Intent(ModifypaymentActivity.this,MainActivity.class);
                                    intent.putExtra("vlaue","fee");
                                    startActivity(intent);
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (indexString.equals("失败")) {
                            AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("原支付密码填写错误,请重新输入").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The field is cleared only when the user presses the button,
                                    // and the other two fields keep their text.
                                    tv_original_payment.setText("");


                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }

                    }
                });

            }

            @Override
            public void onError(String dec) {
                // The toast is posted to the main thread with runOnUiThread. The loading indicator
                // is dismissed after posting, and the dec text is not shown.
                ModifypaymentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModifypaymentActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }


        });
    }

}
