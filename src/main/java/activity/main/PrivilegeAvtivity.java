/*
 * Shows the signed-in account's privileges and lets the user act on them. initData reads the
 * cached login result array from sp, shows the Base64 avatar and the "account(tier)" label, then
 * longpress() and longDown() set icon visibility and status texts from the tier in loginResult[2]
 * and the outlet values in loginResult[24] to loginResult[27]. Clicks on the outlet rows go
 * through onClick to per-outlet handlers that either refuse, offer the service-manager dialog,
 * open the stored address or copy it to the clipboard. Two bottom dialogs, for upgrading a tier
 * and for opening membership, check the balance in loginResult[3] and post to the server through
 * NetWorkOkhttp; on "成功" the user is asked to log in again.
 */
package activity.main;

import activity.MainActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.Callabstract;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import http.MyConstant;
import http.NetWorkOkhttp;

import java.io.ByteArrayInputStream;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

/**特权界面
 *
 */
public class PrivilegeAvtivity extends BaseActivity {
    /**
     * Kept so the anonymous listeners and callbacks below can name the activity; inside them a
     * bare this would be the listener object.
     */
    PrivilegeAvtivity privilegeAvtivity=this;
    /**
     * One flag shared by all eight long-press panels. For example, a long press on itg_payment
     * sets it true and paints that panel white; a later long press on itg_query finds it true,
     * sets it false and paints itg_query grey.
     */
    private boolean lockLongPressKey;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.im_ios)
    ImageView im_ios;
    @BindView(R.id.daily_check)LinearLayout daily_chec;//每日签到
    @BindView(R.id.im_android)
    ImageView im_android;
    @BindView(R.id.cb_coce)
    ImageView cb_coce;//科学积分
    @BindView(R.id.cb_Sign_in)
    ImageView cb_Sign_in;//每日签到
    @BindView(R.id.cb_pretial)ImageView cb_pretial;//会员专区
    @BindView(R.id.cb_two)
    ImageView cb_two;//特权专区
    @BindView(R.id.cb_autic)
    ImageView cb_autic;//双屏同动
    @BindView(R.id.cb_involved_one)ImageView cb_involved_one;//买孤松发单
    @BindView(R.id.cb_payment)ImageView cb_payment;//一键支付
    @BindView(R.id.cb_query)ImageView cb_query;//竞品搜索
    @BindView(R.id.tv_my_download)
    TextView tv_my_download;//安卓复制链接
    @BindView(R.id.tv_my_download_ios)
    TextView tv_my_download_ios;//苹果复制链接
    @BindView(R.id.tv_user)
    TextView tv_user;//账号加权限
    @BindView(R.id.itg_payment)
    LinearLayout itg_payment;//一键支付
    @BindView(R.id.itg_query)
    LinearLayout itg_query;//竞品搜索
    @BindView(R.id.itg_automatic)LinearLayout itg_automatic;//自动发货
    @BindView(R.id.tv_pc)TextView tv_pc;//独立PC
    @BindView(R.id.itg_coience)LinearLayout itg_coience;//积分功能
    @BindView(R.id.rl_indent)RelativeLayout rl_indent;//独立PC
    @BindView(R.id.rl_wap)RelativeLayout rl_wap;//独立商城
    @BindView(R.id.rl_phone_adr)RelativeLayout rl_phone_adr;//独立安卓
    @BindView(R.id.rl_phone_ios)RelativeLayout rl_phone_ios;//独立苹果
    @BindView(R.id.tv_access)TextView tv_access;//独立网店
    @BindView(R.id.itg_rtial)LinearLayout itg_rtial;//会员专区
    @BindView(R.id.itg_Tasks)LinearLayout itg_Tasks;//预约任务
    @BindView(R.id.itg_Tasks_two)LinearLayout itg_Tasks_two;//预约任务2
    @BindView(R.id.tv_click_upde)
    TextView tv_click_upde;
    @BindView(R.id.imageView5)ImageView imageView5;
    /**
     * Prices per tier, in whole units. They give the upgrade differences in inputupgrade
     * (2590-990=1600, 3490-2590=900, 4900-3490=1410) and the 990 fee in initOper.
     */
    int profal=990;
    int stard=2590;
    int custom=3490;
    int flsip=4900;
    private boolean networkAvailable;
    /**
     * Positions read in this class: 1 account name, 2 tier name, 3 balance, 24 PC outlet, 25 web
     * store, 26 Android app, 27 iOS app. The array must hold at least 28 entries or these reads
     * throw ArrayIndexOutOfBoundsException.
     */
    private String[] loginResult;
    private String account;
    private String pass;

    @Override
    protected int getContentView() {
        return R.layout.activity_privilege;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to come first; until it runs, every @BindView field (title included) is
        // still null.
        ButterKnife.bind(this);
        title.setText("我的特权");
    }

    @Override
    public void initData() {
        networkAvailable=isNetworkAvailable(this);
        // Every later method reads this array, so initData must run before any click handler or
        // dialog that uses loginResult.
        loginResult=sp.getSharedPreference("login_result");
        for (int i = 0; i <loginResult.length ; i++) {
            Log.i("TAG","打印请求的所有参数       "+loginResult[i]);
        }
        // 将Base64字符串转换成ByteArrayInputStream
        byte[] bytes = Base64.decode(sp.get("image",""), Base64.DEFAULT);
        // BitmapFactory.decodeStream returns null when the decoded bytes are not a readable image.
        // That null picks the task_tx placeholder below.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Bitmap decodeStream = BitmapFactory.decodeStream(byteArrayInputStream);
        if (decodeStream!=null){
            imageView5.setImageBitmap(decodeStream);
        }else {
            imageView5.setImageResource(R.mipmap.task_tx);
        }
        // For example, name "abc" with tier "企业旗舰版" is shown as "abc(企业旗舰版)".
        tv_user.setText(loginResult[1]+"("+loginResult[2]+")");
        // Both methods read loginResult, so they run only after the array is loaded above.
        longpress();
        longDown();
    }

    /**
     * Sets the feature icons' visibility from the tier string, then attaches the same lock toggle
     * to each of eight feature panels.
     */
    private void longpress() {
        //首先显示一键支付权限
        cb_payment.setVisibility(View.VISIBLE);
        // When the tier is null, no visibility rule runs and the icons keep their layout defaults.
        // The long-press listeners are still attached.
        if (loginResult[2]!=null){
            // "个人普通版" hides seven icons, leaving only the payment icon visible.
            if (loginResult[2].equals("个人普通版")){
                cb_query.setVisibility(View.GONE);
                cb_coce.setVisibility(View.GONE);
                cb_Sign_in.setVisibility(View.GONE);
                cb_autic.setVisibility(View.GONE);
                cb_pretial.setVisibility(View.GONE);
                cb_involved_one.setVisibility(View.GONE);
                cb_two.setVisibility(View.GONE);
            }else if (loginResult[2].equals("个人普通版")||loginResult[2].equals("个人专业版")){
                cb_autic.setVisibility(View.GONE);
                cb_pretial.setVisibility(View.GONE);
                cb_two.setVisibility(View.GONE);
            }else if (loginResult[2].equals("企业旗舰版")){
                cb_pretial.setVisibility(View.VISIBLE);
                cb_two.setVisibility(View.VISIBLE);
            }else {
                cb_two.setVisibility(View.GONE);
                cb_pretial.setVisibility(View.GONE);
            }
        }
        itg_payment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Grey marks a panel whose press found the shared flag set; white marks one whose
                // press found it clear.
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_payment.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_payment.setBackgroundResource(R.color.white);
                }
                // Returning false leaves the long click unconsumed, so the framework goes on with
                // its default long-press handling.
                return false;
            }
        });
        itg_query.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_query.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_query.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        itg_coience.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_coience.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_coience.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        daily_chec.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    daily_chec.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    daily_chec.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        itg_automatic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_automatic.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_automatic.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        itg_rtial.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_rtial.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_rtial.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        itg_Tasks.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_Tasks.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_Tasks.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });
        // Same toggle as the panels above, still on the one shared lockLongPressKey.
        itg_Tasks_two.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (lockLongPressKey) {
                    //如果已经锁定，不执行任何操作，只改变状态
                    lockLongPressKey = false;
                    itg_Tasks_two.setBackgroundResource(R.color.grey);
                } else {
                    //如果没有锁定，锁定提醒
                    lockLongPressKey = true;
                    itg_Tasks_two.setBackgroundResource(R.color.white);
                }
                return false;
            }
        });

    }

    /**
     * 监控所有该显示的内容
     */
    private void longDown() {
        //首先判断独立PC显示,默认判断个人普通版或专业版显示权限
        if (loginResult[2].equals("个人普通版")||loginResult[2].equals("个人专业版")){
            // Both personal tiers get only the "无权限" text, with no colour change. loginResult[24]
            // is not read for them.
            tv_pc.setText("无权限");
        }else {
            // Every other tier is rated by the PC value: "无" asks the user to contact the service
            // manager, "建设中" shows the site as being built, and any other value is shown as
            // visitable.
            if (loginResult[24].equals("无")){
                tv_pc.setText("请联系客服经理");
                tv_pc.setTextColor(getResources().getColor(R.color.money));
            }else if (loginResult[24].equals("建设中")){
                tv_pc.setText("商城架设中");
                tv_pc.setTextColor(getResources().getColor(R.color.light_blue));
            }else {
                tv_pc.setText("访问");
                tv_pc.setTextColor(getResources().getColor(R.color.light));
            }
        }
        //独立网店同上判断
        if (loginResult[2].equals("个人普通版")||loginResult[2].equals("个人专业版")||loginResult[2].equals("企业标准版")){
            // The three lowest tiers get "无权限".
            tv_access.setText("无权限");
        }else if (loginResult[2].equals("企业定制版")||loginResult[2].equals("企业旗舰版")){
            // Only "企业定制版" and "企业旗舰版" reach this check. Any tier name outside both lists leaves
            // tv_access with its layout text.
            if (loginResult[25].equals("无")){
                tv_access.setText("请联系客服经理");
                tv_access.setTextColor(getResources().getColor(R.color.money));
            }else if (loginResult[25].equals("建设中")){
                tv_access.setText("商城架设中");
                tv_access.setTextColor(getResources().getColor(R.color.light_blue));
            }else {
                tv_access.setText("访问");
                tv_access.setTextColor(getResources().getColor(R.color.light));
            }
        }
        //独立安卓
        if (loginResult[2].equals("企业旗舰版")){
            // The Android download row is rated only for "企业旗舰版", with the same three-way test on
            // loginResult[26].
            if (loginResult[26].equals("无")){
                tv_my_download.setText("请联系客服经理");
                tv_my_download.setTextColor(getResources().getColor(R.color.money));
            }else if (loginResult[26].equals("建设中")){
                tv_my_download.setText("APP应用制作中");
                tv_my_download.setTextColor(getResources().getColor(R.color.light_blue));
            }else {
                tv_my_download.setText("复制下载地址");
                tv_my_download.setTextColor(getResources().getColor(R.color.light));
            }

        }else {
            // Any tier other than "企业旗舰版" sees "无权限" with no colour change.
            tv_my_download.setText("无权限");
        }
        //独立苹果
        if (loginResult[2].equals("企业旗舰版")){
            // The iOS row repeats the Android rule on loginResult[27].
            if (loginResult[27].equals("无")){
                tv_my_download_ios.setText("请联系客服经理");
                tv_my_download_ios.setTextColor(getResources().getColor(R.color.money));
            }else if (loginResult[27].equals("建设中")){
                tv_my_download_ios.setText("APP应用制作中");
                tv_my_download_ios.setTextColor(getResources().getColor(R.color.light_blue));
            }else {
                tv_my_download_ios.setText("复制下载地址");
                tv_my_download_ios.setTextColor(getResources().getColor(R.color.light));
            }

        }else {
            tv_my_download_ios.setText("无权限");
        }
    }

    /**
     * ButterKnife routes these six view ids here. The four outlet rows each go to a handler whose
     * tier rules match the texts set in longDown.
     */
    @OnClick({R.id.im_back,R.id.rl_indent,R.id.rl_wap,R.id.rl_phone_adr,R.id.rl_phone_ios,R.id.tv_click_upde})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_click_upde:
                //判断如果是企业旗舰版,提示级别已是最高
                if (loginResult[2].equals("企业旗舰版")){
                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("您的级别已是最高,请尽快联系您的客服经理")
                            .setPositiveButton("确认", null).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }else {
                    //不是旗舰版,跳转到主界面
                    Intent intent=new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from MainActivity does not return
                    // here.
                    finish();
                }
                break;
            case R.id.rl_indent://独立PC
                Independentpc();
                break;
            case R.id.rl_wap://独立商城
                Independentweb();
                break;
            case R.id.rl_phone_adr://独立安卓
                Myandapp();
                break;
            case R.id.rl_phone_ios://独立苹果
                Myiosapp();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    //独立PC
    private void Independentpc() {
        // Same tier gate as the PC text in longDown, so the dialog matches the label the user saw.
        if (loginResult[2].equals("个人普通版")||loginResult[2].equals("个人专业版")){
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("无权限")
                    .setPositiveButton("确认", null).create();
            dialog.setCancelable(false);
            dialog.show();
        }else {
            // "无" offers the service-manager dialog and "建设中" shows a waiting notice. Any other
            // value is treated as an address.
            if (loginResult[24].equals("无")){
                Alertfly();
            }else if (loginResult[24].equals("建设中")){
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("商城架设中 请耐心等待")
                        .setPositiveButton("确认", null).create();
                dialog.setCancelable(false);
                dialog.show();
            }else {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Uri.parse accepts any string. startActivity throws ActivityNotFoundException if
                // no installed app handles the VIEW intent for it.
                Uri content_url=Uri.parse(loginResult[24]);
                intent.setData(content_url);
                startActivity(intent);
            }
        }
    }

    //独立网店
    private void Independentweb() {
        // The three lowest tiers are refused. Unlike the text check in longDown, any other tier
        // name goes on to the web-store value.
        if (loginResult[2].equals("个人普通版")||loginResult[2].equals("个人专业版")||loginResult[2].equals("企业标准版")){
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("无权限")
                    .setPositiveButton("确认", null).create();
            dialog.setCancelable(false);
            dialog.show();
        }else {
            if (loginResult[25].equals("无")){
                Alertfly();
            }else if (loginResult[25].equals("建设中")){
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("商城架设中 请耐心等待")
                        .setPositiveButton("确认", null).create();
                dialog.setCancelable(false);
                dialog.show();
            }else {
                Intent inweb=new Intent();
                inweb.setAction("android.intent.action.VIEW");
                // loginResult[25] is opened the same way as the PC value, with ACTION_VIEW on the
                // parsed Uri.
                Uri web=Uri.parse(loginResult[25]);
                inweb.setData(web);
                startActivity(inweb);
            }
        }
    }

    //独立安卓
    private void Myandapp(){
        // Only "企业旗舰版" gets past this check. Then loginResult[26] decides between the
        // service-manager dialog, a waiting notice and the copy dialog.
        if (!loginResult[2].equals("企业旗舰版")){
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("无权限")
                    .setPositiveButton("确认", null).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }else {
            //是旗舰版
            if (loginResult[26].equals("无")){
                Alertfly();
            }else if (loginResult[26].equals("建设中")){
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("应用制作中,请耐心等待")
                        .setPositiveButton("确认", null).create();
                dialog.setCancelable(false);
                dialog.show();
            }else {
                // The dialog says the copy succeeded before anything is copied. The text goes to
                // the clipboard only when "确认" is pressed, and the dialog cannot be dismissed any
                // other way because it is not cancelable.
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("复制成功")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clipboard is taken from the application context, so the copy
                                // does not depend on this activity staying alive.
                                ClipboardManager cm = (ClipboardManager)getApplication().getSystemService(getApplication().CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                String and=loginResult[26];
                                // The raw stored value is copied as it stands, with no parsing.
                                cm.setText(and);
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    //独立苹果
    private void Myiosapp() {
        // Mirror of Myandapp for loginResult[27].
        if (!loginResult[2].equals("企业旗舰版")){
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("无权限")
                    .setPositiveButton("确认", null).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        }else {
            //是旗舰版
            if (loginResult[27].equals("无")){
                Alertfly();
            }else if (loginResult[27].equals("建设中")){
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("应用制作中,请耐心等待")
                        .setPositiveButton("确认", null).create();
                dialog.setCancelable(false);
                dialog.show();
            }else {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage("复制成功")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager cm = (ClipboardManager)getApplication().getSystemService(getApplication().CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                String and=loginResult[27];
                                // Copies the iOS value only when "确认" is pressed, as in the
                                // Android case.
                                cm.setText(and);
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * 联系经理
     */
    private void Alertfly(){
        // Shared by all four outlet handlers when their value is "无". "确认" passes this activity to
        // Callabstract.showCustomerDialog, and "取消" only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("是否查看您的客服经理联系方式？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Callabstract.showCustomerDialog(PrivilegeAvtivity.this);
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    //弹出升级界面
    RadioButton up_stard;//标准版
    /**
     * These radio buttons and up_yuan are fields because the RadioGroup listener in inputupgrade
     * reads and changes them after the method returns.
     */
    RadioButton up_custom;//定制版
    RadioButton up_flship;//旗舰版
    private TextView up_yuan;//价格
    /**
     * The tier name sent to the server by submitUpgrade. It is set from the current tier and from
     * radio changes.
     */
    private String targetTier;//控制升级的级别
    /**
     * Precomputed differences between neighbouring tiers, kept as strings so they can go straight
     * into up_yuan.
     */
    private String one;
    private String two;
    private String three;
    ImageView Gouxuan;
    /**
     * submitUpgrade runs only when this is true. It is set by the "个人专业版" default and by radio
     * changes, and nothing in this class sets it back to false.
     */
    private boolean upgradeChosen;
    /**
     * Builds a bottom dialog for moving to a higher tier. It preselects the next tier, shows the
     * price difference, tracks radio changes, and after the agreement tick checks the balance and
     * asks for confirmation before submitUpgrade.
     */
    private void inputupgrade() {
        Dialog dialog = new Dialog(this,R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_upgrade, null);
        TextView up_account = (TextView) v.findViewById(R.id.up_account);
        TextView up_version = (TextView) v.findViewById(R.id.up_version);
        RadioGroup rg_ceshi = (RadioGroup)v.findViewById(R.id.rg_ceshi);
        up_stard = (RadioButton) v.findViewById(R.id.up_stard);
        up_custom = (RadioButton) v.findViewById(R.id.up_custom);
        up_flship = (RadioButton) v.findViewById(R.id.up_flship);
        final TextView up_open = (TextView) v.findViewById(R.id.up_open);
        up_yuan = (TextView) v.findViewById(R.id.up_yuan);
        TextView information = (TextView) v.findViewById(R.id.information);
        TextView Updeservices = (TextView) v.findViewById(R.id.Upde_services);
        Gouxuan = (ImageView) v.findViewById(R.id.Gouxuan);
        up_account.setText(loginResult[1]);
        up_version.setText(loginResult[2]);
        //差价=标准-个人  定制-标准  旗舰-定制
        one=String.valueOf(stard-profal);
        two=String.valueOf(custom-stard);
        three=String.valueOf(flsip-custom);
        //判断账户类型
        if (loginResult[2].equals("个人专业版")) {
            upgradeChosen=true;
            up_yuan.setText(one);
            targetTier = "企业标准版";
            up_stard.setChecked(true);
        } else if (loginResult[2].equals("企业标准版")) {
            targetTier = "企业定制版";
            up_yuan.setText(two);
            up_stard.setEnabled(false);
            up_custom.setChecked(true);
        } else if (loginResult[2].equals("企业定制版")) {
            up_yuan.setText(three);
            targetTier = "企业旗舰版";
            up_stard.setEnabled(false);
            up_custom.setEnabled(false);
            up_flship.setChecked(true);
        }
        // The price is always the target tier minus the current tier. For example, "个人专业版" picking
        // custom shows 3490-990=2500, picking flagship shows 4900-990=3910, and "企业标准版" picking
        // flagship shows 4900-2590=2310.
        rg_ceshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.up_stard:
                        if (loginResult[2].equals("个人专业版")) {
                            upgradeChosen=true;
                            targetTier = "企业标准版";
                            up_yuan.setText(one);
                        }
                        break;
                    case R.id.up_custom:
                        if (loginResult[2].equals("个人专业版")) {
                            up_yuan.setText(String.valueOf(custom-profal));
                            targetTier = "企业定制版";
                            upgradeChosen=true;
                        }else if (loginResult[2].equals("企业标准版")){
                            targetTier = "企业定制版";
                            up_yuan.setText(two);
                            upgradeChosen=true;
                        }else if (loginResult[2].equals("企业定制版")) {
                            // Unchecking custom for tiers already at or above it keeps that radio
                            // from staying selected.
                            up_custom.setChecked(false);
                        }else if (loginResult[2].equals("企业旗舰版")){
                            up_custom.setChecked(false);
                        }
                        break;
                    case R.id.up_flship:
                        if (loginResult[2].equals("个人专业版")) {
                            targetTier = "企业旗舰版";
                            up_yuan.setText(String.valueOf(flsip-profal));
                            upgradeChosen=true;
                        } else if (loginResult[2].equals("企业标准版")){
                            targetTier = "企业旗舰版";
                            upgradeChosen=true;
                            up_yuan.setText(String.valueOf(flsip-stard));
                        }else if (loginResult[2].equals("企业定制版")) {
                            targetTier = "企业旗舰版";
                            up_yuan.setText(three);
                            upgradeChosen=true;
                        }else if (loginResult[2].equals("企业旗舰版")){
                            // Only a toast. targetTier and upgradeChosen are not changed.
                            Toast.makeText(privilegeAvtivity,"您已是最高级",Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });

        // Both links open the same fixed web page in whatever app handles ACTION_VIEW.
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url=Uri.parse("https://www.baidu.com");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        Updeservices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url=Uri.parse("https://www.baidu.com");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // agreementUnticked starts as false, so the first tap takes the else branch, sets it true
        // and greys the button. The second tap enables up_open, and taps go on alternating from
        // there.
        Gouxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreementUnticked) {
                    agreementUnticked=false;
                    Gouxuan.setBackgroundResource(R.mipmap.open_one);
                    //开启按钮
                    up_open.setBackgroundResource(R.drawable.shape_back);
                    //开启监听
                    up_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取用户余额
                            String sd = loginResult[3];
                            // The balance in loginResult[3] and the price text in up_yuan must
                            // both parse as floats, or parseFloat throws NumberFormatException.
                            float aFloatF=Float.parseFloat(sd);
                            String string = up_yuan.getText().toString();
                            float pFloat=Float.parseFloat(string);
                            // For example, a balance of 1000 against a price of 1600 shows the
                            // insufficient-balance dialog and sends nothing.
                            if (aFloatF<pFloat){
                                AlertDialog dforc = new AlertDialog.Builder(privilegeAvtivity).setTitle("账户余额不足")
                                        .setPositiveButton("确认", null).create();
                                dforc.setCancelable(false);
                                dforc.show();
                            }else {
                                AlertDialog dialog = new AlertDialog.Builder(privilegeAvtivity).setTitle("确认要升级相关服务级别吗？")
                                        .setMessage("开通成功后将立即生效,且无法撤回？")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming with upgradeChosen false closes the
                                                // dialog without any request.
                                                if (upgradeChosen){
                                                    submitUpgrade();
                                                }
                                            }
                                        })
                                        .setNegativeButton("取消", null).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    });
                }else {
                    agreementUnticked=true;
                    //关闭按钮
                    Gouxuan.setBackgroundResource(R.mipmap.two);
                    up_open.setBackgroundResource(R.color.inion);
                }
            }
        });
        //设置弹窗位置和大小
        Window diaWindow = dialog.getWindow();
        // The dialog's attributes are edited and then written back with setAttributes, so gravity,
        // size and animation take effect before show().
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        lp.y = 0;
        // Height is 65% of the display and width is the full display. For example, 1080x1920 gives
        // 1080x1248, and LEFT|BOTTOM with y=0 pins the dialog to the bottom edge.
        lp.height = (int) (d.getHeight() * 0.65);
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        // Unlike the confirmation dialogs, this sheet closes on a tap outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * 向服务器提交请求升级
     */
    private void submitUpgrade() {
        // The stored username and password are sent again with every request rather than a
        // session. Both default to the empty string if they are missing.
        account = sp.get("username","");
        pass = sp.get("password", "");
        String upgrade ="升级";
        // The loading indicator appears before the call, and both callbacks dismiss it.
        MyUtils.showLoading(this,"正在加载,请稍后...");
        // Sends the fixed "zb_" prefix, the credentials, the "升级" action and the chosen targetTier
        // through Utils.getParams.
        String chuan2 = Utils.getParams("zb_", account, pass, upgrade,targetTier);
        NetWorkOkhttp.run(privilegeAvtivity,MyConstant.ShengjiUrl,chuan2,new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                // Only the first element of the reply decides the outcome.
                final String indexString = result[0];
                // The toasts and dialogs are posted to the UI thread because views may only be
                // created there.
                privilegeAvtivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "成功" asks for a fresh login so the new tier is loaded into login_result.
                        // "余额不足" shows a toast. Any other reply shows nothing.
                        if (indexString.equals("成功")) {
                            Toast.makeText(privilegeAvtivity, "成功", Toast.LENGTH_SHORT).show();
                            AlertDialog dialog = new AlertDialog.Builder(privilegeAvtivity).setTitle("升级成功")
                                    .setMessage("点击确认重新登录")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs only if the user confirms. "取消" leaves the
                                            // stale login data in place until the next login.
                                            privilegeAvtivity.startLogin();
                                        }
                                    })
                                    .setNegativeButton("取消", null).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }else if (indexString.equals("余额不足")){
                            Toast.makeText(privilegeAvtivity, "余额不足请充值...", Toast.LENGTH_SHORT).show();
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
    //弹出开通服务界面
    boolean voucherOff=true;//控制开关
    /**
     * Kept as a field so the switch and focus listeners can hide or show the keyboard after
     * initOper returns.
     */
    private InputMethodManager inputMet;
    TextView log_open;//开通会员
    private ImageView log_change;//切换按钮开关
    TextView textView;//切换
    TextView log_pronal;//开通金额
    TextView tv_valon;//验证按钮
    EditText editText;//输入框
    /**
     * Drives the tick icon in the upgrade dialog. It is false until first tapped; see the Gouxuan
     * listener.
     */
    boolean agreementUnticked;//控制开关
    /**
     * true means the membership agreement is not yet accepted, so log_open is not usable.
     */
    boolean open=true;//控制开关
    /**
     * Builds the bottom dialog for opening membership at the profal fee. A switch enables the
     * voucher field and its verify button, and the agreement tick enables the open button, which
     * checks the balance and goes to confirmOpen.
     */
    private void initOper() {
        Dialog logopen = new Dialog(this, R.style.My_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_dialog_layout, null);
        TextView log_aount = (TextView) v.findViewById(R.id.log_account);
        TextView log_groups = (TextView) v.findViewById(R.id.log_groups);
        TextView log_Click = (TextView) v.findViewById(R.id.log_Click);
        log_open= (TextView) v.findViewById(R.id.log_open);
        log_change= (ImageView) v.findViewById(R.id.log_change);
        textView = (TextView) v.findViewById(R.id.textView12);
        log_pronal= (TextView) v.findViewById(R.id.log_pronal);
        tv_valon= (TextView) v.findViewById(R.id.tv_valon);
        editText= (EditText) v.findViewById(R.id.editText2);
        ImageView agreement = (ImageView) v.findViewById(R.id.log_agreement);
        TextView tv_seragre = (TextView) v.findViewById(R.id.tv_seragre);
        TextView tv_have_read = (TextView) v.findViewById(R.id.tv_have_read);
        inputMet = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Same account and tier fields as the upgrade dialog, read from loginResult[1] and
        // loginResult[2].
        log_aount.setText(loginResult[1]);
        log_groups.setText(loginResult[2]);
        //开通会员的金额
        String s = String.valueOf(profal);
        // Shows the full fee, "990". A successful voucher check replaces it with "690".
        log_pronal.setText(s);
        //设置默认切换按钮开关
        log_change.setBackgroundResource(R.mipmap.two);
        // The voucher field starts disabled and the verify button grey until the switch is turned
        // on.
        tv_valon.setBackgroundResource(R.color.inion);
        editText.setEnabled(false);
        // The keyboard starts hidden so it does not open with the dialog.
        logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //给开关添加点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // voucherOff true means the voucher feature is off. Turning it on enables the
                // field, lets the window take focus and the keyboard, and attaches the verify
                // listener.
                if (voucherOff) {
                    //关闭状态
                    voucherOff=false;
                    // Turning the voucher switch on also resets wbj to true.
                    wbj=true;
                    Log.e("TAG","aaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                    //开启输入框
                    editText.setEnabled(true);
                    //允许弹窗获取焦点并弹出输入法
                    logopen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard now that the
                    // field can be used.
                    logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    //改变按钮样式
                    log_change.setBackgroundResource(R.mipmap.open_one);
                    tv_valon.setBackgroundResource(R.color.basic);
                    // setOnClickListener also makes tv_valon clickable again, so turning the
                    // switch on after a successful check allows verifying once more.
                    tv_valon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //判断用户是否输入了
                            if (editText.length()!=0){
                                // Empty input shows a toast instead of a request.
                                checkVoucher();
                            }else {
                                Toast.makeText(PrivilegeAvtivity.this,"请输入现金抵用卷",Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    voucherOff=true;
                    log_change.setBackgroundResource(R.mipmap.two);
                    tv_valon.setBackgroundResource(R.color.inion);
                    // Switching off makes the field unfocusable, so the focus listener cannot
                    // reopen the keyboard.
                    editText.setFocusable(false);
                    // isActive() returns true when the input method is active. The keyboard is
                    // then hidden using the field's window token.
                    if (inputMet.isActive()) {//说明此时输入法处于弹起状态
                        //关闭软键盘
                        inputMet.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            }
        });
        //监听输入框
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("ceshi","输入框点击事件");
                // Focus and the keyboard are forced only while the voucher switch is on. Otherwise
                // focus changes do nothing.
                if (!voucherOff){
                    Log.e("TAG","addaddaddadada");
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.findFocus();
                    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the
                    // switch-off branch does.
                    inputMet.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

                }
            }
        });
        // wbj starts true for every newly built dialog.
        wbj=true;
        // This reads the field while it is still empty. checkVoucher reads the text again at send
        // time.
        voucherCode = editText.getText().toString();
        //设置默认阅读协议按钮开关样式
        agreement.setBackgroundResource(R.mipmap.two);
        // The open button starts grey. Both the icon and the "have read" text below toggle the
        // same open flag.
        log_open.setBackgroundResource(R.color.inion);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting enables log_open, paints it active and installs the fee check.
                // Un-accepting disables it, so its listener does not fire.
                if (open) {
                    //说明用户已点击阅读协议
                    log_open.setEnabled(true);
                    open=false;
                    agreement.setBackgroundResource(R.mipmap.open_one);
                    //开启开通会员按钮
                    log_open.setBackgroundResource(R.drawable.shape_back);
                    //帮点用户余额
                    String yue = loginResult[3];
                    //转换成float
                    final float balance = Float.parseFloat(yue);
                    log_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The balance is compared with the full fee profal (990), whatever
                            // amount log_pronal currently shows.
                            if (balance<profal){
                                Toast.makeText(PrivilegeAvtivity.this, "账户余额不足", Toast.LENGTH_LONG).show();
                            }else {
                                confirmOpen();
                            }
                        }
                    });

                } else {
                    // Disabling the view stops the earlier listener from firing without removing
                    // it.
                    log_open.setEnabled(false);
                    //说明用户没有点击阅读协议
                    open=true;
                    agreement.setBackgroundResource(R.mipmap.two);
                    //取消开通会员按钮
                    log_open.setBackgroundResource(R.color.inion);

                }
            }
        });
        //同上点击
        tv_have_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the agreement icon, so tapping either flips the one shared open
                // flag and the icon's look.
                if (open) {
                    log_open.setEnabled(true);
                    //说明用户已点击阅读协议
                    open=false;
                    agreement.setBackgroundResource(R.mipmap.open_one);
                    //开启开通会员按钮
                    log_open.setBackgroundResource(R.drawable.shape_back);
                    //帮点用户余额
                    String yue = loginResult[3];
                    //转换成float
                    final float balance = Float.parseFloat(yue);
                    log_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (balance<profal){
                                Toast.makeText(PrivilegeAvtivity.this, "账户余额不足", Toast.LENGTH_LONG).show();
                            }else {
                                confirmOpen();
                            }
                        }
                    });
                } else {
                    //说明用户没有点击阅读协议
                    open=true;
                    agreement.setBackgroundResource(R.mipmap.two);
                    //取消开通会员按钮
                    log_open.setBackgroundResource(R.color.inion);
                    // Here the view is disabled after the restyle. The icon listener does it
                    // first; the result is the same.
                    log_open.setEnabled(false);
                }
            }
        });
        // Both links open the same fixed web page with ACTION_VIEW.
        tv_seragre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url=Uri.parse("https://www.baidu.com");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        //点击查看开通指南
        log_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url=Uri.parse("https://www.baidu.com");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        //设置弹窗位置和大小
        Window diaWindow = logopen.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // 75% of the display height. For example, 1920 gives 1440, and the full width is kept.
        // lp.y is left as the window already had it.
        lp.height = (int) (d.getHeight() * 0.75);
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        // Tapping outside closes the sheet, which discards any typed voucher.
        logopen.setCanceledOnTouchOutside(true);
        logopen.setContentView(v);
        logopen.show();
    }

    /**
     * Asks for confirmation before opening the service. It is cancelable, unlike the other
     * confirmations. "确认" flips wbj and calls logopen() on either branch.
     */
    private void confirmOpen() {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("确认要开通相关服务吗?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (wbj){
                            wbj=false;
                            logopen();
                        }else {
                            wbj=true;
                            logopen();
                        }
                    }
                }).setNegativeButton("取消",null).create();
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Last voucher text sent to the server. It is read again from editText in checkVoucher.
     */
    String voucherCode;
    /**
     * Flipped on each confirmation and reset to true when the voucher switch is turned on or the
     * dialog is built.
     */
    boolean wbj;
    /**
     * 开通服务
     */
    private void logopen() {
        account = sp.get("username","");
        pass = sp.get("password", "");
        String open ="wu";
        String passflie ="kt";
        // Sends the fixed "zb_" prefix, the stored credentials and the two fixed strings "wu" and
        // "kt" through Utils.getParams. The voucher code is not part of this request.
        String chuan6 = Utils.getParams("zb_", account, pass, open,passflie);
        MyUtils.showLoading(PrivilegeAvtivity.this, "正在开通,请稍后...");
        NetWorkOkhttp.run(this,MyConstant.KaitongUrl,chuan6, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                PrivilegeAvtivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // dismssLoading was already called in onSuccess. The repeat here runs on
                        // the UI thread before the dialog appears.
                        if (indexString.equals("成功")) {
                            MyUtils.dismssLoading();
                            Toast.makeText(PrivilegeAvtivity.this, "成功", Toast.LENGTH_SHORT).show();
                            AlertDialog dialog = new AlertDialog.Builder(PrivilegeAvtivity.this).setTitle("开通成功")
                                    .setMessage("点击确认重新登录")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Runs only when the user confirms. Otherwise the old
                                            // login data stays until the next login.
                                            startLogin();
                                        }
                                    })
                                    .setNegativeButton("取消", null).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }else if (indexString.equals("失败")){
                            MyUtils.dismssLoading();
                            Toast.makeText(PrivilegeAvtivity.this, "余额不足请充值...", Toast.LENGTH_SHORT).show();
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

    /**
     * 现金兑用卡
     */
    private void checkVoucher(){
        // Posts the typed voucher code with the stored credentials. "成功" lowers the shown fee by
        // 300, "失败" shows a not-found or already-used toast, and any other reply or an error only
        // closes the indicator.
        account = sp.get("username","");
        pass = sp.get("password", "");
        voucherCode = editText.getText().toString();
        //将用户输入的信息提交至服务器
        String chun = Utils.getParams("zb_", account, pass, voucherCode);
        // Shown with MyUtils.showDialog. Each callback closes it with MyUtils.dismssLoading.
        MyUtils.showDialog(PrivilegeAvtivity.this,"验证中,请稍后...");
        NetWorkOkhttp.run(this,MyConstant.DiyongjuanUrl, chun,new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String inString = result[0];
                PrivilegeAvtivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inString.equals("成功")) {
                            MyUtils.dismssLoading();
                            // Only the label changes: 990-300 shows "690". profal itself stays
                            // 990.
                            log_pronal.setText(String.valueOf(profal-300));
                            // Blocks further verification of this voucher until the switch is
                            // turned on again and sets a new listener.
                            tv_valon.setClickable(false);
                            Toast.makeText(PrivilegeAvtivity.this,"抵用卷可抵开通费用300元",Toast.LENGTH_SHORT).show();
                        }else if (inString.equals("失败")){
                            MyUtils.dismssLoading();
                            Toast.makeText(PrivilegeAvtivity.this,"未找到或现金抵用卷已被使用,请确认后重新输入",Toast.LENGTH_SHORT).show();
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
