/*
 * Password-settings menu: initView sets the title, the two rows open LoginModifyActivity (login
 * password) and ModifypaymentActivity (payment password), and the back image finishes the screen.
 * It keeps no state and initData does nothing.
 */
package activity.main;

import activity.my.LoginModifyActivity;
import activity.my.ModifypaymentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wbkj.myshopdemo.R;

public class ModifyActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_login_password)
    TextView tv_login_password;
    @BindView(R.id.tv_payment_passwod)
    TextView tv_payment_passwod;
    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come before the title write, or title would still be null.
        ButterKnife.bind(this);
        title.setText("修改密码");
    }

    @Override
    public void initData() {

    }
    /**
     * Each row starts a new activity without finishing this one, so returning from it lands back
     * here.
     */
    @OnClick({R.id.tv_login_password, R.id.tv_payment_passwod, R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_password:
                //登录密码修改
                startActivity(new Intent(this,LoginModifyActivity.class));
                break;
            case R.id.tv_payment_passwod:
                //支付密码修改
                startActivity(new Intent(this,ModifypaymentActivity.class));
                break;
            case R.id.im_back:
                finish();
                break;

        }
    }
}
