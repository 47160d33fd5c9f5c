/*
 * Shows one of three tab fragments in a single container and switches between them when the radio
 * group selection changes. initView registers the listener before initData runs. The setChecked
 * call in initData therefore fires onCheckedChanged, and that call shows the first tab. The
 * visible fragment is remembered in current, so the next switch hides it instead of replacing it.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.BaseActivity;

import fragment.BrandFragment;
import fragment.HomeFragment;
import fragment.SearchFragment;
import fragment.ShoppingCarFragment;

import wbkj.myshopdemo.R;

/**
 * 登录后的主页：首页、签到、我的 三个标签
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Indexed by tab: 1 for rb_sign, 2 for rb_mine, and 0 for rb_home or any other id. The array
     * is built once, so every tab keeps reusing the same instance.
     */
    private final Fragment[] fragments = {new HomeFragment(), new SearchFragment(), new BrandFragment()};
    /**
     * Null until the first selection, so the first switch has nothing to hide.
     */
    private Fragment current;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
        //没有布局，只设置状态栏颜色
        getSupportFragmentManager().beginTransaction().add(new ShoppingCarFragment(), "status_bar").commit();
    }

    @Override
    public void initData() {
        //从"我的"进入的页面返回时带着这些标识，回到"我的"
        Intent intent = getIntent();
        // Any one of these four extras opens rb_mine; otherwise rb_home is checked. Checking a
        // button triggers onCheckedChanged, which performs the actual switch.
        boolean mine = intent.hasExtra("deposit") || intent.hasExtra("vlaue")
                || intent.hasExtra("roll") || intent.hasExtra("grson");
        ((RadioButton) findViewById(mine ? R.id.rb_mine : R.id.rb_home)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, checking rb_mine gives index 2, the BrandFragment.
        Fragment fragment = fragments[checkedId == R.id.rb_sign ? 1 : checkedId == R.id.rb_mine ? 2 : 0];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment is added only on its first visit and only shown afterwards, so its views
        // survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
