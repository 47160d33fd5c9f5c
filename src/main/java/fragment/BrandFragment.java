/*
 * Drives the "mine" tab. After binding its views it reads the cached "login_result" array once,
 * fills in the name, avatar, balances, total and mood text, and keeps the array in a field for
 * click handling. A single click handler routes each menu row to an activity, to a dialog from
 * Callabstract or to the logout confirmation. The mood row is started for a result, so
 * onActivityResult can show the edited text. sp, app and baseActivity are not declared here and so
 * come from BaseFragment.
 */
package fragment;

import activity.ReordsActivity;
import activity.main.BankcardActivity;
import activity.main.ModifyActivity;
import activity.main.PrivilegeAvtivity;
import activity.main.TaskActivity;
import activity.main.TopuActivity;
import activity.main.WithdrawalActivity;
import activity.my.MoneyintoActivity;
import activity.my.MyRolloutActivity;
import activity.my.ThemoodActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.Callabstract;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;

import wbkj.myshopdemo.R;

/*
* 我的
* */
public class BrandFragment extends BaseFragment {


    /**
     * Request code for the mood screen. The same value selects the branch in onActivityResult.
     */
    private static final int retCode = 0;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_total_assets)
    TextView tv_total_assets;
    @BindView(R.id.tv_accounts)
    TextView tv_accounts;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.iv_in_themood)
    ImageView iv_in_themood;
    @BindView(R.id.mine_xinqing)
    TextView mine_xinqing;
    @BindView(R.id.ll_Inmood)
    LinearLayout ll_Inmood;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.ll_charge)
    LinearLayout ll_charge;
    @BindView(R.id.ll_transform)
    LinearLayout ll_transform;
    @BindView(R.id.ll_transform_out)
    LinearLayout ll_transform_out;
    @BindView(R.id.ll_my_card)
    LinearLayout ll_my_card;
    @BindView(R.id.ll_my_withdrawal)
    LinearLayout ll_my_withdrawal;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_my_power)
    LinearLayout ll_my_power;
    @BindView(R.id.ll_my_job)
    LinearLayout ll_my_job;
    @BindView(R.id.ll_my_info)
    LinearLayout ll_my_info;
    @BindView(R.id.ll_my_kefu)
    LinearLayout ll_my_kefu;
    @BindView(R.id.ll_change_psd)
    LinearLayout ll_change_psd;
    @BindView(R.id.ll_login_out)
    LinearLayout ll_login;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.im_back)
    ImageView back;
     /**
      * Set by initWords and read again in onClick at indexes 2 and 11, so it must be filled before
      * any click.
      */
     String[] result;
    @Override
    protected int getContentView() {
        return R.layout.mine;
    }

    @Override
    protected void initView(View mView) {
        // Binding must come before initWords, which writes to the bound views.
        ButterKnife.bind(this,mView);
         title.setText("我的");
         tv_toolbar_right.setVisibility(View.INVISIBLE);
         back.setVisibility(View.INVISIBLE);
        initWords();
    }
    public void initWords(){
         // Reads indexes 1, 3, 4, 5, 6 and 33 here. Every money entry must parse as a float, or
         // Float.parseFloat throws NumberFormatException.
         result = sp.getSharedPreference("login_result");
        name.setText(result[1]);
        String imageString = sp.get("image","");
        byte[] byteArray = Base64.decode(imageString,Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
        if(bitmap != null){
            imageView2.setImageBitmap(bitmap);

        }else{
            imageView2.setImageResource(R.mipmap.task_tx);
        }
        // The pattern #.00 drops the leading zero below 1, so 0.5 formats as .50 and this branch
        // adds a 0 to give 0.50. Zero itself is set directly because the pattern alone would give
        // .00. A value such as 12.5 formats as 12.50.
        String accountStr=result[3];//余额
        float aFloat = Float.parseFloat(accountStr);
        DecimalFormat dfs = new DecimalFormat("#.00");
        if(aFloat == 0){
            tv_accounts.setText("0.00");
        }else if(aFloat < 1){
            String sss = dfs.format(aFloat);
            tv_accounts.setText("0"+sss);
        }else{
            String sss = dfs.format(aFloat);
            tv_accounts.setText(sss);
        }

        // Same formatting as the balance above, applied to index 6.
        String availableStr=result[6];//可用余额
        float aFloat1 = Float.parseFloat(availableStr);
        DecimalFormat dfs1 = new DecimalFormat("#.00");
        if(aFloat1 == 0){
            tv_available.setText("0.00");
        }else if(aFloat1 < 1){
            String sss1 = dfs1.format(aFloat1);
            tv_available.setText("0"+sss1);
        }else{
            String sss1 = dfs1.format(aFloat1);
            tv_available.setText(sss1);
        }
         // The total adds entries 3 to 6 as floats, shown with two decimals.
         float one = Float.parseFloat(result[3]);
         float two = Float.parseFloat(result[4]);
         float foe = Float.parseFloat(result[5]);
         float end = Float.parseFloat(result[6]);
         float total=one+two+foe+end;
        // Unlike #.00, the 0.00 pattern keeps the leading zero, so 0.5 shows as 0.50 with no extra
        // branch, and the zero case gives 0.00 either way. For example, 1 + 2.5 + 0 + 0.25 shows
        // as 3.75.
        DecimalFormat df = new DecimalFormat("0.00");
        if (total==0){
            tv_total_assets.setText("0.00");
        }else {
            String amount = df.format(total);//总资产
            tv_total_assets.setText(amount);
        }
        // A stored value of "0" means there is no mood text yet, so a prompt is shown instead.
        // equals throws NullPointerException if this entry is null.
        if (result[33].equals("0")){
            mine_xinqing.setText("说点什么,表达一下当前的心情吧(^_^)");
        }else {
            mine_xinqing.setText(result[33]);
        }

     }
    @OnClick({R.id.ll_Inmood,R.id.ll_record,R.id.ll_charge,R.id.ll_transform,R.id.ll_transform_out
    ,R.id.ll_my_card,R.id.ll_my_withdrawal,R.id.ll_sign,R.id.ll_my_power,R.id.ll_my_job
    ,R.id.ll_my_info,R.id.ll_my_kefu,R.id.ll_change_psd,R.id.ll_login_out,R.id.im_back})
    public void onClick(View view) {

        // Ids not listed in the OnClick annotation never reach this handler, so the switch has no
        // default.
        switch (view.getId()){
            case R.id.ll_Inmood://心情
                Intent intent = new Intent(baseActivity, ThemoodActivity.class);
                // Started for a result so the edited mood comes back to onActivityResult under
                // retCode.
                startActivityForResult(intent,retCode);
                break;
            case R.id.ll_record://记录
                startActivity(new Intent(baseActivity, ReordsActivity.class));
                break;
            case R.id.ll_charge://充值
                startActivity(new Intent(baseActivity, TopuActivity.class));
                break;
            case R.id.ll_transform://转入
                startActivity(new Intent(baseActivity, MoneyintoActivity.class));
                break;
            case R.id.ll_transform_out://转出
                startActivity(new Intent(baseActivity, MyRolloutActivity.class));
                break;
            case R.id.ll_my_card://我的银行卡
                startActivity(new Intent(getContext(), BankcardActivity.class ));
                break;
            case R.id.ll_my_withdrawal://我要提现
                // An empty index 11 sends the user to the bank card screen instead of the
                // withdrawal screen.
                if (result[11].equals("")){
                    startActivity(new Intent(baseActivity,BankcardActivity.class));
                }else {
                startActivity(new Intent(baseActivity, WithdrawalActivity.class));
                }
                break;
            case R.id.ll_sign://签到

                goToSignIn();
                break;
            case R.id.ll_my_power://会员权益
                startActivity(new Intent(baseActivity, PrivilegeAvtivity.class));
                break;
            case R.id.ll_my_job://个人任务
                startActivity(new Intent(baseActivity, TaskActivity.class));
                break;
            case R.id.ll_my_info://个人信息
                Callabstract.showInformationDialog(getContext());
                break;
            case R.id.ll_my_kefu://客服
                // The two plan names checked here get a toast saying there is no dedicated
                // support. Any other value of index 2 opens the support dialog.
                if (result[2].equals("个人普通版")){
                    Toast.makeText(getContext(), "您没有专属客服", Toast.LENGTH_LONG).show();
                }else  if (result[2].equals("个人专业版")){
                    Toast.makeText(getContext(), "您没有专属客服", Toast.LENGTH_LONG).show();
                }else {
                    Callabstract.showCustomerDialog(getContext());
                }
                break;
            case R.id.ll_change_psd://修改登录密码
                startActivity(new Intent(baseActivity, ModifyActivity.class));
                break;
            case R.id.ll_login_out://退出登录
                showLogout();
                break;
            case R.id.im_back:
                baseActivity.finish();
                break;
         }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case retCode:
                if (resultCode == Activity.RESULT_OK) {  // 你选择的内容回来了
                   String stringExtra = data.getStringExtra("sssss");
                    mine_xinqing.setText(stringExtra);
                }
                break;

        }
    }

    /**
     * Asks for confirmation. Because the dialog is not cancelable, back does not dismiss it and
     * the user must pick a button.
     */
    private void showLogout(){
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("注销登录")
                .setMessage("确认退出?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Reads the saved username and resets the app's isLoad flag to -1. It then
                        // passes the name, an empty string and true to sp.onLoginSuccess, after
                        // which the login screen starts and the host activity finishes.
                        String name = sp.get("username","");
                        app.setisLoad(-1);
                        sp.onLoginSuccess(name,"",true);

                        baseActivity.startLogin();
                        getActivity().finish();

                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
