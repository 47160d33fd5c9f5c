/*
 * Base for the app's screens. onCreate sets the layout from getContentView, fills the mActivity,
 * sp and app fields, registers the activity with ActivityUtil and only then calls initView and
 * initData, so subclasses can use those fields in both hooks. onDestroy unregisters it, which
 * keeps ActivityUtil's list to screens that have not been destroyed. startLogin relies on that
 * list to finish every registered screen after launching the login screen. isNetworkAvailable is
 * static and is reused by BaseFragment.
 */
package base;

import activity.main.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import application.MyApplication;

import utils.ActivityUtil;
import utils.SharedPreferencesUtil;

/**
 * 所有页面的基类：设置布局，准备 sp 与全局 app，再依次调用 initView 和 initData
 */
public abstract class BaseActivity extends FragmentActivity {

    protected BaseActivity mActivity;
    protected SharedPreferencesUtil sp;
    protected MyApplication app;

    protected abstract int getContentView();

    protected abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        mActivity = this;
        sp = new SharedPreferencesUtil(this);
        app = (MyApplication) getApplication();
        // Registered before the subclass hooks run, so a startLogin call made inside initView or
        // initData also finishes this screen.
        ActivityUtil.addActivity(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityUtil.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 布局的根视图
     */
    public View getRootView() {
        // Child 0 of the content frame is the view inflated by setContentView(getContentView()),
        // so this returns the subclass's own layout root rather than the frame.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 关闭所有页面，回到登录页重新登录
     */
    public void startLogin() {
        // The login screen is started first; exitAll then finishes every registered activity, this
        // one included.
        startActivity(new Intent(this, LoginActivity.class));
        ActivityUtil.exitAll();
    }
}
