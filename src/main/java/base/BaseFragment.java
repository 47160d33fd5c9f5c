/*
 * Base for fragments hosted by a BaseActivity. onCreateView casts the host, builds sp and app from
 * it, inflates the layout and hands the view, possibly null, to initView before returning it. A
 * host that is not a BaseActivity fails at the cast with ClassCastException.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import application.MyApplication;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

/**
 * 所有页面碎片的基类：填充 getContentView() 的布局（为 0 时没有布局），再调用 initView
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity baseActivity;
    protected SharedPreferencesUtil sp;
    protected MyApplication app;

    protected abstract int getContentView();

    protected abstract void initView(View mView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        sp = new SharedPreferencesUtil(baseActivity);
        app = (MyApplication) baseActivity.getApplication();
        // A layout id of 0 skips inflation; initView then receives null and the fragment shows no
        // view of its own.
        View view = getContentView() == 0 ? null : inflater.inflate(getContentView(), container, false);
        initView(view);
        return view;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates to BaseActivity so fragments and activities share one connectivity rule.
        return BaseActivity.isNetworkAvailable(context);
    }

    /**
     * 签到：切换到主页的签到记录
     */
    public void goToSignIn() {
        ((RadioButton) getActivity().findViewById(R.id.rb_sign)).setChecked(true);
    }
}
