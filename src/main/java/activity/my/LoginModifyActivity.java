/*
 * Lets the user change the login password. onClick reads the three input fields and checks them.
 * Only when every check passes and isNetworkAvailable reports a connection does
 * modifyLoginPassword send the request. The request carries the username and password from sp plus
 * the new password. The callback turns the first result string into either a success dialog whose
 * button calls startLogin, or a toast. The view fields are filled by ButterKnife.bind in initView,
 * and click handling only starts once that binding has attached the listeners.
 */
package activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import http.MyConstant;
import http.NetWorkOkhttp;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

/**
 * 修改登录密码
 */
public class LoginModifyActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_original)
    EditText tv_original;
    @BindView(R.id.tv_new)
    EditText tv_new;
    @BindView(R.id.tv_confirm_password)
    EditText tv_confirm_password;
    @BindView(R.id.tv_confirm_change)
    TextView tv_confirm_change;
    /**
     * Holds the latest isNetworkAvailable result. It is overwritten on every confirm click that
     * reaches the network check.
     */
    private boolean networkAvailable;
    /**
     * account and pass are filled from sp inside modifyLoginPassword just before the request is
     * built, so they hold the values of the most recent attempt.
     */
    String account;
    String  pass;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before title is used on the next line; until bind runs, every @BindView field
        // is null.
        ButterKnife.bind(this);
        title.setText("修改登录密码");

    }

    @Override
    public void initData() {

    }

    /**
     * Checks run in a fixed order and each failure returns at once: empty current password, empty
     * new password, new password under 4 characters, empty confirmation, then the match checks.
     * Example: current "abcd" with new "ab" stops at the length check with a toast, before the
     * empty confirmation is ever looked at.
     */
    @OnClick({R.id.tv_confirm_change, R.id.im_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_change://确认修改
                String originalPassword = tv_original.getText().toString();//原密码
                String newPassword = tv_new.getText().toString();//新密码
                String confirm = tv_confirm_password.getText().toString();//确认新密码
                if (TextUtils.isEmpty(originalPassword)) {//原密码为空
                    Toast.makeText(mActivity, "当前密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {//新密码为空
                    Toast.makeText(mActivity, "新密码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // A 4-character new password such as "a1b2" passes. A 3-character one such as
                // "a1b" shows the toast and stops.
                if (newPassword.length()<4){//新密码
                    Toast.makeText(this, "密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(confirm)) {//确认新密码
                    Toast.makeText(mActivity, "请确认新密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (newPassword.length()<4) {
                    Toast.makeText(this, "密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字", Toast.LENGTH_LONG).show();
                    return;
                }
                // New password and confirmation must match exactly, case and spaces included,
                // before the current password is looked at.
                if (newPassword.equals(confirm)){
                    // Since new and confirmation are already equal here, comparing the current
                    // password with the confirmation is the same as comparing it with the new
                    // password.
                    if (originalPassword.equals(confirm)) {
                        AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("新密码不能与当前密码相同").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                        // Non-cancelable, so only the button closes it. The button's empty
                        // listener just lets the default dismiss happen.
                        dialog.setCancelable(false);
                        dialog.show();
                    }else {

                      // The trimmed current input is compared with what sp.get returns for
                      // "password" (default ""). Spaces typed around the current password are
                      // therefore ignored for this check, and the server is called only on a
                      // match.
                      String trim= tv_original.getText().toString().trim();
                        String savedPassword=sp.get("password","");
                        if (trim.equals(savedPassword) ){
                            networkAvailable = isNetworkAvailable(this);
                            if (!networkAvailable) {
                                Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                                return;
                            }
                            modifyLoginPassword();
                        }else {
                            AlertDialog dialog = new AlertDialog.Builder(mActivity).setMessage("原密码输入有误").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                            // Only the current-password field is cleared after a mismatch. The new
                            // and confirmation fields keep their text for the next try.
                            tv_original.setText("");
                        }
                    }
                }else {
                    AlertDialog dialog = new AlertDialog.Builder(mActivity)
                            .setTitle("新密码与再次输入密码新密码不同")
                            .setMessage("请重新输入")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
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
     * Sends the change to MyConstant.XiugaidengluUrl. A loading indicator is shown before the call
     * and dismissed in both callbacks. The new password is read from the confirmation field, which
     * onClick already proved equal to the new-password field.
     */
    private void modifyLoginPassword() {
        account=sp.get("username","");
        pass=sp.get("password", "");
        String newPassword = tv_confirm_password.getText().toString();
        MyUtils.showLoading(this, "正在加载,请稍后...");
        // Arguments after "zb_" go in the order account, stored password, new password. Changing
        // the order changes the request string that Utils.getParams builds.
        String chuan = Utils.getParams("zb_",account, pass, newPassword);
        NetWorkOkhttp.run(this, MyConstant.XiugaidengluUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
              // Only the first element of the result array is used. The literal "成功" means
              // success, and any other text is shown to the user unchanged as a toast.
              final String   indexString=result[0];
                // The dialog and toast are posted with runOnUiThread so they are shown on the main
                // thread whichever thread delivers the callback.
                LoginModifyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            AlertDialog dialog = new AlertDialog.
                                    Builder(mActivity).setMessage("修改成功并生效,请重新登录")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startLogin();
                                }
                            }).create();
                            // Non-cancelable, so the user can only leave through the button, which
                            // always leads to startLogin.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Toast.makeText(mActivity, indexString, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            @Override
            public void onError(String dec) {
                // Failures show one short fixed toast, and the dec text is not shown. The loading
                // indicator is dismissed after posting it.
                LoginModifyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginModifyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }


        });
    }

}
