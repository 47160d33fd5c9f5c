/*
 * Shows a sign-in record screen: four values from the login_result array fill the header text
 * views, and a list of records fills the ListView through HomeAdapter. On the first load, as
 * decided by the application's load flag, the records come from the Qiandaojilu request. After
 * that they are rebuilt from the string cached under "isload" in the "sigin" preferences, and the
 * refresh area re-runs the request. Both paths split the record string on "*&*" into rows and each
 * row on "#" into fields, so they produce the same list of String arrays.
 */
package fragment;

import adapter.HomeAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.MyApplication;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.tv_title)
    TextView tv_toolbar_mid;
    @BindView(R.id.im_back)
    ImageView iv_back;

    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_hime)
    TextView tv_hime;
    @BindView(R.id.tv_ocred)
    TextView tv_ocred;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.lv_Sign)
    ListView Sign;
    @BindView(R.id.tv_shuju)
    TextView tv_shuju;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.imageView12)
    ImageView refresh_iv;
    @BindView(R.id.refresh_ll)
    RelativeLayout refresh_ll;
    private MyApplication appContext;
    private boolean networkAvailable;
    private SharedPreferences preferences;
    private HomeAdapter adapter;

    /**
     * Holds the four refreshed header values keyed by their index in the login_result array; every
     * successful refresh reuses the same four keys, so each refresh overwrites the previous
     * entries.
     */
    Map<Integer, String> map = new HashMap<>();

    /**
     * One String[] per record, each holding that record's "#"-separated fields; it is cleared and
     * refilled before a new HomeAdapter is built from it.
     */
    private List<String[]> sixList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.sing_day;
    }


    @Override
    protected void initView(View mView) {

        // Binding must come first: initData below writes to the bound text views and the ListView,
        // which stay null until this call.
        ButterKnife.bind(this, mView);
        preferences = getActivity().getSharedPreferences("sigin", Context.MODE_PRIVATE);
        tv_toolbar_mid.setText("签到记录");
        tv_toolbar_right.setVisibility(View.INVISIBLE);
        iv_back.setVisibility(View.INVISIBLE);
        appContext = (MyApplication) getActivity().getApplicationContext();
        initData();
    }

    public void initData() {
        // Indexes 18, 19, 30 and 31 match the map keys that initRecord passes to replaceArrayIndex
        // after a successful request.
        String[] loginResult = sp.getSharedPreference("login_result");
        tv_income.setText(loginResult[19] + "元");
        tv_number.setText(loginResult[18] + "次");
        tv_hime.setText(loginResult[30] + "元");
        tv_ocred.setText(loginResult[31]);
        // A flag of -1 means no load has happened yet. Setting it to 100 before the network check
        // sends later initData calls to the cached branch while the flag stays off -1, even when
        // this first attempt finds no network.
        if (appContext.getisLoad() == -1) {
            appContext.setisLoad(100);
            networkAvailable = isNetworkAvailable(getActivity());
            if (!networkAvailable) {
                Toast.makeText(getActivity(), "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
            } else {
                initRecord();
            }
        } else {
            // 从preferences加载签到记录
            String isload = preferences.getString("isload", "");
            // An empty cache shows ll_more as the list's empty view instead of building an
            // adapter; a "无记录" reply also stores an empty string, so it ends up here too.
            if ("".equals(isload)) {
                ll_more.setVisibility(View.VISIBLE);
                Sign.setEmptyView(ll_more);
            } else {
                // The separator is the regex form of "*&*", escaped because * is a regex operator.
                // Example: "a#b*&*c#d" gives rows ["a","b"] and ["c","d"].
                String[] sixResult = isload.split("\\*\\&\\*");
                System.out.println(sixResult.length);
                if (sixList != null) {
                    sixList.clear();
                }
                for (int i = 0; i < sixResult.length; i++) {
                    System.out.println("========" + sixResult[i]);
                    String[] sixPP = sixResult[i].split("#");
                    for (int j = 0; j < sixPP.length; j++) {
                        System.out.println("*****" + sixPP[j]);
                    }
                    sixList.add(sixResult[i].split("#"));
                }
                adapter = new HomeAdapter(getActivity(), sixList);
                Sign.setAdapter(adapter);
            }
        }
    }

    /**
     * Only the refresh area is wired to this handler; it repeats the network check and request
     * from the first load without touching the load flag.
     */
    @OnClick({R.id.refresh_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_ll:
                networkAvailable = isNetworkAvailable(getActivity());
                if (!networkAvailable) {
                    Toast.makeText(getActivity(), "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
                } else {
                    initRecord();
                }
                break;
            default:
                break;
        }

    }

    /***
     * 获取签到记录
     */
    private void initRecord() {
        // The activity is captured before the request so the callbacks, which run on the HTTP
        // client's background thread, can post UI work back with runOnUiThread, and skip it when
        // no activity was attached.
        final FragmentActivity activity = getActivity();
        String account = sp.get("username","");
        String pass = sp.get("password","");

        String chuan = Utils.getParams(MyConstant.BiaoShi, account, pass);
        MyUtils.showLoading(getActivity(), "正在加载,请稍后...");
        NetWorkOkhttp.run(getContext(), MyConstant.Qiandaojilu, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                MyUtils.dismssLoading();
                // result[0] is the status word; on "成功", result[1] to result[4] are the header
                // values and result[5] is the whole record string.
                final String indexString = result[0];
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (indexString.equals("成功")) {
                                map.put(18,result[1]);
                                map.put(19,result[2]);
                                map.put(30,result[3]);
                                map.put(31,result[4]);
                                // Only the map is handed to replaceArrayIndex here; the header
                                // text views themselves are set only in initData.
                                sp.replaceArrayIndex(map);
                                if (result[5].equals("无记录")) {
                                    preferences.edit().putString("isload", "").commit();
                                    ll_more.setVisibility(View.VISIBLE);
                                    Sign.setEmptyView(ll_more);
                                } else {
                                    // Caching the raw record string lets later initData calls
                                    // rebuild the same list without a request; commit writes it
                                    // synchronously.
                                    preferences.edit().putString("isload", result[5]).commit();

                                    String[] sixResult = result[5].split("\\*\\&\\*");
                                    System.out.println(sixResult.length);
                                    if (sixList != null) {
                                        sixList .clear();
                                    }
                                    for (int i = 0; i < sixResult.length; i++) {
                                        System.out.println("========" + sixResult[i]);
                                        String[] sixPP = sixResult[i].split("#");
                                        for(int j=0;j<sixPP.length;j++){
                                            System.out.println("*****" + sixPP[j]);
                                        }
                                        sixList.add(sixResult[i].split("#"));
                                    }
                                    adapter = new HomeAdapter(getActivity(), sixList);
                                    Sign.setAdapter(adapter);
                                }
                            }
                        }
                    });
                }
            }
            @Override
            public void onError(String dec) {
                MyUtils.dismssLoading();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
