/*
 * Shows the task center for the logged-in user from the login result array stored in preferences:
 * name, membership tier, avatar and the progress of two tasks. initData fills the header and sets
 * the tier progress bar, then calls Taska and TaskTwo, which both read that same array. Task one
 * depends only on whether the tier is the basic personal tier. Task two compares the score at
 * index 23 with taskTwoTarget, and only for the enterprise flagship tier.
 */
package activity.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayInputStream;

import wbkj.myshopdemo.R;

/**
 * 任务中心
 */

public class TaskActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mine_xinqing)
    TextView mine_xinqing;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.tv_Vationcode)
    TextView tv_Vationcode;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_dotask)
    TextView tv_dotask;
    @BindView(R.id.tv_Slress)
    TextView tv_Slress;
    @BindView(R.id.tv_thetask)
    TextView tv_thetask;
    @BindView(R.id.tv_fuhao)
    TextView tv_fuhao;
    @BindView(R.id.tv_gudzhi)
    TextView tv_gudzhi;
    @BindView(R.id.tv_Touse)
    TextView tv_Touse;
    @BindView(R.id.tv_copy_two)
    TextView tv_copy_two;
    @BindView(R.id.tv_guhi)
    TextView tv_guhi;
    @BindView(R.id.tv_usera)
    TextView tv_usera;
    @BindView(R.id.pb_ar)
    ProgressBar pb_ar;
    /**
     * Login array loaded in initData; index 1 is the name, 2 the tier, 22 a '#'-joined pair of
     * values and 23 the score text.
     */
    String[] result;
    @Override
    protected int getContentView() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound here before initData writes to them.
        ButterKnife.bind(this);
        title.setText("我的任务");
    }

    @Override
    public void initData() {
        //读取登录信息
        result = sp.getSharedPreference("login_result");
        //设置用户名,和会员等级
        name.setText(result[1]);
        mine_xinqing.setText(result[2]);
        //上次登录用户的头像
        // 取出图片数据并且解码
        byte[] byteArray = Base64.decode(sp.get("image", ""), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                byteArray);
        // If the stored data does not decode to a bitmap, the task_tx icon is shown instead.
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
        if (bitmap != null) {
            photo.setImageBitmap(bitmap);
        } else {
            photo.setImageResource(R.mipmap.task_tx);
        }
        // The five tiers map to progress 20, 40, 60, 80 and 100 in steps of 20; any other tier
        // text leaves the bar unchanged.
        if(result[2].equals("个人普通版")){   pb_ar.setProgress(20);
        }else  if(result[2].equals("个人专业版")){ pb_ar.setProgress(40);
        }else  if(result[2].equals("企业标准版")){ pb_ar.setProgress(60);
        }else  if(result[2].equals("企业定制版")){ pb_ar.setProgress(80);
        }else  if(result[2].equals("企业旗舰版")){ pb_ar.setProgress(100);
        }
        // Both calls rely on result having been loaded above.
        Taska();
        TaskTwo();
    }
    /**
     * 判断第二项任务是否完成,企业旗舰版达到999即完成
     */
    int taskTwoTarget = 999;
    /**
     * result[23] must parse as a float, otherwise parseFloat throws. For the flagship tier, "1200"
     * reaches 999, so the task shows "已完成" in red and the extra views are hidden; "500" shows 500
     * on a green background. Every other tier shows the raw score on the task_ background whatever
     * its value.
     */
    private void   TaskTwo() {
        String s = result[23];
        Log.e("TAG","s =="  + s);
        float parFloat = Float.parseFloat(s);
        Log.e("TAG","parFloat =="  + parFloat);
        //如果是企业旗舰版用户,且达到999则任务完成
        if(result[2].equals("企业旗舰版")){
        if(parFloat >= taskTwoTarget){
            tv_thetask.setVisibility(View.GONE);
            tv_Slress.setTextColor(getApplicationContext().getResources().getColor(R.color.red));
            tv_Slress.setText("已完成");
            tv_Slress.setTextSize(12);

                tv_fuhao.setVisibility(View.GONE);
                tv_gudzhi.setVisibility(View.GONE);

         }else{
            tv_Slress.setText(result[23]);
            tv_thetask.setBackgroundResource(R.drawable.task_green);
        }
        }else{
            //不是企业则显示当前分数
            tv_Slress.setText(result[23]);
            tv_thetask.setBackgroundResource(R.drawable.task_);
        }
    }

    /**
     * 判断普通用户是否完成任务
     */
    private void Taska() {
        // The basic tier shows progress 0 of 1 and hides the code and copy views; every other tier
        // marks the task done and shows the two '#'-separated values.
        if (result[2].equals("个人普通版")) {
            tv_progress.setText("0");
            tv_guhi.setText("1");
            tv_Vationcode.setVisibility(View.GONE);
            tv_copy.setVisibility(View.GONE);
            tv_Touse.setVisibility(View.GONE);
            tv_copy_two.setVisibility(View.GONE);
        } else {
            tv_progress.setText("已完成");
            tv_progress.setTextColor(getResources().getColor(R.color.red));
            tv_progress.setTextSize(12);
            tv_usera.setVisibility(View.GONE);
            tv_guhi.setVisibility(View.GONE);
            tv_dotask.setVisibility(View.GONE);
            // result[22] needs at least one '#'. For example "A#B" gives "A" and "B"; without a
            // '#' the array has one element and sixPP[1] throws.
            String[] sixPP = result[22].split("#");
            System.out.println("========" + sixPP.length);

            for (int i = 0; i < sixPP.length; i++) {
                System.out.println("========" + sixPP[i]);
            }
            tv_Vationcode.setText(sixPP[0]);
            // Each copy listener reads its TextView at click time and puts that text on the
            // clipboard through the text-only ClipboardManager.
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tv_Vationcode.getText());
                    Toast.makeText(TaskActivity.this, "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                }
            });
            tv_Touse.setText(sixPP[1]);
            tv_copy_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager)
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tv_Touse.getText());
                    Toast.makeText(TaskActivity.this, "复制成功，可以发给朋友们了", Toast.LENGTH_LONG).show();
                }
            });
        }
    }



    /**
     * Only the back button is bound to this handler.
     */
    @OnClick({R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
        }

    }
}
