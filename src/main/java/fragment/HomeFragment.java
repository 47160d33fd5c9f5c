/*
 * Drives a home screen that shows a logged-in user's account amounts, a notice banner, a daily
 * sign-in reward, paid tier purchases and an avatar upload flow. Nearly all of its data is the
 * string array stored under "login_result" in the preference helper sp. initView loads that array
 * into loginResult, initDat formats it onto the bound views, and the sign-in and upload callbacks
 * write changed entries back into the same array and persist it again. Clicks branch on the tier
 * string at loginResult[2] to open either a first-purchase sheet (initOper) or an upgrade sheet
 * (initupgrade); each ends in a network call and, on success, a forced new login. The avatar path
 * chains activity results: camera (1) or gallery (2) leads to a crop (5 or 3), whose output is
 * uploaded and then cached as Base64 in preferences.
 */
package fragment;

import activity.main.BankcardActivity;
import activity.main.PrivilegeAvtivity;
import activity.main.TopuActivity;
import activity.main.WithdrawalActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import utils.FastBlurUtil;
import utils.FileUtils;
import utils.ImageUtils;
import utils.ImagetoUtils;
import utils.ImgUtils;
import utils.MyUtils;
import utils.Utils;
import utils.imagebase64.ImageBase64;

import view.CircleImageView;

import wbkj.myshopdemo.R;

/**
 * ButterKnife binds the views in initView. The mutable fields below hold dialog widgets and toggle
 * flags that are shared between listeners created inside the dialog builders. Because they are
 * fields, they outlive each dialog and keep their values when a dialog is opened again on the same
 * fragment instance.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.rl_iv)
    ImageView rlIv;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_groups)
    TextView tv_groups;
    @BindView(R.id.tv_totunt)
    TextView tv_totunt;
    @BindView(R.id.tv_jines)
    TextView tv_jines;
    //提现金额
    @BindView(R.id.tv_whdal)
    TextView tv_whdal;
    //冻结金额
    @BindView(R.id.tv_freeze)
    TextView freeze;

    /**
     * True while the service-agreement box in the first-purchase sheet is ticked. The agreement
     * and tv_have_read handlers flip it after each tap. The voucher toggles, checkVoucher and the
     * text watcher read it to decide whether log_open may be enabled.
     */
    boolean open = false;
    @BindView(R.id.tv_daozhang)
    TextView tv_daozhang;
    /**
     * Tier name that submitUpgrade sends to the server. initupgrade sets it from the user's
     * current tier when the sheet opens, and the radio-group listener changes it.
     */
    private String targetTier;
    @BindView(R.id.tv_Signin)
    TextView tv_Signin;
    @BindView(R.id.imageView2)
    CircleImageView imageView2;
    @BindView(R.id.tv_Open)
    TextView tv_Open;
    @BindView(R.id.tv_the_current)
    TextView tv_the_current;
    @BindView(R.id.mey_shu)
    TextView mey_shu;
    @BindView(R.id.pb_progressbar)
    ProgressBar pb_progressbar;
    @BindView(R.id.money_shu)
    TextView money_shu;
    @BindView(R.id.marqueeView)
    TextView marqueeView;


    @BindView(R.id.ll_home_sign_up)
    LinearLayout ll_home_sign_up;
    @BindView(R.id.ll_home_drawal)
    LinearLayout ll_home_drawal;
    @BindView(R.id.ll_home_privilege)
    LinearLayout ll_home_privilege;


    /**
     * Intent reused for the picture-source choice; the gallery branch fills it with an ACTION_PICK
     * for any image type.
     */
    private Intent clickIntent;
    /**
     * Uri that the camera receives as EXTRA_OUTPUT. initFileAndUriSuccess builds it from
     * mImageFile through FileUtils.
     */
    private Uri mImageUri;
    /**
     * File Uri of mCropFile, passed to the crop screen in toCrop so the cropped image is written
     * to that file and read back under request code 5.
     */
    private Uri mCropUri;
    File mCropFile;
    private Dialog picturelog;
    Bitmap bitmap;
    File mImageFile;
    private boolean networkAvailable;
    /**
     * Code sent with the opening request: the literal "wu" when the voucher field is switched off,
     * otherwise the trimmed text of editText.
     */
    private String voucherCode;
    /**
     * Set once a target tier is chosen, either preset for the second tier in initupgrade or set by
     * the radio listener.
     */
    private boolean upgradeChosen;
    private InputMethodManager inputMet;
    private String account;
    private String pass;
    Bitmap blurBitmap2;
    private TextView up_yuan;
    private String one;
    private String two;
    private String three;
    ImageView Gouxuan;
    RadioButton up_stard;
    RadioButton up_custom;
    RadioButton up_flship;
    /**
     * Stays -1 until checkVoucher gets a success reply, then becomes 1. The agreement handlers
     * treat 1 as leave to enable log_open even while the voucher field is switched on.
     */
    private int ktflag = -1;
    //头像上传代码段
    private File file;
    /**
     * Built in initDat from a constant prefix, "zb_", the user name and ".a"; it is only written
     * to the log here.
     */
    String hurl = "";
    String imageString;
    private ImageView log_change;
    /**
     * Prices of the second to fifth tiers in ascending order. An upgrade costs the target price
     * minus the current one, e.g. stard - profal = 2590 - 990 = 1600. The first-purchase sheet
     * shows profal itself, or profal - 300 = 690 after a voucher is accepted.
     */
    int profal = 990;
    int stard = 2590;
    int custom = 3490;
    int flsip = 4990;

    /**
     * Layout id that BaseFragment inflates for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.home_text;
    }
    /**
     * Account fields loaded from preferences. The indices used here are: 1 user name, 2 tier name,
     * 3 to 6 the four amounts, 11 choice between the bank-card and withdrawal screens, 13 sign-in
     * permission, 16 claimed flag, 17 signed flag, 21 arrival text, 28 sign-in reward, 32 avatar
     * flag. Every method shares it, and signIn and uploadImg change it in place.
     */
    private String[] loginResult;

    /**
     * Binds the views first because initDat writes straight into them, then fills the notice
     * banner either from the network or from the copy cached on the application object.
     */
    @Override
    protected void initView(View mView) {
        ButterKnife.bind(this, mView);
        // Must run after ButterKnife.bind, otherwise every bound field is still null.
        initDat();
        //先判断是否已经拉取过公告，拉取过就显示保存的公告，没拉取过就拉取一次

        MyApplication app = (MyApplication) getActivity().getApplicationContext();
        //根据全局标记判断是否需要进行网络请求
        if (app.getFlag() == -1) {
            // The flag changes before the request starts, so only the first view built in this
            // process fetches the notice. Later views read the cached copy even if that first
            // fetch failed.
            app.setFlag(100);
            initgong();
        } else {
            String notice = app.getNotice();
            // An empty cached notice means the fetch found nothing usable, since initgong stores
            // either a three-part string or "".
            if ("".equals(notice)) {
                marqueeView.setText("暂无最新公告");
            } else {
                // The notice format is three '#'-separated parts: part 0 is shown and part 2 is
                // opened as a link. For example, "Title#x#target" shows "Title" and opens "target"
                // when the banner is tapped.
                final String[] spliting = notice.split("#");
                marqueeView.setText(spliting[0]);
                marqueeView.setTextColor(getActivity().getResources().getColor(R.color.light_blue));
                marqueeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(spliting[2]);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
            }
        }
    }
    /**
     * Copies the stored login array onto the screen. Every amount goes through Float.parseFloat,
     * so a non-numeric entry at index 3, 4, 5, 6 or 28 throws NumberFormatException here and stops
     * the rest of the method.
     */
    public void initDat() {
        //获取登录保存的sp数据
        loginResult = sp.getSharedPreference("login_result");
        //设置用户名和用户组
        tv_user_name.setText(loginResult[1]);
        tv_groups.setText(loginResult[2]);
        //设置直接佣金和金额
        String s2 = loginResult[3];
        // The "#.00" pattern drops the leading zero for values under 1, so 0.5 formats as ".50"
        // and the middle branch prefixes "0" to give "0.50". A value of 12.3 formats as "12.30"
        // and is used as is. The same three-way pattern repeats for each amount below.
        float aFloat1 = Float.parseFloat(s2);
        DecimalFormat ones= new DecimalFormat("#.00");
        if (aFloat1 == 0) {
            money_shu.setText("0.00");
        } else if (aFloat1 < 1) {
            //判断小于1的数 前面都会自动去0
            String format = ones.format(aFloat1);
            money_shu.setText("0"+format);
        } else {
            String format = ones.format(aFloat1);
            money_shu.setText(format);
        }



        // Index 6 goes to mey_shu. Only the zero case carries the currency suffix, e.g. 0 shows
        // "0.00元" while 3.5 shows "3.50".
        float aFloat2 = Float.parseFloat(loginResult[6]);
        DecimalFormat twos= new DecimalFormat("#.00");
        if (aFloat2 == 0) {
            mey_shu.setText("0.00元");
        } else if (aFloat2 < 1) {
            //判断小于1的数 前面都会自动去0
            String sfo = twos.format(aFloat2);
            mey_shu.setText("0"+sfo);
        } else {
            String sfo = twos.format(aFloat2);
            mey_shu.setText(sfo);
        }


//冻结金额设置
        float aFloat3 = Float.parseFloat(loginResult[4]);
        DecimalFormat thrwess= new DecimalFormat("#.00");
        //判断这个数是否为0
        if (aFloat3 == 0) {
            freeze.setText("0.00");
        } else if (aFloat3 < 1) {
            //判断小于1的数 前面都会自动去0
            String ardformat = thrwess.format(aFloat3);
            freeze.setText("0"+ardformat);
        } else {
            String ardformat = thrwess.format(aFloat3);
            freeze.setText(ardformat);
        }
/*
* 提现金额
* */
        float aFloat4 = Float.parseFloat(loginResult[5]);
        // Index 5 is the withdrawal amount; it is formatted the same way here and tested again
        // below for the arrival text.
        DecimalFormat forsws= new DecimalFormat("#.00");
        if (aFloat4 == 0) {
            tv_whdal.setText("0.00");
        } else if (aFloat4 < 1) {
            //判断小于1的数 前面都会自动去0
            String ardformat = forsws.format(aFloat4);
            tv_whdal.setText("0"+ardformat);
        } else {
            String ardformat = forsws.format(aFloat4);
            tv_whdal.setText(ardformat);
        }

        //根据用户类型设置进度条
        if (loginResult[2].equals("个人普通版")) {
            // Maps the five tier names to progress 20, 40, 60, 80 and 100. Any other tier string
            // leaves the bar at its layout value.
            pb_progressbar.setProgress(20);
        } else if (loginResult[2].equals("个人专业版")) {
            pb_progressbar.setProgress(40);
        } else if (loginResult[2].equals("企业标准版")) {
            pb_progressbar.setProgress(60);
        } else if (loginResult[2].equals("企业定制版")) {
            pb_progressbar.setProgress(80);
        } else if (loginResult[2].equals("企业旗舰版")) {
            pb_progressbar.setProgress(100);
        }
        //处理到账时间
        float aFloat = Float.parseFloat(loginResult[5]);
        // The exact string "0" is tested before the parsed value, so "0", "0.00" and any
        // non-positive amount all show the no-pending-withdrawal text. A positive amount shows the
        // arrival text from index 21 with a suffix.
        if (loginResult[5].equals("0")) {
            tv_daozhang.setText("当前没有提现订单");
        } else {
            if (aFloat > 0) {
                tv_daozhang.setText(loginResult[21] + "之前");
            } else {
                tv_daozhang.setText("当前没有提现订单");
            }
        }
        //处理总金额
        float one = Float.parseFloat(loginResult[3]);
        float two = Float.parseFloat(loginResult[4]);
        float foe = Float.parseFloat(loginResult[5]);
        float end = Float.parseFloat(loginResult[6]);
        // The total adds indices 3 to 6. The "0.00" pattern keeps the leading zero, so a sum of
        // 0.5 already shows "0.50" without the prefix step used above.
        float v = one + two + foe + end;
        DecimalFormat df= new DecimalFormat("0.00");
        if (v == 0) {
            tv_totunt.setText("0.00");
        } else {
            String format = df.format(v);
            tv_totunt.setText(format);
        }

        // Only logged; the avatar shown below comes from preferences, not from this address.
        hurl = MyConstant.PhotoYvMing + "zb_" + loginResult[1] + ".a";
        Log.e("avatar", "你是正经的小熊猫:" + hurl);
        // saveBitmapToSharedPreferences caches the avatar as a Base64 JPEG string under "image";
        // decoding it here restores the picture without a network call.
        imageString = sp.get("image", "");

        if (imageString != "") {
            byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));
            // decodeStream returns null for bytes that are not an image. In that case both image
            // views keep whatever their layout gave them.
            if (bitmap != null) {
                Log.e("zaizhe", "111111111111111");
                imageView2.setImageBitmap(bitmap);
                // rlIv shows a blurred copy of the same picture as a background.
                // FastBlurUtil.toBlur gets 0 here and 4 after a successful upload.
                rlIv.setImageBitmap(FastBlurUtil.toBlur(bitmap, 0));
            }
        } else {
            imageView2.setImageResource(R.mipmap.task_tx);
            rlIv.setImageBitmap(FastBlurUtil.toBlur(BitmapFactory.decodeResource(getResources(), R.mipmap.task_tx), 0));
        }

        // Index 28 is parsed before the branch, so it must be numeric even when the claimed branch
        // only shows the raw text.
        float parseFloat = Float.parseFloat(loginResult[28]);
        // Index 16 equal to "0" means the reward has not been claimed: the label says claimable
        // and the amount is formatted. Otherwise the claimed label is shown with the stored text
        // unformatted.
        if (loginResult[16].equals("0")) {
            tv_the_current.setText("当前可签到领取:");
            DecimalFormat Cansign= new DecimalFormat("#.00");


            if (parseFloat == 0) {
                tv_jines.setText("0.00元");
            } else if (parseFloat < 1) {
                //判断小于1的数 前面都会自动去0
                String dcan = Cansign.format(parseFloat);
                tv_jines.setText("0"+dcan+"元");
            } else {
                String dcan = Cansign.format(parseFloat);
                tv_jines.setText(dcan+"元");
            }
        } else {
            tv_the_current.setText("当前已签到领取:");
            tv_jines.setText(loginResult[28] + "元");
        }


    }

    /**
     * Single ButterKnife click handler for seven bound ids, branching on the id of the tapped
     * view.
     */
    @OnClick({R.id.tv_Open,R.id.imageView2,R.id.tv_Signin,
            R.id.ll_home_topu,R.id.ll_home_sign_up,R.id.ll_home_drawal,R.id.ll_home_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sign-in passes three checks in order: index 13 not "0" (permission), index 16 "0"
            // (not claimed) and index 17 "0" (not signed). Even then, signIn is called only if the
            // reward string at index 28 is not exactly "0".
            case R.id.tv_Signin:
                //签到 一 先判断是否有签到权限   再判断是否领取过
                if (loginResult[13].equals("0")) {
                    Toast.makeText(getContext(), "没有签到权限", Toast.LENGTH_LONG).show();
                    tv_jines.setText("0.00元");
                } else {
                    //判断是否领取
                    if (loginResult[16].equals("0")) {
                        //未领取,判断是否签到过
                        tv_the_current.setText("当前可签到领取:");

                        // Shows the raw reward text before the remaining checks, so the amount is
                        // visible even when no request follows.
                        tv_jines.setText(loginResult[28] + "元");
                        if (loginResult[17].equals("0")) {
                            //未签到
                            if (loginResult[28].equals("0")) {
                                tv_jines.setText("0.00元");
                                Toast.makeText(getContext(), "当前可签到金额为0元", Toast.LENGTH_LONG).show();
                            } else {
                                signIn();
                            }

                        }
                    } else if (loginResult[16].equals("1")) {
                        //领取
                        tv_the_current.setText("当前已签到领取:");
                        tv_jines.setText(loginResult[28] + "元");
                        Toast.makeText(getContext(), "您今天已经签过到了", Toast.LENGTH_LONG).show();
                    }

                }

                break;

            case R.id.imageView2:
                //选择图片
                selectImg();
                break;

            case R.id.tv_Open:
                // The tier at index 2 picks the dialog. The lowest tier gets the first-purchase
                // sheet, the top tier gets a notice only, and any other tier string, including the
                // three middle ones, opens the upgrade sheet.
                if (loginResult[2].equals("个人普通版")) {
                    //弹出为专业版付费
                    initOper();
                } else if (loginResult[2].equals("企业旗舰版")) {
                    // Not cancelable, so only the confirm button closes it.
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("您的级别已是最高,请尽快联系您的客服经理").setPositiveButton("确认", null).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    initupgrade();
                }
                break;
            // Recharge, sign-up and privilege entries each start their own activity without
            // passing any data.
            case R.id.ll_home_topu:
                //充值
                startActivity(new Intent(getActivity(), TopuActivity.class));
                break;
            case R.id.ll_home_sign_up:
                //签到
                goToSignIn();
                break;
            // An empty string at index 11 sends the user to BankcardActivity; any other value
            // opens the withdrawal screen directly.
            case R.id.ll_home_drawal:
                //提现
                if (loginResult[11].equals(""))
                startActivity(new Intent(getActivity(), BankcardActivity.class));
                else
                startActivity(new Intent(getActivity(), WithdrawalActivity.class));
                break;
            case R.id.ll_home_privilege:
                //特权
                startActivity(new Intent(getActivity(), PrivilegeAvtivity.class));
                break;
            default:
                break;

        }

    }
//联网请求
    private void signIn() {
        // Captures the activity once so the callbacks below use the same reference. Credentials
        // come from preferences and are bundled by Utils.getParams with the "zb_" prefix and the
        // platform word.
        final FragmentActivity activity = getActivity();
        account = sp.get("username", "");
        pass = sp.get("password", "");
        String chuan3 = Utils.getParams("zb_", account, pass, "Android");
        // The loading indicator is dismissed at the top of both onSuccess and onError.
        MyUtils.showLoading(activity, "正在加载,请稍候...");
        NetWorkOkhttp.run(activity, MyConstant.ShuoqiandaoURL, chuan3, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                MyUtils.dismssLoading();
                // A reply of fewer than five fields is treated as a message instead of a result,
                // and field 0 is shown as a toast on the UI thread.
                if (result.length < 5) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, result[0].toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Log.e("TAG", "result==" + result);
                    for (int i = 0; i < result.length; i++) {
                        Log.e("TAG", "输出了多少条" + result[i]);
                    }
                    final String indexString = result[0];

                    // Reply layout: 0 status, 1 new value for index 6, 2 reward for index 28, 3
                    // claimed flag for index 16, 4 success time. The array is persisted before the
                    // status is checked, so the stored values change even when the status is not
                    // the success string.
                    loginResult[6] = result[1];
                    loginResult[28] = result[2];
                    loginResult[16] = result[3];
                    sp.setSharedPreference("login_result", loginResult);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the success string refreshes mey_shu and shows the result
                            // dialog; any other status text is shown as a toast.
                            if (indexString.equals("成功")) {
                                String s3 = loginResult[6];
                                float aFloat2 = Float.parseFloat(s3);
                                DecimalFormat twos= new DecimalFormat("#.00");
                                if (aFloat2 == 0) {
                                    mey_shu.setText("0.00元");
                                } else if (aFloat2 < 1) {
                                    //判断小于1的数 前面都会自动去0
                                    String sfo = twos.format(aFloat2);
                                    mey_shu.setText("0"+sfo);
                                } else {
                                    String sfo = twos.format(aFloat2);
                                    mey_shu.setText(sfo);
                                }

                                MyUtils.dismssLoading();
                                // The title uses the reward just stored at index 28 and the
                                // message uses reply field 4. Confirming stores the array again
                                // and switches the label to claimed with the new amount.
                                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("已签到领取:" + loginResult[28] + "元").setMessage("成功时间:" + result[4]).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        sp.setSharedPreference("login_result", loginResult);
                                        tv_the_current.setText("当前已签到领取:");
                                        tv_jines.setText(loginResult[28] + "元");

                                    }
                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                Toast.makeText(getActivity(), indexString, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String dec) {
                MyUtils.dismssLoading();
            }
        });
    }
//弹出升级的窗口
    private void initupgrade() {
        // Builds a bottom sheet with one radio button per upgrade target. The current tier presets
        // the target, the price and which radios are disabled. From the third tier, for example,
        // the third-tier radio is disabled and the fourth is checked at custom - stard = 900.
        final Dialog dialog = new Dialog(getContext(), R.style.My_dialog);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_upgrade, null);
        TextView up_account = (TextView) v.findViewById(R.id.up_account);
        TextView up_version = (TextView) v.findViewById(R.id.up_version);
        RadioGroup rg_ceshi = (RadioGroup) v.findViewById(R.id.rg_ceshi);
        // The radio buttons and up_yuan are stored in fields, replacing those of any earlier
        // sheet, so the listeners below act on the widgets of the latest sheet.
        up_stard = (RadioButton) v.findViewById(R.id.up_stard);
        up_custom = (RadioButton) v.findViewById(R.id.up_custom);
        up_flship = (RadioButton) v.findViewById(R.id.up_flship);
        final TextView up_open = (TextView) v.findViewById(R.id.up_open);
        up_yuan = (TextView) v.findViewById(R.id.up_yuan);
        TextView information = (TextView) v.findViewById(R.id.information);
        TextView Updeservices = (TextView) v.findViewById(R.id.Upde_services);
        Gouxuan = (ImageView) v.findViewById(R.id.Gouxuan);
        TextView tet = (TextView) v.findViewById(R.id.tet);
        up_account.setText(loginResult[1]);
        up_version.setText(loginResult[2]);
        // Single-step prices: one = 2590 - 990 = 1600, two = 3490 - 2590 = 900 and three = 4990 -
        // 3490 = 1500.
        one = String.valueOf(stard - profal);
        two = String.valueOf(custom - stard);
        three = String.valueOf(flsip - custom);


        // Only the second-tier branch sets upgradeChosen here; the other branches set the target
        // and price only.
        if (loginResult[2].equals("个人专业版")) {
            upgradeChosen = true;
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
        // Recomputes the price when a radio is picked. From the second tier, custom costs 3490 -
        // 990 = 2500 and flagship costs 4990 - 990 = 4000. From the third tier, flagship costs
        // 4990 - 2590 = 2400.
        rg_ceshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.up_stard:
                        if (loginResult[2].equals("个人专业版")) {
                            upgradeChosen = true;
                            targetTier = "企业标准版";
                            up_yuan.setText(one);
                        }
                        break;
                    case R.id.up_custom:
                        if (loginResult[2].equals("个人专业版")) {
                            up_yuan.setText(String.valueOf(custom-profal));
                            targetTier = "企业定制版";
                            upgradeChosen = true;
                        } else if (loginResult[2].equals("企业标准版")) {
                            targetTier = "企业定制版";
                            up_yuan.setText(two);
                            upgradeChosen = true;
                        } else if (loginResult[2].equals("企业定制版")) {
                            // From the fourth or top tier, picking the custom radio unchecks it
                            // again instead of changing the price.
                            up_custom.setChecked(false);
                        } else if (loginResult[2].equals("企业旗舰版")) {
                            up_custom.setChecked(false);
                        }
                        break;
                    case R.id.up_flship:
                        if (loginResult[2].equals("个人专业版")) {
                            targetTier = "企业旗舰版";
                            up_yuan.setText(String.valueOf(flsip-profal));
                            upgradeChosen = true;
                        } else if (loginResult[2].equals("企业标准版")) {
                            targetTier = "企业旗舰版";
                            upgradeChosen = true;
                            up_yuan.setText(String.valueOf(flsip-stard));
                        } else if (loginResult[2].equals("企业定制版")) {
                            targetTier = "企业旗舰版";
                            up_yuan.setText(three);
                            upgradeChosen = true;
                        } else if (loginResult[2].equals("企业旗舰版")) {
                            Toast.makeText(getContext(), "您已是最高级", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Both links open a fixed page in whichever app handles ACTION_VIEW.
        information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.service-portal.example/fuwu/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        Updeservices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.service-portal.example/xieyi/zzfw.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        //同意服务协议按钮
        Gouxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement tick box. Because agreementUnticked is a field, the tet label shares
                // its state and it is kept across sheets. Ticking paints up_open as active and
                // installs its click handler; unticking repaints the box and up_open.
                if (agreementUnticked) {
                    agreementUnticked = false;
                    Gouxuan.setBackgroundResource(R.mipmap.open_one);
                    up_open.setBackgroundResource(R.drawable.shape_back);
                    up_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Compares index 3 with the price text in up_yuan, both parsed as
                            // floats. A balance of 1200 against 1600 shows the
                            // insufficient-balance dialog, while 2000 against 1600 asks for
                            // confirmation before submitUpgrade.
                            String sd = loginResult[3];
                            float aFloatF = Float.parseFloat(sd);
                            String string = up_yuan.getText().toString();
                            float pFloat = Float.parseFloat(string);
                            if (aFloatF < pFloat) {
                                AlertDialog dforc = new AlertDialog.Builder(getActivity()).setTitle("账户余额不足").setPositiveButton("确认", null).create();
                                dforc.setCancelable(false);
                                dforc.show();
                            } else {
                                AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("确认要升级相关服务级别吗？").setMessage("开通成功后将立即生效,且无法撤回？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (upgradeChosen = true) {
                                            submitUpgrade();
                                        }
                                    }
                                }).setNegativeButton("取消", null).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        }
                    });
                } else {
                    agreementUnticked = true;
                    Gouxuan.setBackgroundResource(R.mipmap.two);
                    up_open.setBackgroundResource(R.color.inion);
                }
            }
        });
        // The tet label repeats the tick-box logic, so tapping the text acts like tapping the box.
        tet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementUnticked) {
                    agreementUnticked = false;
                    Gouxuan.setBackgroundResource(R.mipmap.open_one);
                    up_open.setBackgroundResource(R.drawable.shape_back);
                    up_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String sd = loginResult[3];
                            float aFloatF = Float.parseFloat(sd);
                            String string = up_yuan.getText().toString();
                            float pFloat = Float.parseFloat(string);
                            if (aFloatF < pFloat) {
                                AlertDialog dforc = new AlertDialog.Builder(getActivity()).setTitle("账户余额不足").setPositiveButton("确认", null).create();
                                dforc.setCancelable(false);
                                dforc.show();
                            } else {
                                AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("确认要升级相关服务级别吗？").setMessage("开通成功后将立即生效,且无法撤回!").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (upgradeChosen = true) {
                                            submitUpgrade();
                                        }
                                    }
                                }).setNegativeButton("取消", null).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    });
                } else {
                    agreementUnticked = true;
                    Gouxuan.setBackgroundResource(R.mipmap.two);
                    up_open.setBackgroundResource(R.color.inion);
                }
            }
        });
        // Anchors the sheet to the bottom-left edge at full screen width and 65 percent of the
        // height, e.g. 1248 pixels on a 1920-pixel display.
        Window diaWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        lp.y = 0;
        lp.height = (int) (display.getHeight() * 0.65);
        lp.width = display.getWidth();
        diaWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Starts true, meaning the upgrade agreement is not ticked; it is initialised once per
     * fragment instance.
     */
    boolean agreementUnticked = true;

    /**
     * Sends the credentials, the fixed action word and targetTier. On success a non-cancelable
     * dialog appears whose confirm calls baseActivity.startLogin; loginResult itself is not
     * updated here. A balance-too-low status shows a toast, and any other status shows nothing.
     */
    private void submitUpgrade() {
        account = sp.get("username", "");
        pass = sp.get("password", "");
        String upgrade = "升级";
        MyUtils.showLoading(getActivity(), "正在加载,请稍后...");
        String chuan2 = Utils.getParams("zb_", account, pass, upgrade, targetTier);
        NetWorkOkhttp.run(getContext(), MyConstant.ShengjiUrl, chuan2, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("升级成功").setMessage("点击确认重新登录").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    baseActivity.startLogin();
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();

                        } else if (indexString.equals("余额不足")) {
                            Toast.makeText(getContext(), "余额不足请充值...", Toast.LENGTH_SHORT).show();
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
     * Voucher entry field of the first-purchase sheet; checkVoucher and confirmOpen read it after
     * the builder has returned.
     */
    EditText editText;

    //开通专业版的弹出框
    private void initOper() {
        // Builds the first-purchase sheet. Two toggles gate the open button log_open: the
        // agreement (field open) and the voucher field (field voucherOff, true while the voucher
        // is off). log_open is enabled when the agreement is ticked and either the voucher is off
        // or a voucher has been accepted (ktflag 1).
        final Dialog logopen = new Dialog(getActivity(), R.style.My_dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_dialog_layout, null);
        TextView log_aount = (TextView) v.findViewById(R.id.log_account);
        TextView log_groups = (TextView) v.findViewById(R.id.log_groups);
        TextView log_Click = (TextView) v.findViewById(R.id.log_Click);
        log_open = (TextView) v.findViewById(R.id.log_open);
        log_change = (ImageView) v.findViewById(R.id.log_change);
        textView = (TextView) v.findViewById(R.id.textView12);
        log_pronal = (TextView) v.findViewById(R.id.log_pronal);
        tv_valon = (TextView) v.findViewById(R.id.tv_valon);
        editText = (EditText) v.findViewById(R.id.editText2);
        final ImageView agreement = (ImageView) v.findViewById(R.id.log_agreement);
        TextView tv_seragre = (TextView) v.findViewById(R.id.tv_seragre);
        TextView tv_have_read = (TextView) v.findViewById(R.id.tv_have_read);
        inputMet = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        log_aount.setText(loginResult[1]);
        log_groups.setText(loginResult[2]);
        // Shows the full profal (990) until checkVoucher accepts a voucher.
        String string =String.valueOf( profal);
        log_pronal.setText(string);
        log_change.setBackgroundResource(R.mipmap.two);
        tv_valon.setBackgroundResource(R.drawable.open_bg_gray);
        // Voucher entry starts disabled with the keyboard hidden. The toggles below clear the
        // window's not-focusable flags so the keyboard can appear once the field is enabled.
        editText.setEnabled(false);
        logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //点击文字改变按钮的操作
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the voucher field on disables log_open while the agreement is ticked,
                // enables the field, shows the keyboard and arms tv_valon to validate a non-empty
                // entry. Switching it off clears the text, greys the controls and, with the
                // agreement ticked, enables log_open again.
                if (voucherOff) {
                    if (open) {
                        log_open.setEnabled(false);
                        log_open.setBackgroundResource(R.color.inion);
                    }
                    voucherOff = false;
                    wbj = true;
                    editText.setEnabled(true);
                    logopen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    log_change.setBackgroundResource(R.mipmap.open_one);
                    tv_valon.setBackgroundResource(R.drawable.open_bg_blue);
                    tv_valon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String trim = editText.getText().toString();
                            if (TextUtils.isEmpty(trim)) {
                                Toast.makeText(getActivity(), "请输入现金抵用卷", Toast.LENGTH_LONG).show();
                            } else {
                                checkVoucher();
                            }
                        }
                    });
                } else {

                    if (open) {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                        log_open.setEnabled(true);
                        log_open.setBackgroundResource(R.drawable.shape_back);
                    }
                    editText.setText("");
                    voucherOff = true;
                    log_change.setBackgroundResource(R.mipmap.two);
                    tv_valon.setBackgroundResource(R.drawable.open_bg_gray);
                    editText.setEnabled(false);
                }
            }
        });
        // Reapplies the initial voucher-off look and hidden keyboard before the second toggle is
        // attached.
        log_change.setBackgroundResource(R.mipmap.two);
        tv_valon.setBackgroundResource(R.drawable.open_bg_gray);
        editText.setEnabled(false);
        logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //        切换按钮
        log_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching on works as with the textView label. Switching off leaves the typed
                // text in place and does not touch log_open.
                if (voucherOff) {
                    if (open) {
                        log_open.setEnabled(false);
                        log_open.setBackgroundResource(R.color.inion);
                    }
                    voucherOff = false;
                    editText.setEnabled(true);
                    logopen.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    logopen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    log_change.setBackgroundResource(R.mipmap.open_one);
                    tv_valon.setBackgroundResource(R.drawable.open_bg_blue);
                    tv_valon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Trims before the emptiness test, so an entry of only spaces counts
                            // as empty here.
                            String trim = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(trim)) {
                                Toast.makeText(getActivity(), "请输入现金抵用卷", Toast.LENGTH_LONG).show();
                            } else {
                                checkVoucher();
                            }

                        }
                    });
                } else {
                    voucherOff = true;
                    log_change.setBackgroundResource(R.mipmap.two);
                    tv_valon.setBackgroundResource(R.drawable.open_bg_gray);
                    editText.setEnabled(false);
                }
            }


        });
        //同意服务协议按钮
        agreement.setBackgroundResource(R.mipmap.two);
        log_open.setBackgroundResource(R.color.inion);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the agreement is ticked, a tap disables and greys log_open. When it is
                // unticked, a tap ticks the box and enables log_open if the voucher is off or
                // already accepted; otherwise it only shows the tick.
                if (open) {
                    log_open.setEnabled(false);
                    agreement.setBackgroundResource(R.mipmap.two);
                    log_open.setBackgroundResource(R.color.inion);
                } else {

                    if (voucherOff == true) {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                        log_open.setEnabled(true);
                        log_open.setBackgroundResource(R.drawable.shape_back);
                    } else if (ktflag == 1) {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                        log_open.setEnabled(true);
                        log_open.setBackgroundResource(R.drawable.shape_back);
                    } else {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                    }
                    // The balance from index 3 is read now and captured by the new handler, then
                    // compared with profal. A balance of 800 gives the insufficient-balance toast,
                    // while 1000 goes on to confirmOpen.
                    String yue = loginResult[3];
                    final float balance = Float.parseFloat(yue);
                    log_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (balance < profal) {
                                Toast.makeText(getActivity(), "账户余额不足", Toast.LENGTH_LONG).show();
                            } else {
                                confirmOpen();
                            }
                        }
                    });

                }
                // Flipped after both branches, so open holds the new tick state for every later
                // handler.
                open = open ? false : true;
            }
        });
        // tv_have_read repeats the agreement logic, so tapping the text acts like tapping the box.
        tv_have_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    agreement.setBackgroundResource(R.mipmap.two);
                    log_open.setBackgroundResource(R.color.inion);
                    log_open.setEnabled(false);
                } else {

                    if (voucherOff == true) {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                        log_open.setEnabled(true);
                        log_open.setBackgroundResource(R.drawable.shape_back);
                    } else if (ktflag == 1) {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                        log_open.setEnabled(true);
                        log_open.setBackgroundResource(R.drawable.shape_back);
                    } else {
                        agreement.setBackgroundResource(R.mipmap.open_one);
                    }
                    String yue = loginResult[3];
                    final float balance = Float.parseFloat(yue);
                    log_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (balance < profal) {
                                Toast.makeText(getActivity(), "账户余额不足", Toast.LENGTH_LONG).show();
                            } else {
                                confirmOpen();
                            }
                        }
                    });

                }
                open = open ? false : true;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty edit re-arms the validate button. Every edit resets the shown
                // price to 990 and, with the agreement ticked, disables log_open until
                // checkVoucher accepts an entry.
                if (!"".equals(s.toString())) {
                    tv_valon.setClickable(true);
                    tv_valon.setBackgroundResource(R.drawable.open_bg_blue);
                }
                log_pronal.setText(String.valueOf(profal));
                if (open) {
                    log_open.setBackgroundResource(R.color.inion);
                    log_open.setEnabled(false);
                }
            }
        });
        // Both text links open fixed pages through ACTION_VIEW.
        tv_seragre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.service-portal.example/xieyi/zzfw.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        log_Click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.service-portal.example/fuwu/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // Same bottom placement as the upgrade sheet but 75 percent of the height, e.g. 1440
        // pixels on a 1920-pixel display.
        Window diaWindow = logopen.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        lp.height = (int) (display.getHeight() * 0.75);
        lp.width = display.getWidth();
        diaWindow.setAttributes(lp);
        logopen.setCanceledOnTouchOutside(true);
        logopen.setContentView(v);
        logopen.show();
    }

    TextView textView;
    TextView log_pronal;
    boolean wbj;
    TextView tv_valon;
    /**
     * Open button of the first-purchase sheet; its click handler is installed when the agreement
     * is ticked.
     */
    TextView log_open;
    /**
     * True while the voucher field is switched off. It starts true and is shared by both voucher
     * toggles, the agreement handlers, confirmOpen and checkVoucher.
     */
    boolean voucherOff = true;

    /**
     * Asks for confirmation, then picks the voucher code from the toggle state and calls logopen;
     * cancel closes the dialog and does nothing else.
     */
    private void confirmOpen() {

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage("确认要开通相关服务吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (voucherOff) {
                    // "wu" is the code sent when no voucher is used.
                    voucherCode = "wu";
                    networkAvailable = isNetworkAvailable(getContext());
                    logopen();

                } else {
                    voucherOff = false;
                    String trim = editText.getText().toString().trim();
                    voucherCode = trim;
                    logopen();
                }
            }
        }).setNegativeButton("取消", null).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the credentials, voucherCode and "kt" to the opening endpoint. Success forces a new
     * login as submitUpgrade does, and the failure status is shown as insufficient balance.
     */
    private void logopen() {
        account = sp.get("username", "");
        pass = sp.get("password", "");
        MyUtils.showLoading(getActivity(), "正在开通,请稍后...");
        String params = Utils.getParams("zb_", account, pass, voucherCode, "kt");
        NetWorkOkhttp.run(getContext(), MyConstant.KaitongUrl, params, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            MyUtils.dismssLoading();
                            Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();
                            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("开通成功").setMessage("点击确认重新登录").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    baseActivity.startLogin();
                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if (indexString.equals("失败")) {
                            MyUtils.dismssLoading();
                            Toast.makeText(getContext(), "余额不足请充值...", Toast.LENGTH_SHORT).show();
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
     * Sends the untrimmed entry. A success status sets ktflag to 1, shows the discounted price
     * profal - 300 = 690 and disables tv_valon until the text watcher re-arms it on the next edit.
     */
    private void checkVoucher() {
        account = sp.get("username", "");
        pass = sp.get("password", "");
        MyUtils.showLoading(getActivity(), "正在加载,请稍后...");
        String chun = Utils.getParams("zb_", account, pass, editText.getText().toString());
        NetWorkOkhttp.run(getContext(), MyConstant.DiyongjuanUrl, chun, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String inString = result[0];
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inString.equals("成功")) {
                            MyUtils.dismssLoading();
                            ktflag = 1;
                            // Enables log_open only when the voucher field is on and the agreement
                            // is ticked; with the voucher off, the button state is left alone.
                            if (voucherOff) {

                            } else {
                                if (open) {
                                    Log.e("TAG", "xuanzhong");
                                    log_open.setEnabled(true);
                                    log_open.setBackgroundResource(R.drawable.shape_back);
                                }
                            }
                            log_pronal.setText(String.valueOf(profal -300));
                            tv_valon.setClickable(false);
                            tv_valon.setBackgroundResource(R.drawable.open_bg_gray);
                            Toast.makeText(getContext(), "抵用卷可抵开通费用300元", Toast.LENGTH_SHORT).show();
                        } else if (inString.equals("失败")) {
                            MyUtils.dismssLoading();
                            Toast.makeText(getContext(), "未找到或现金抵用卷已被使用,请确认后重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(String dec) {
                MyUtils.dismssLoading();
            }});
    }

    /**
     * Fetches the notice with a plain OkHttp GET, outside NetWorkOkhttp. OkHttp runs enqueue
     * callbacks on a worker thread, so all view and toast work is posted to the activity captured
     * before the call.
     */
    private void initgong() {
        final FragmentActivity activity = getActivity();
        String link = MyConstant.gonggaoUrl;
        OkHttpClient Client=new OkHttpClient();
        Request request=new Request.Builder().url(link).build();
        Client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //回调不在主线程，需切回主线程提示
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "网络异常",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is decoded as GBK. The exact string "无" means no notice, exactly three
                // '#'-separated parts form a notice, and anything else is treated as none. In both
                // no-notice cases the cached notice is set to "".
                byte[] bytes = response.body().bytes();
                final String stromg=new String(bytes,"GBK");
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // String.split drops trailing empty strings, so "a#b#" yields two
                            // parts and falls into the no-notice branch.
                            final String[] spliting = stromg.split("#");
                            if (stromg.equals("无")) {
                                marqueeView.setText("暂无最新系统公告");
                                app.setNotice("");
                            } else if(spliting.length==3){
                                marqueeView.setText(spliting[0]);//显示第一条公告
                                app.setNotice(stromg);//保存所有的数据
                                marqueeView.setTextColor(activity.getResources().getColor(R.color.light_blue));//设置蓝色字体
                                marqueeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//跳转至指定url
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(spliting[2]);
                                        intent.setData(content_url);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                marqueeView.setText("暂无最新系统公告");
                                app.setNotice("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the camera output file and both Uris. The return in finally hands back flag, which
     * is true only when createNewFile and the FileUtils call finished without an exception.
     */
    private boolean initFileAndUriSuccess() {
        boolean flag = false;
        //根据时间戳创建文件名
        Long time = System.currentTimeMillis();
        //原始图片
        mImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Origin_" + time + ".jpg");
        //裁剪图片
        mCropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Crop_" + time + ".jpg");
        // Both names share one timestamp, e.g. a time of 12345 gives Origin_12345.jpg and
        // Crop_12345.jpg in the public Pictures folder. The crop Uri is built before any crop file
        // exists.
        mCropUri = Uri.fromFile(mCropFile);
        try {
            mImageFile.createNewFile();
            mImageUri = FileUtils.getOriginalUriFromFile(getActivity(), mImageFile);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "为照片预备文件出错", Toast.LENGTH_SHORT).show();
        } finally {
            return flag;
        }
    }

    /**
     * Bottom sheet offering camera, gallery or cancel. It is stored in picturelog so each button
     * handler can dismiss it.
     */
    private void selectImg() {
        //底部弹窗
        picturelog = new Dialog(getActivity(), R.style.Picture_box_dialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_image_way, null);
        TextView tvCamera = (TextView) v.findViewById(R.id.dialog_tv_camera);
        TextView tvPic = (TextView) v.findViewById(R.id.dialog_tv_pick);
        TextView tvCancel = (TextView) v.findViewById(R.id.dialog_btn_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIntent = new Intent();
                //表示点击了拍照，执行拍照逻辑
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 23 the camera permission is checked at run time. When it is missing, it
                // is requested with code 222 and the method returns, leaving the sheet open with
                // nothing else done on this tap.
                if (sdkInt >= Build.VERSION_CODES.M) {//6.0才用动态权限
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 222);
                        return;
                    } else {
                        // The sheet is dismissed whether or not the file was prepared; a
                        // preparation failure has already shown a toast.
                        if (initFileAndUriSuccess()){
                            toCamera();
                        }
                        picturelog.dismiss();
                    }
                } else {
                    if (initFileAndUriSuccess()) {
                        toCamera();//去打开相机
                    }
                    picturelog.dismiss();
                }
            }
        });
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery pick returns under request 2, which onActivityResult forwards to
                // cropImg.
                clickIntent = new Intent();
                clickIntent.setType("image/*");
                clickIntent.setAction(Intent.ACTION_PICK);
                startActivityForResult(clickIntent, 2);
                picturelog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picturelog.dismiss();
            }
        });
        Window diaWindow = picturelog.getWindow();
        WindowManager.LayoutParams lp = diaWindow.getAttributes();
        diaWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        diaWindow.setWindowAnimations(R.style.dialog_anim);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        // 46 percent of the display height, e.g. 883 pixels on a 1920-pixel display.
        lp.height = (int) (d.getHeight() * 0.46);
        lp.width = d.getWidth();
        diaWindow.setAttributes(lp);
        picturelog.setCanceledOnTouchOutside(true);// 外部点击取消
        picturelog.setContentView(v);
        picturelog.show();
    }

    /**
     * With EXTRA_OUTPUT the camera writes the full picture into mImageFile instead of returning it
     * in the intent. The read grant covers the Uri carried by the intent, and the result comes
     * back as request 1.
     */
    private void toCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 授予对Intent中包含的Content URI的读权限
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra("return-data", false);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Ignores results that are not RESULT_OK. Request codes chain the avatar flow: 1 (camera) goes
     * to toCrop (5), 2 (gallery) goes to cropImg (3), and 3 and 5 both end in uploadImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:     //相机
                    // The content Uri of mImageFile, which the camera has just filled, is handed
                    // to the crop screen.
                    Uri uri_camera = FileUtils.getContentUriFromFile(getActivity(), mImageFile);
                    toCrop(uri_camera);
                    break;
                case 2:     //相册
                    if (data != null) {
                        cropImg(data.getData());
                    }
                    break;
                case 3:
                    // cropImg asked for return-data, so the cropped bitmap arrives in the "data"
                    // extra. It is written to pic/header.jpg under external storage before
                    // uploading, and an IOException there shows the upload-failed toast.
                    if (data != null && data.getParcelableExtra("data") != null) {
                        //获取裁剪后的图片
                        bitmap = data.getExtras().getParcelable("data");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bitmap是上面获取到的图片
                        //外部存储 SD 卡的绝对路径：Environment.getExternalStorageDirectory().getPath()
                        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "pic";
                        try {
                            file = ImagetoUtils.saveFile(bitmap, path, "header.jpg");
                            uploadImg();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "头像上传失败,稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 5:    //裁剪完成回调

                    // Reads the crop from mCropFile after deleting the camera original. The upload
                    // runs only when isNetworkAvailable reports a connection. Any exception,
                    // including one thrown by uploadImg, shows the failure toast.
                    try {
                        //删除原图
                        mImageFile.delete();
                        bitmap = BitmapFactory.decodeFile(mCropFile.getAbsolutePath());
                        boolean networkAvailable = isNetworkAvailable(getContext());
                        if (networkAvailable) {
                            uploadImg();
                        } else {
                            Toast.makeText(getActivity(), "无网络,或无法连接服务器", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "头像上传失败,稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    //跳转到裁剪页面 进行裁剪
    private void toCrop(Uri uri) {
        // Asks a crop activity for a 1:1, 300 x 300 result written to mCropUri rather than
        // returned in the intent, answered under request 5.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);

        startActivityForResult(cropIntent, 5);
    }

    //上传头像
    private void uploadImg() {
        // Saves the current bitmap, passes the file with 100, 100 to ImgUtils.scal and sends the
        // result Base64-encoded. When scal returns null, nothing is sent and no loading indicator
        // appears.
        File scal = ImgUtils.scal(ImageUtils.saveImage(bitmap), 100, 100);
        if (scal != null) {
            String url = scal.getAbsolutePath();
            String strImg = ImageBase64.getImageStr(url);
            String chuan = Utils.getParamsNoMd5("zb_", sp.get("username", ""), sp.get("password", ""), strImg);
            MyUtils.showLoading(getActivity(),"正在上传头像,请稍后...");
            try{
                NetWorkOkhttp.runForUploadHeadPhoto(getContext(), MyConstant.ShangChuanTouXiang, chuan, new NetWorkOkhttp.ResultCallBack() {
                    @Override
                    public void onSuccess(String[] results) {
                        MyUtils.dismssLoading();
                        // On success the avatar is cached first, then handler message 9566 carries
                        // the view update, in the same way the failure branch posts its toast with
                        // runOnUiThread. No view is touched directly from this callback.
                        if (results[0].equals("成功")) {
                            MyUtils.dismssLoading();
                            if(bitmap!=null){
                                saveBitmapToSharedPreferences();
                            }

                            Message message = new Message();
                            message.what=9566;
                            // The blur radius comes from the string "4": it is not empty and
                            // scaleRatio is still 0, so the last branch parses it and toBlur
                            // receives 4.
                            String pattern = "4";
                            int scaleRatio = 0;
                            if (TextUtils.isEmpty(pattern)) {
                                scaleRatio = 0;
                            } else if (scaleRatio < 0) {
                                scaleRatio = 10;
                            } else {
                                scaleRatio = Integer.parseInt(pattern);
                            }
                            blurBitmap2 = FastBlurUtil.toBlur(bitmap, scaleRatio);
                            handler.sendMessage(message);

                            // Index 32 changes from "0" to "1" after the first successful upload
                            // and is persisted with the rest of the array.
                            if(loginResult[32].equals("0")){
                                loginResult[32]="1";
                                sp.setSharedPreference("login_result", loginResult);
                            }

                        } else {
                            MyUtils.dismssLoading();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "头像上传失败,稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String dec) {
                        MyUtils.dismssLoading();

                    }

                });
            }catch(IllegalArgumentException e){
                // An IllegalArgumentException while starting the upload only dismisses the loading
                // indicator; no toast is shown.
                e.printStackTrace();
                MyUtils.dismssLoading();
            }
        }
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment, normally
     * the main thread. Both 9566 and 9986 show bitmap and its blurred copy, and fall back to the
     * default avatar when either one is null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                case 9566:
                    if(bitmap!=null&&blurBitmap2!=null){
                        imageView2.setImageBitmap(bitmap);
                        rlIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rlIv.setImageBitmap(blurBitmap2);

                    }else{
                       imageView2. setImageResource(R.mipmap.task_tx);
                        rlIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rlIv.setImageResource(R.mipmap.task_tx);
                    }
                    break;

                case 9986:

                    if(bitmap!=null&&blurBitmap2!=null){
                        rlIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rlIv.setImageBitmap(blurBitmap2);
                        imageView2.setImageBitmap(bitmap);

                    }else{
                        imageView2. setImageResource(R.mipmap.task_tx);
                        rlIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The 9986 fallback blurs the default avatar with radius 0, while 9566
                        // shows the default resource unblurred in both views.
                        rlIv.setImageBitmap(FastBlurUtil.toBlur(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.task_tx), 0));
                    }
                    break;
                default:
                    break;
            }}
    };
    //保存头像到sp
    private void saveBitmapToSharedPreferences() {
        // Compresses to JPEG at quality 80 and encodes with Base64.DEFAULT, the same flag initDat
        // decodes with, then stores the text under "image".
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        sp.put("image", imageString);
    }

    //请求图库
    private void cropImg(Uri uri) {
        // Crop request for a gallery image, 1:1 at 300 x 300, returning the bitmap in the result
        // intent under request 3 instead of writing a file. "crop" is a boolean here and the
        // string "true" in toCrop.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);
        // aspectX,aspectY 是宽高的比例。
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);

    }
}
