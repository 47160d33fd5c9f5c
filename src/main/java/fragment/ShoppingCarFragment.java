/*
 * Tints the status bar with the basic color once its view is initialized; getContentView supplies
 * layout id 0.
 */
package fragment;

import android.view.View;

import base.BaseActivity;
import base.BaseFragment;

import com.githang.statusbar.StatusBarCompat;

import wbkj.myshopdemo.R;

public class ShoppingCarFragment extends BaseFragment {
    @Override
    protected void initView(View mView) {
        baseActivity = (BaseActivity) getActivity();
        StatusBarCompat.setStatusBarColor(baseActivity, getResources().getColor(R.color.basic),false);
    }
    @Override
    protected int getContentView() {
        return 0;
    }
}
