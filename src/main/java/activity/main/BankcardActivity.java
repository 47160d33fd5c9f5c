/*
 * Displays bank card details read from the cached "login_result" shared preference, and opens
 * AbancardActivity when the card area is tapped.
 */
package activity.main;

import activity.my.AbancardActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wbkj.myshopdemo.R;

public class BankcardActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_what_bank)
    TextView tv_what_bank;
    @BindView(R.id.tv_what_tail)
    TextView tv_what_tail;
    @BindView(R.id.tv_what_change)
    TextView tv_what_change;
    @BindView(R.id.tv_what_one)
    TextView tv_what_one;
    @BindView(R.id.ll_beijing)
    LinearLayout ll_beijing;
    @BindView(R.id.ll_bank_card)
    RelativeLayout ll_bank_card;
    @BindView(R.id.iv_card)
    ImageView iv_card;

    @Override
    protected int getContentView() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("我的银行卡");

    }

    @Override
    public void initData() {

        // Indexes 10, 11 and 20 of the cached login result are read directly, so the stored array
        // must hold at least 21 entries.
        String[] result = sp.getSharedPreference("login_result");
        tv_what_tail.setText(result[20]);

        //截取银行卡后四位
        String cardno = result[11];
        String strsub;
        // Only the last four digits are shown behind a fixed mask, so "6222020012345678" becomes
        // "************5678"; a value shorter than four characters leaves tv_what_one unchanged.
        if (cardno.length() >= 4) {
            strsub = cardno.substring(cardno.length() - 4);
            tv_what_one.setText("************" + strsub);
        }

        //设置银行卡名字
        tv_what_bank.setText(result[10]);

        // An empty card number switches the action label to adding a card and hides ll_beijing.
        if (result[11].equals("")) {
            tv_what_change.setText("添加银行卡");
            ll_beijing.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.im_back, R.id.ll_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(BankcardActivity.this, AbancardActivity.class));
                break;
        }
    }


}
