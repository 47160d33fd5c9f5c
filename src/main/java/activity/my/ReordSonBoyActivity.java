/*
 * Shows the details of a single record. The user name and an avatar come from stored preferences,
 * and the record key comes from the launching intent. initData reads the first element of the
 * "peordList" array in the intent bundle as orderNumber, checks the network, then calls
 * InitSonBoy. InitSonBoy sends that key with the stored credentials, splits the first reply part
 * on the "*&*" delimiter, and fills the text views field by field. Any reply with fewer than seven
 * fields is shown raw in a toast.
 */
package activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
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

import java.io.ByteArrayInputStream;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

public class ReordSonBoyActivity extends BaseActivity{
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.details)
    ImageView details;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_zhanhu)
    TextView tv_zhanhu;
    @BindView(R.id.tv_zijin)
    TextView tv_zijin;
    @BindView(R.id.tv_cg)
    TextView tv_cg;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order)
    TextView  tv_orderx;
    @BindView(R.id.tv_acanci)
    TextView tv_acanci;
    @BindView(R.id.tv_xinxi)
    TextView tv_xinxi;
    /**
     * The record key taken from the intent bundle and sent in the request; it stays null if no
     * bundle arrived.
     */
    String orderNumber;
    private boolean networkAvailable;
    @Override
    protected int getContentView() {
        return R.layout.activity_home_withdrawal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("记录详细");

    }

    @Override
    public void initData() {
        String[] result = sp.getSharedPreference("login_result");
        // Combines indexes 1 and 8 of the cached login array into one label, so that array needs
        // at least nine entries.
        tv_use.setText(result[1] + "(" + result[8] + ")");
        String imageString = sp.get("image", "");
        // When the stored text doesn't decode to an image, decodeStream returns null and the
        // default picture is shown.
        byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(byteArray);
        Bitmap bitmap = BitmapFactory.decodeStream(arrayInputStream);
        if (bitmap != null) {
            details.setImageBitmap(bitmap);
        } else {
            details.setImageResource(R.mipmap.task_tx);
        }
        Log.i("TAG", "bundle--->111111111");
        Intent intent = getIntent();
        if (intent!=null) {
            // The bundle carries a String array; only its first element is used, and an empty
            // array leaves orderNumber unset.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle!=null) {
                String[] s = (String[]) bundle.get("peordList");
                if (s.length!=0) {
                    orderNumber = s[0];
                    System.out.println("peordList.get(i)[0]"+orderNumber);
                }
            }

        }
        networkAvailable = isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(ReordSonBoyActivity.this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
        } else {
            InitSonBoy();
        }
    }

    private void InitSonBoy() {
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        MyUtils.showLoading(this, "正在加载,请稍后...");
        // Sends the "zb_" prefix, the stored username and password, and the record key to the
        // detail address, with a loading dialog that both callbacks dismiss.
        String chuan = Utils.getParams("zb_", account, pass, orderNumber);
        NetWorkOkhttp.run(this, MyConstant.DantiaoUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String control = result[0];
                Log.e("TAG", "control数组获取      " + control);

               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       System.out.println("这里到底进来过没有-----------------------------------------");
                       // The -1 limit keeps trailing empty strings, so "a*&*b*&*" splits into
                       // three pieces, the last one empty.
                       String[] inform = control.split("\\*\\&\\*", -1);
                       // split keeps trailing empty fields; a six-field reply ending in an empty one is padded with "0"
                       if (inform.length==6){
                           if (control.endsWith("*&*")){
                               result[0]+="0";
                               inform= result[0].split("\\*\\&\\*");
                               Log.e("测试长度",""+inform.length);
                           }
                       }
                       // Fewer than seven fields means the reply isn't a record, so the raw text
                       // is shown instead of filling the views.
                       if (inform.length < 7) {
                           Toast.makeText(ReordSonBoyActivity.this, control, Toast.LENGTH_LONG).show();
                           return;
                       }
                       Log.e("TAG", "control数组获取      " + inform.length);
                       System.out.println(inform.length);
                       // Field order maps to views as 0 to tv_acanci, 1 to tv_zijin, 2 to
                       // tv_zhanhu, 3 to tv_cg, 4 to tv_time and 5 to tv_orderx.
                       tv_acanci.setText(inform[0]);
                       tv_zhanhu.setText(inform[2]);
                       tv_zijin.setText(inform[1]);
                       tv_cg.setText(inform[3]);
                       tv_time.setText(inform[4]);
                       tv_orderx.setText(inform[5]);
                       // A "0" in field 6 is shown as an empty line rather than the digit.
                       if ("0".equals(inform[6])) {
                           tv_xinxi.setText("");
                       } else {
                           tv_xinxi.setText(inform[6]);
                       }
                   }
               });
            }
            @Override
            public void onError(String dec) {
                // Network failure only shows a toast; the screen stays open with its views
                // unfilled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReordSonBoyActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }
        });
    }
    @OnClick(R.id.im_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }
}
