/*
 * Runs a withdrawal screen: it fills the bank, card and balance views from the stored login array,
 * cleans up the typed amount, and on the submit tap checks the amount against the balance, fixed
 * limits and any pending withdrawal. If every check passes, a bottom dialog asks for the payment
 * password, and pressing Enter posts the request to the server. A success reply writes the new
 * values back into the stored array and opens a success dialog; cancelling that dialog returns to
 * the main screen. The views bound in initView are used by initData and the dialogs, so the
 * binding must happen first.
 */
package activity.main;

import activity.MainActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.util.HashMap;
import java.util.Map;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

/**
 * 提现页面
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * Login array read once in initData; index 3 is shown as the balance, 5 is the
     * pending-withdrawal value, 10 the bank, 11 the card number and 20 the savings text.
     */
    String[] result;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_savings)
    TextView tv_savings;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_the_account)
    TextView tvaccount;
    @BindView(R.id.iv_jump)
    ImageView iv_jump;
    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    /**
     * Set true by the amount watcher once the field holds text; the submit tap only runs the
     * checks while this is true.
     */
    private boolean amountEntered;
    /**
     * Password dialog; kept in a field so the success callback can dismiss it.
     */
    private Dialog accdialog;
    /**
     * The amount label and password field are created inside the password dialog and read later by
     * submitWithdrawal.
     */
    TextView tv_jine;
    EditText et_zhifu;
    private boolean networkAvailable;
    /**
     * Success dialog; its cancel listener dismisses it after starting the main screen.
     */
    private Dialog dialogSS1;

    @Override
    protected int getContentView() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("提现");
    }

    @Override
    public void initData() {
        // Reads the stored login array; the fixed indices below must match the layout of that
        // array.
        result = sp.getSharedPreference("login_result");
        tv_bank.setText(result[10]);
        tv_balance.setText(result[3] + "元");
        String s = result[11];
        // Shows only the last four characters, e.g. "6222021234567890" becomes "7890".
        tv_card.setText(s.substring(s.length() - 4));
        tv_savings.setText(result[20]);


        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals: for "12.345" the dot is at 2, 6-1-2=3 > 2, so the
                // text is cut to "12.34". Each setText here fires this listener again with the new
                // text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_amount.setText(s);
                        et_amount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_amount.setText(s);
                    et_amount.setSelection(2);
                }

                // A leading zero may only be followed by a dot, so "05" is reduced to "0" and the
                // method returns before the button state is updated.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_amount.setText(s.subSequence(0, 1));
                        et_amount.setSelection(1);
                        return;
                    }
                }
                // Enables the submit button and switches its background only while the field has
                // text.
                if (et_amount.length() != 0) {
                    amountEntered = true;
                    tvaccount.setEnabled(true);
                    tvaccount.setBackgroundResource(R.drawable.shape_back);
                }else{
                    tvaccount.setEnabled(false);
                    tvaccount.setBackgroundResource(R.drawable.shape_back_in);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Card row opens the bank-card screen, the submit button runs the checks, and the back icon
     * closes this screen.
     */
    @OnClick({R.id.ll_bank, R.id.tv_the_account, R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                Intent intent = new Intent(this, BankcardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_the_account:
                if (amountEntered) {
                    checkWithdrawal();
                }
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * 提现检测
     */
    private void checkWithdrawal() {
        // The amount, balance (index 3) and pending value (index 5) are parsed as floats before
        // any check runs.
        String toString = et_amount.getText().toString();
        float amount = Float.parseFloat(toString);
        String oss = result[3];
        float balance = Float.parseFloat(oss);
        String drawal = result[5];
        float pendingWithdrawal = Float.parseFloat(drawal);
        if (!toString.equals("") && !toString.equals("0")) {
            // Checks run in order and only the first failure is shown: with a balance of 500,
            // typing 50 reports the 100 minimum, while 200 with a pending value of 0 opens the
            // password dialog.
            if (amount > balance) {
                Toast.makeText(this, "提现金额不能大于账户余额", Toast.LENGTH_LONG).show();
            } else if (amount < 100) {
                Toast.makeText(this, "提现金额不能小于100元", Toast.LENGTH_LONG).show();
            } else if (amount > 30000) {
                Toast.makeText(this, "提现金额不能大于3万元", Toast.LENGTH_LONG).show();
            } else if (pendingWithdrawal != 0) {
                Toast.makeText(this, "为了保障账户资金安全,一个账户同时只能进行一笔资金提现", Toast.LENGTH_LONG).show();
            } else {

                showDialogaccount();

            }
        } else {
            Toast.makeText(this, "提现金额输入不正确", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * 提示弹窗
     */
    private void showDialogaccount() {
        accdialog = new Dialog(this, R.style.My_dlog);
        // Builds the password dialog and copies the typed amount into its label with a "元" suffix;
        // submitWithdrawal later reads the amount back from this label.
        View v = LayoutInflater.from(this).inflate(R.layout.withdrawal_dialog,null);
        tv_jine = (TextView)v.findViewById(R.id.tv_jine);//金额
        et_zhifu = (EditText)v.findViewById(R.id.et_zhifu);//支付密码
        TextView tv_wangji = (TextView)v.findViewById(R.id.tv_wangji);//忘记密码

        String s = et_amount.getText().toString();
        tv_jine.setText(s+"元");

        et_zhifu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the Enter key-down event (action 0), so one key press does not
                // submit twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER&& event.getAction() == 0) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String trim = et_zhifu.getText().toString().trim();
                    if(!trim.isEmpty()) {
                        // A non-empty password shorter than six characters is rejected and cleared
                        // without contacting the server; an empty one does nothing.
                        if(trim.length()<6){
                            Toast.makeText(WithdrawalActivity.this, "支付密码有误", Toast.LENGTH_LONG).show();
                            et_zhifu.setText("");
                        }else{
                            /**
                             * 检测是否连接网络
                             */
                            networkAvailable = isNetworkAvailable(WithdrawalActivity.this);
                            if (!networkAvailable) {
                                Toast.makeText(WithdrawalActivity.this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                            } else {

                                /**
                                 * 联网提交提现
                                 */
                                submitWithdrawal();

                            }

                        }
                    }
                    // The keyboard is hidden after every Enter press, whatever the outcome.
                    if(imm.isActive()){
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                }
                // Returning false leaves the key event unconsumed, so normal handling continues.
                return false;
            }
        });
        tv_wangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转忘记密码界面
                Intent intent = new Intent(WithdrawalActivity.this,ForgetActivity.class);
                startActivity(intent);
            }
        });

        /*
         * 获取对话框的窗口对象及参数对象以修改对话框的布局设置
         */
        Window diaWindow = accdialog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        // Pins the dialog to the bottom-left of the screen with full screen width and 65% of the
        // screen height, e.g. 1920 px tall gives 1248 px.
        diaWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        diaWindow.setWindowAnimations(R.style.dialog_anim);  //添加动画

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        lp.height = (int) (d.getHeight() * 0.65); // 高度设置为屏幕的0.65
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        diaWindow.setAttributes(lp);
        // Tapping outside the dialog closes it.
        accdialog.setCanceledOnTouchOutside(true);
        accdialog.setContentView(v);
        accdialog.show();




    }

    /**
     * 提现联网操作
     */
    private void submitWithdrawal() {
        String zhifu = et_zhifu.getText().toString();
        // Takes the amount from the dialog label by removing "元", so "200元" becomes "200".
        String s = tv_jine.getText().toString().replaceAll("元", "");
        String account = sp.get("username", "");
        String pass = sp.get("password", "");

        MyUtils.showLoading(WithdrawalActivity.this, "正在加载,请稍后...");

        // Sends the stored username and password, the payment password and the amount in one
        // parameter string built by Utils.getParams.
        String chuan2 = Utils.getParams("zb_", account, pass, zhifu, s);
        NetWorkOkhttp.run(getApplicationContext(), MyConstant.TixianURL, chuan2,
                new NetWorkOkhttp.ResultCallBack() {
                    @Override
                    public void onSuccess(String[] result) {
                        MyUtils.dismssLoading();

                        // Inside this callback, result is the server reply, which hides the
                        // activity field of the same name; the first element is the status word.
                        String indexString = result[0];

                        // The view and toast work is posted through runOnUiThread so it runs on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (indexString.equals("成功")) {
                                    Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
                                    accdialog.dismiss();
                                    // On success the reply's elements 1, 2 and 3 replace indices
                                    // 3, 5 and 21 of the stored login array; the field read in
                                    // initData is not reloaded here.
                                    Map<Integer,String> map = new HashMap<Integer,String>();
                                    System.out.println("拿到数据了没-------------------------------------------------------------"+map);

                                    map.put(3,result[1]);//可用余额
                                    map.put(5,result[2]);
                                    map.put(21,result[3]);

                                    sp.replaceArrayIndex(map);

                                    showWithdrawalSuccess();

                                }else if(indexString.equals("失败")){
                                    et_zhifu.setText("");
                                    Toast.makeText(getApplicationContext(), "支付密码验证错误", Toast.LENGTH_SHORT).show();
                                }else{
                                    et_zhifu.setText("");
                                    Toast.makeText(getApplicationContext(), "支付密码验证错误", Toast.LENGTH_SHORT).show();

                                }

                            }
                        });

                    }

                    @Override
                    public void onError(String dec) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WithdrawalActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        MyUtils.dismssLoading();
                    }
                });
    }

    /**
     * 提现成功
     */
    private void showWithdrawalSuccess() {
        // Success dialog sized like the password dialog but at 60% of the screen height.
        dialogSS1 = new Dialog(WithdrawalActivity.this, R.style.Sucs_dlog);

        View v = LayoutInflater.from(this).inflate(R.layout.activity_wital_success, null);

        Window diaWindow = dialogSS1.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        diaWindow.setWindowAnimations(R.style.dialog_anim);  //添加动画
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        diaWindow.setAttributes(lp);
        dialogSS1.setCanceledOnTouchOutside(true);
        dialogSS1.setContentView(v);
        dialogSS1.show();

        // Cancelling the dialog by tapping outside it or pressing back opens the main screen with
        // the "deposit" extra set to "biaoshi".
        dialogSS1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                Intent intent = new Intent(WithdrawalActivity.this, MainActivity.class);
                intent.putExtra("deposit","biaoshi");
                startActivity(intent);
                dialogSS1.dismiss();
            }
        });
    }
}
