/*
 * Handles transferring an amount into the account. The balance comes from the cached login_result
 * array, and a text watcher keeps the amount in a valid decimal form and enables the button. A
 * click runs local checks before the request is sent. initData must run before any click, because
 * it loads loginResult and sets up the flag that gates submission. A successful reply updates and
 * re-saves the cached array, records the amount, opens the success screen and closes this one.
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

public class MoneyintoActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView im_back;
    @BindView(R.id.bt_into)
    TextView bt_into;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_Enter)
    TextView tv_Enter;
    @BindView(R.id.et_the_amount)
    EditText et_the_amount;
    /**
     * Set to true once the field has held any text; both onClick and Transfermoney require it
     * before sending.
     */
    private boolean amountEntered;
    /**
     * The amount text captured at submit time, which the success callback later passes to
     * sp.oninfoContent.
     */
    String into;
    /**
     * Cached login data: index 3 is shown as the balance and used as the upper limit, and indexes
     * 3 and 6 are replaced from a successful reply.
     */
    String[] loginResult;
    private boolean networkAvailable;
    @Override
    protected int getContentView() {
        return R.layout.activity_into;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("转入");
    }

    @Override
    public void initData() {
        loginResult = sp.getSharedPreference("login_result");
        tv_balance.setText(loginResult[3] + "元");
        tv_Enter.setText(loginResult[3]);
        et_the_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the amount at two decimals. For "12.345", indexOf(".") is 2 and 6 - 1 - 2 =
                // 3 > 2, so the text becomes "12.34" with the cursor at its end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_the_amount.setText(s);
                        et_the_amount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_the_amount.setText(s);
                    et_the_amount.setSelection(2);
                }
                // Blocks extra leading zeros. "05" is reset to "0" and the method returns before
                // the button state is touched, while "0.5" passes through.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_the_amount.setText(s.subSequence(0, 1));
                        et_the_amount.setSelection(1);
                        return;
                    }
                }
                // The button follows the field length read after any rewrite above; an empty field
                // disables it and switches to the inactive background.
                if (et_the_amount.length() == 0) {
                    bt_into.setEnabled(false);
                    bt_into.setBackgroundResource(R.drawable.shape_back_in);
                } else {
                    amountEntered = true;
                    bt_into.setEnabled(true);
                    bt_into.setBackgroundResource(R.drawable.shape_back);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
    @OnClick({R.id.bt_into,R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.bt_into:
                if (amountEntered) {
                    Transfermoney();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Checks run in order: the minimum, then the balance, then the network. With a balance of
     * "120", typing 30 hits the minimum dialog, 150 hits the balance dialog, and 80 goes on to
     * Tonetworking.
     */
    private void Transfermoney() {
        into = et_the_amount.getText().toString();
        float aFloat = Float.parseFloat(into);
        String resu = loginResult[3];
        float parseFloat = Float.parseFloat(resu);
        if (aFloat < 50) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("转入金额应不小于50元")
                    .setNegativeButton("确认", null).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            if (aFloat > parseFloat) {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("转入金额应小于账户余额")
                        .setNegativeButton("确认", null).create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                if (amountEntered) {
                    networkAvailable = isNetworkAvailable(this);
                    if (!networkAvailable) {
                        Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                    } else {
                        Tonetworking();
                    }
                }
            }
        }
    }

    private void Tonetworking() {
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        String chuan = Utils.getParams("zb_", account, pass, into);
        MyUtils.showLoading(this, "正在加载,请稍后...");
        NetWorkOkhttp.run(this, MyConstant.ZhuanRuUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                // Only replies with three or more parts carry new figures. They are written back
                // so that screens reading login_result see them.
                if (result.length > 2) {
                    loginResult[3] = result[1];
                    loginResult[6] = result[2];
                    sp.setSharedPreference("login_result", loginResult);
                }
                // The screen finishes after any reply. Only the exact success status also records
                // the amount and opens ToSuccessActivity first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            MyUtils.dismssLoading();
                            sp.oninfoContent(into,true);
                            startActivity(new Intent(MoneyintoActivity.this,ToSuccessActivity.class));
                        }
                        finish();
                    }
                });
            }
            @Override
            public void onError(String dec) {
                // A failure shows a toast and dismisses the loading dialog, leaving the screen
                // open for another try.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MoneyintoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }
        });
    }
}
