/*
 * Shows the confirmation screen after a transfer in. It reuses the transfer-success layout, titles
 * it "转入" and shows the amount saved under the "into" key followed by "元"; with the empty default,
 * a missing entry shows only "元". Both the toolbar's "完成" button and the back key open
 * MainActivity with the "grson" = "bodhi" extra after setting the application flag to 3. Only the
 * button also finishes this screen.
 */
package activity.my;

import activity.MainActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import application.MyApplication;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wbkj.myshopdemo.R;

public class ToSuccessActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView im_back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.to_money)
    TextView to_money;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    private MyApplication app;


    @Override
    protected int getContentView() {
        return R.layout.activity_to_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("转入");
        im_back.setVisibility(View.GONE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setText("完成");

        // The click and back-key handlers both call setFlag on this field, so they depend on
        // initView having set it first.
        app = (MyApplication) getApplicationContext();
    }

    @Override
    public void initData() {

        String into = sp.get("into", "");
        to_money.setText(into + "元");
    }

    @OnClick({R.id.tv_toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:

                Intent intent = new Intent(ToSuccessActivity.this, MainActivity.class);
                intent.putExtra("grson", "bodhi");
                app.setFlag(3);
                startActivity(intent);
                finish();

                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on the first back key-down only, ignoring repeats and the key-up. The event still
        // goes to super afterwards, so the default back handling runs as well.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//従写返回按钮
            //判断触屏动作发生
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {

                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("grson", "bodhi");
                app.setFlag(3);
                startActivity(intent);


            } else if (event.getAction() == KeyEvent.ACTION_UP
                    && event.getRepeatCount() == 0) {

            }
        }
        return super.dispatchKeyEvent(event);
    }
}
