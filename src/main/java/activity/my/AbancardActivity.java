/*
 * Collects a bank name, card number and payment password and sends them to the binding endpoint.
 * onClick checks, in order, that the three fields are non-empty and that the network is available.
 * It stops at the first failure with a toast, so at most one message appears. bind then sends the
 * stored account credentials along with the input. On success it writes the bank, the card and a
 * value returned by the server into stored array slots, then closes the screen.
 */
package activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.util.HashMap;
import java.util.Map;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

/**
 * 添加或更换银行卡
 */
public class AbancardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are assigned in initView and read on each click of tv_bind.
     */
    EditText et_bank_name;
    EditText et_card_number;
    EditText et_pay_password;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("添加银行卡");
        et_bank_name = (EditText) findViewById(R.id.et_bank_name);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        et_pay_password = (EditText) findViewById(R.id.et_pay_password);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_bind:
                // Input is trimmed, so a field holding only spaces counts as empty.
                final String bank = et_bank_name.getText().toString().trim();
                final String card = et_card_number.getText().toString().trim();
                String pay = et_pay_password.getText().toString().trim();
                if (TextUtils.isEmpty(bank)) {
                    Toast.makeText(this, "开户银行不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(card)) {
                    Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(pay)) {
                    Toast.makeText(this, "支付密码不能为空", Toast.LENGTH_LONG).show();
                } else if (!isNetworkAvailable(this)) {
                    Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                } else {
                    bind(bank, card, pay);
                }
                break;
        }
    }

    /**
     * Takes the stored username and password from sp, defaulting to "" when absent. It shows a
     * loading dialog and posts the combined parameter string to BangdingUrl.
     */
    private void bind(final String bank, final String card, String pay) {
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        MyUtils.showLoading(this, "正在加载,请稍后...");
        String chuan = Utils.getParams("zb_", account, pass, bank, card, pay);
        // The callback does its UI work through runOnUiThread, so it can be delivered off the main
        // thread.
        NetWorkOkhttp.run(this, MyConstant.BangdingUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                MyUtils.dismssLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // result[0] holds the status text, and only the exact success marker
                        // counts as success. On success result[1] is also read, so the server is
                        // expected to return at least two elements.
                        if (result[0].equals("成功")) {
                            Map<Integer, String> map = new HashMap<>();
                            map.put(10, bank);
                            map.put(11, card);
                            map.put(20, result[1]);
                            // Slots 10 and 11 receive the bank and card entered here, and slot 20
                            // receives the server's second value.
                            sp.replaceArrayIndex(map);
                            Toast.makeText(AbancardActivity.this, "银行卡绑定成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AbancardActivity.this, "支付密码或银行卡号有误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String dec) {
                MyUtils.dismssLoading();
            }
        });
    }
}
