/*
 * Handles transferring credit points out of the account. The available amount is index 6 of the
 * cached login_result array, and the input is filtered the same way as the transfer-in screen. A
 * click checks the amount against that figure and against network availability, then posts it.
 * initData must run first, since it fills loginResult and installs the watcher that sets
 * amountEntered. A successful reply refreshes the cached indexes 3 and 6, records the amount
 * through sp.onRollout, opens RolloutActivity and closes this screen.
 */
package activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class MyRolloutActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView im_back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ro_credit)
    TextView ro_credit;
    @BindView(R.id.et_roll)
    EditText et_roll;
    @BindView(R.id.ro_points)
    TextView ro_points;
    @BindView(R.id.ro_conftion)
    TextView ro_conftion;
    String roll; //转出金额
    /**
     * Becomes true once the field holds text; the confirm click does nothing until then.
     */
    private boolean amountEntered;
    /**
     * Index 6 is displayed as the available credit points and is the upper bound for a transfer
     * out.
     */
    String[] loginResult;
    private boolean networkAvailable;
    @Override
    protected int getContentView() {
        return R.layout.activity_roll_out;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("转出");
    }

    @Override
    public void initData() {
        loginResult = sp.getSharedPreference("login_result");
        ro_credit.setText(loginResult[6] + "信用点/元");
        ro_points.setText(loginResult[6]);
        et_roll.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: "7.125" has 5 - 1 - 1 = 3 digits after the point, so
                // it is cut to "7.12" and the cursor moves to its end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_roll.setText(s);
                        et_roll.setSelection(s.length());
                    }
                }
                // Turns a lone "." into "0.", placing the cursor at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_roll.setText(s);
                    et_roll.setSelection(2);
                }
                // "00" or "07" collapses to "0" and returns early without updating the button,
                // while "0.7" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_roll.setText(s.subSequence(0, 1));
                        et_roll.setSelection(1);
                        return;
                    }
                }
                // Enables the confirm button and its active background only while the field is
                // non-empty.
                if (et_roll.length() == 0) {
                    ro_conftion.setEnabled(false);
                    ro_conftion.setBackgroundResource(R.drawable.shape_back_in);
                } else {
                    amountEntered = true;
                    ro_conftion.setEnabled(true);
                    ro_conftion.setBackgroundResource(R.drawable.shape_back);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @OnClick({R.id.im_back,R.id.ro_conftion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ro_conftion:
                if (amountEntered) {
                    roloutmoney();
                }
                break;
            default:
                break;
        }
    }

    /**
     * No minimum is checked here; only the upper bound is. With index 6 equal to "40", entering 45
     * shows the dialog, while 40 or less continues to the network check. Float.parseFloat throws
     * NumberFormatException on unreadable text.
     */
    private void roloutmoney() {
        roll = et_roll.getText().toString();
        float parseFloat = Float.parseFloat(roll);
        String rout = loginResult[6];
        float aFloat = Float.parseFloat(rout);
        if (parseFloat > aFloat) {
            AlertDialog alertDilog = new AlertDialog.Builder(this)
                    .setTitle("转出信用点应小于可用信用点")
                    .setNegativeButton("确认", null).create();
            alertDilog.setCancelable(false);
            alertDilog.show();
        } else {
            if (amountEntered) {
                networkAvailable = isNetworkAvailable(this);
                if (!networkAvailable) {
                    Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                } else {
                    confirmation();
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then sends the stored username, password and amount with the "zb_"
     * prefix to the transfer-out address.
     */
    private void confirmation() {
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        MyUtils.showLoading(this, "正在加载,请稍后...");
        String chuan = Utils.getParams("zb_", account, pass, roll);
        NetWorkOkhttp.run(this, MyConstant.ZhuanChuUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                // A reply with at least three parts replaces cached indexes 3 and 6 and re-saves
                // the whole array.
                if (result.length > 2) {
                    loginResult[3] = result[1];
                    loginResult[6] = result[2];
                    sp.setSharedPreference("login_result", loginResult);
                }
                // UI work is posted with runOnUiThread. The screen closes after any reply, and
                // only the exact success status first records the amount and opens
                // RolloutActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            MyUtils.dismssLoading();
                            sp.onRollout(roll,true);
                            startActivity(new Intent(MyRolloutActivity.this, RolloutActivity.class));
                        }
                        finish();
                        MyUtils.dismssLoading();
                    }
                });
            }

            @Override
            public void onError(String dec) {
                // On error a toast is shown and loading is dismissed, but the screen stays open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyRolloutActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }
        });
    }
}
