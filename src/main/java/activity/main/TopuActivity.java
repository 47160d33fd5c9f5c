/*
 * Runs a top-up screen where the user picks a preset amount or types one. The amount is then
 * confirmed in a bottom sheet that also selects one of four payment channels, and the amount and
 * channel are posted to the server. The watcher set in initData limits et_figure to two decimals
 * and enables or disables top_page. onClick opens showDialogTopu only after some text has been
 * entered and the amount is not zero. showDialogTopu fixes the amount and tracks the channel in
 * isChose; its confirm path calls submitTopup, which passes the returned link to an ACTION_VIEW
 * intent.
 */
package activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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

import view.MyRadioGroup;

import wbkj.myshopdemo.R;

public class TopuActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.top_page)
    Button top_page;
    @BindView(R.id.rg)
    MyRadioGroup ceshi1;
    @BindView(R.id.rb_one_huned)
    RadioButton rb_one_huned;
    @BindView(R.id.rb_two_hundred)
    RadioButton rb_two_hundred;
    @BindView(R.id.rb_Three_hundred)
    RadioButton rb_Three_hundred;
    @BindView(R.id.rb_Four_hundred)
    RadioButton rb_Four_hundred;
    @BindView(R.id.rb_One_thousand)
    RadioButton rb_One_thousand;
    @BindView(R.id.rb_Three_thousand)
    RadioButton rb_Three_thousand;
    @BindView(R.id.rb_Five_thousand)
    RadioButton rb_Five_thousand;
    @BindView(R.id.rb_Eight_thousand)
    RadioButton rb_Eight_thousand;
    @BindView(R.id.rb_Tent_housand)
    RadioButton rb_Tent_housand;
    @BindView(R.id.et_figure)
    EditText et_figure;

    //充值确认弹窗的布局
    TextView tv_sum;
    Button tv_Prepaid;
    /**
     * Held so that the success alert in submitTopup can dismiss the sheet before finishing the
     * activity.
     */
    Dialog topuDialog;

    /**
     * One check box per channel row in the sheet; each row listener leaves only its own box
     * checked.
     */
    CheckBox qq_one, weixin_there, kuaijie, zhifubao;

    /**
     * Starts true, so the top_page click does nothing until the amount watcher has seen non-empty
     * text.
     */
    boolean noAmountEntered = true;
    /**
     * Channel code passed to submitTopup: 1 for the weixin_there row, 2 for kuaijie, 3 for
     * zhifubao and 4 for qq_one, which is the default.
     */
    private int isChose;
    private boolean choiceMade;
    /**
     * 网络是否可用
     */
    private boolean networkAvailable;
    /**
     * Copied from et_figure when the sheet opens and shown in the confirmation question, while
     * submitTopup sends tv_sum's text.
     */
    private String confirmAmount;

    @Override
    protected int getContentView() {
        return R.layout.activity_top_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("充值中心");
    }

    @Override
    public void initData() {
        // Shows the fourth element of the stored login array in tv_amount, so that array must hold
        // at least four entries.
        String[] result = sp.getSharedPreference("login_result");
        tv_amount.setText(result[3]);
        et_figure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_figure.setSelection(et_figure.getText().length()); //将光标追踪到内容的最后
                // Cuts the text to two decimals. For "12.345" the dot is at index 2 and 6-1-2=3
                // digits follow, so the text becomes "12.34". setText re-enters this watcher with
                // the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_figure.setText(s);
                        et_figure.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the caret placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_figure.setText(s);
                    et_figure.setSelection(2);
                }

                // A leading zero followed by anything but a dot collapses to "0", so "05" becomes
                // "0". "0.5" keeps its value and reaches the enable check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_figure.setText(s.subSequence(0, 1));
                        et_figure.setSelection(1);
                    }else {
                        // An empty field disables and greys top_page; any text enables it and
                        // clears noAmountEntered.
                        if (et_figure.length() ==0) {
                            top_page.setEnabled(false);
                            top_page.setBackgroundResource(R.drawable.shape_back_in);
                        } else {
                            noAmountEntered = false;
                            top_page.setEnabled(true);
                            top_page.setBackgroundResource(R.drawable.shape_back);
                        }
  }
                }else {
                    // The same enable rule applies to text not starting with zero. A lone "0" also
                    // lands here and enables the button, and onClick then rejects it as zero.
                    if (et_figure.length() ==0) {
                        top_page.setEnabled(false);
                        top_page.setBackgroundResource(R.drawable.shape_back_in);
                    } else {
                        noAmountEntered = false;
                        top_page.setEnabled(true);
                        top_page.setBackgroundResource(R.drawable.shape_back);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //默认值设置为700块

        rb_Four_hundred.setChecked(true);
        // The preset is checked before the group listener is attached, so that listener never
        // fires for it and the default amount is written here directly. Writing it runs the amount
        // watcher, which enables top_page.
        et_figure.setText(String.valueOf(700));


        // Each preset writes its fixed amount into et_figure, which runs the watcher and enables
        // top_page. The amount comes from the case, not the id: rb_Three_hundred gives 500 and
        // rb_Tent_housand gives 10000.
        ceshi1.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_one_huned://一百块钱
                        et_figure.setText(String.valueOf(100));
                        choiceMade = true;
                        break;
                    case R.id.rb_two_hundred:
                        et_figure.setText(String.valueOf(200));
                        choiceMade = true;
                        break;
                    case R.id.rb_Three_hundred:
                        et_figure.setText(String.valueOf(500));
                        choiceMade = true;
                        break;
                    case R.id.rb_Four_hundred:
                        et_figure.setText(String.valueOf(700));
                        choiceMade = true;
                        break;
                    case R.id.rb_One_thousand:
                        et_figure.setText(String.valueOf(1000));
                        choiceMade = true;
                        break;
                    case R.id.rb_Three_thousand:
                        et_figure.setText(String.valueOf(2000));
                        choiceMade = true;
                        break;
                    case R.id.rb_Five_thousand:
                        et_figure.setText(String.valueOf(3000));
                        choiceMade = true;
                        break;
                    case R.id.rb_Eight_thousand:
                        et_figure.setText(String.valueOf(5000));
                        choiceMade = true;
                        break;
                    case R.id.rb_Tent_housand:
                        et_figure.setText(String.valueOf(10000));
                        choiceMade = true;
                        break;
                }
            }
        });
    }

    //点击事件
    @OnClick({R.id.im_back, R.id.top_page})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_page://充值页面跳转
                // Ignored until the watcher has seen text. After that, a value that parses to
                // zero, such as "0" or "0.00", gets an error alert instead of the sheet.
                if (!noAmountEntered) {
                    String string = et_figure.getText().toString();
                    if (Float.parseFloat(string) == 0) {
                        final AlertDialog aler = new AlertDialog.Builder(this).setMessage("您的充值金额有误").setPositiveButton("确认", null).create();
                        aler.setCancelable(false);
                        aler.show();
                    } else {
                        //加载弹窗
                        showDialogTopu();
                    }
                }

                break;
            case R.id.im_back://返回按钮点击事件
                finish();
                break;
        }
    }

    /**
     * 弹出框
     */
    private void showDialogTopu() {
        // isChose is reset each time the sheet opens and ends at 4 below, so the qq_one row is
        // preselected whatever was picked last time.
        isChose = 1;
        Dialog dialog = new Dialog(this, R.style.My_dialog);
        topuDialog = dialog;
        // The layout is inflated fresh on every call, and the dialog-view fields are repointed at
        // these new views.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_prpa_to_cfirm, null);
        tv_sum = (TextView) v.findViewById(R.id.tv_sum);
        tv_Prepaid = (Button) v.findViewById(R.id.tv_Prepaid);
        qq_one = (CheckBox) v.findViewById(R.id.cb_qq);
        weixin_there = (CheckBox) v.findViewById(R.id.cb_weixin);
        kuaijie = (CheckBox) v.findViewById(R.id.cb_quick);
        zhifubao = (CheckBox) v.findViewById(R.id.cb_zhifubao);
        RelativeLayout WeChat = (RelativeLayout) v.findViewById(R.id.rl_WeChat);
        RelativeLayout quick = (RelativeLayout) v.findViewById(R.id.rl_quick);
        RelativeLayout treasure = (RelativeLayout) v.findViewById(R.id.rl_treasure);
        RelativeLayout qq = (RelativeLayout) v.findViewById(R.id.rl_qq);
        tv_Prepaid.setBackgroundResource(R.drawable.shape_back);
        weixin_there.setChecked(false);
        kuaijie.setChecked(false);
        zhifubao.setChecked(false);
        qq_one.setChecked(true);
        isChose = 4;
        // Each row click records its channel code and checks its own box while unchecking the
        // other three.
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChose = 4;
                choiceMade = true;
                qq_one.setChecked(true);
                zhifubao.setChecked(false);
                weixin_there.setChecked(false);
                kuaijie.setChecked(false);
            }
        });
        WeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChose = 1;
                choiceMade = true;
                weixin_there.setChecked(true);
                kuaijie.setChecked(false);
                zhifubao.setChecked(false);
                qq_one.setChecked(false);
            }
        });
        quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChose = 2;
                choiceMade = true;
                kuaijie.setChecked(true);
                weixin_there.setChecked(false);
                zhifubao.setChecked(false);
                qq_one.setChecked(false);
            }
        });
        treasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChose = 3;
                choiceMade = true;
                zhifubao.setChecked(true);
                weixin_there.setChecked(false);
                kuaijie.setChecked(false);
                qq_one.setChecked(false);
            }
        });
        tv_Prepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a second confirmation showing confirmAmount. Only the positive button
                // proceeds, and it checks connectivity before any request is made.
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(TopuActivity.this);
                normalDialog.setMessage("确定为账户充值" + confirmAmount + "元?");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                networkAvailable = BaseActivity.isNetworkAvailable(TopuActivity.this);         //判断网络是否可用，返回结果是true或false
                                if (!networkAvailable) {
                                    Toast.makeText(TopuActivity.this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                                } else {
                                    // isChose is read when the button is pressed, so the last row
                                    // tapped decides the channel.
                                    submitTopup(isChose);
                                }
                            }
                        });

                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialog.show();
            }
        });

        // The amount is fixed when the sheet opens; later edits to et_figure do not reach tv_sum
        // or confirmAmount.
        confirmAmount = et_figure.getText().toString();
        tv_sum.setText(confirmAmount);
        tv_sum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                //这里只对输入小数点的处理
                String temp = edt.toString();
                // Removes a third decimal digit if one appears. For "1.234" the dot is at 1 and 3
                // digits follow, so the character at index 4 is deleted, giving "1.23". posDot <=
                // 0 skips text with no dot or with the dot first.
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {//2表示小数点后面的位数
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });


        // Places the sheet at the bottom edge at full screen width and 65% of screen height. On a
        // 1920-pixel-tall display that is (int)(1920*0.65)=1248.
        Window diaWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //设置进入退出动画效果
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.y = 0;
        lp.height = (int) (d.getHeight() * 0.65);      // 高度设置为屏幕的0.65
        lp.width = d.getWidth();    //宽度设置为屏幕
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);        //用户点击屏幕任意区域是否消失
        dialog.setContentView(v);
        dialog.show();
    }

    private void submitTopup(int isChose) {
        String payStyle = "";
        // Maps the channel code to the payStyle string the request carries; a code outside 1 to 4
        // leaves it empty.
        if (isChose == 1) {
            payStyle = "weixin";
        } else if (isChose == 2) {
            payStyle = "kuaijie";
        } else if (isChose == 3) {
            payStyle = "zhifubao";
        } else if (isChose == 4) {
            payStyle = "qq";
        }
        // Credentials come from the same preference store as the login result, and missing keys
        // default to empty strings.
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        // The amount sent is tv_sum's text: the value fixed when the sheet opened, held to two
        // decimals by its watcher.
        String amount = tv_sum.getText().toString();
        MyUtils.showLoading(this, "正在充值,请稍后");
        // Packs the prefix, account, password, channel and amount into one parameter string for
        // the top-up URL.
        final String chuan2 = Utils.getParams("zb_", account, pass, payStyle, amount);
        NetWorkOkhttp.run(this, MyConstant.ChongzhiUrl, chuan2, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                MyUtils.dismssLoading();
                // result[0] is the status word. result[1] is read only on success, as the payment
                // link.
                final String indexString = result[0];
                for (int i = 0; i < indexString.length(); i++) {
                    System.out.println("你拿到了什么参数..........." + indexString);
                }
                // Dialogs and the intent are started inside runOnUiThread, so the result is
                // handled on the UI thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On "成功", result[1] opens through an ACTION_VIEW intent and a
                        // non-cancelable alert appears; its OK closes the sheet and the activity.
                        // On "维护", an alert asks for another channel and the sheet stays open. Any
                        // other status only clears the loading indicator.
                        if (indexString.equals("成功")) {
                            //跳转支付url   调转至其他页面开始支付
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(result[1]);
                            intent.setData(content_url);
                            startActivity(intent);
                            MyUtils.dismssLoading();
                            AlertDialog dialog = new AlertDialog.Builder(TopuActivity.this).setMessage("支付成功后请刷新账户").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    topuDialog.dismiss();
                                    finish();
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (indexString.equals("维护")) {
                            MyUtils.dismssLoading();
                            AlertDialog dialog = new AlertDialog.Builder(TopuActivity.this).setMessage("该充值渠道维护，请更换其他支付方式").setPositiveButton("确认", null).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                });
            }

            @Override
            public void onError(String dec) {
                // A network failure shows a toast and clears the loading indicator, and the sheet
                // stays open for another try.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TopuActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }
        });
    }
}
