/*
 * Shows the signed-in user's account records in a paged XRecyclerView list. The records come from
 * MyConstant.JiluChaXunUrl, requested with the stored username and password plus an "offset,size"
 * window. initReord loads the first page behind a loading dialog, pull-to-refresh reloads it, and
 * load-more appends later pages. All three fill the shared recordList, creating the adapter on
 * first data and otherwise just notifying it. Each reply is split into rows on "*&*" and each row
 * into fields on "#", and tapping a row passes that row's field array to ReordSonBoyActivity.
 */
package activity;

import activity.my.ReordSonBoyActivity;

import adapter.MyAccountAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.util.ArrayList;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

/***
 * 账户记录
 */
public class ReordsActivity extends BaseActivity implements MyAccountAdapter.OnTestListener {
    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.lv)
    XRecyclerView lv;

    /**
     * Set once in initData; a false value only skips the first load, while the refresh and
     * load-more listeners are still installed.
     */
    private boolean networkAvailable;

    private MyAccountAdapter adapter;
    /**
     * Shared backing list for the adapter, one String[] of fields per record; the adapter is built
     * on this same instance, so the loaders mutate it in place and call notifyDataSetChanged
     * instead of swapping lists.
     */
    private ArrayList<String[]> recordList = new ArrayList<>();

    /**
     * Zero-based page counter; the request offset is pageNo * pageSize, so page 2 asks for
     * "20,10". onRefresh resets it to 0 and a failed load-more rolls it back.
     */
    private int pageNo = 0;
    private int pageSize = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("账户记录");
        StatusBarCompat.setStatusBarColor(ReordsActivity.this, getResources().getColor(R.color.basic), false);

    }

    @Override
    public void initData() {
        networkAvailable = isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast.makeText(ReordsActivity.this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();
        } else {
            initReord();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //为我们的RecyclerView设置setLayoutManager这个布局管理器
        lv.setLayoutManager(layoutManager);
        //开启上拉加载更多
        lv.setLoadingMoreEnabled(true);
        //设置下拉刷新的样式
        lv.setRefreshProgressStyle(22);
        //设置上拉加载更多的样式
        lv.setLoadingMoreProgressStyle(22);

        //设置下拉刷新和上拉加载更多的监听

        lv.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Flag kept on the listener so the "没有更多数据" toast appears once per run of empty
            // load-more replies; set to 1 after showing it and reset to 0 when a page brings
            // records.
            private int showToast = 0;

            @Override
            public void onRefresh() {

                // Refresh always restarts from the window "0,10" and re-enables load-more, which
                // an earlier end-of-list reply may have switched off.
                pageNo = 0;
                lv.setLoadingMoreEnabled(true);
                String account = sp.get("username", "");
                String pass = sp.get("password", "");
                String entry = (pageNo) + "," + pageSize;
                final String chuan = Utils.getParams("zb_", account, pass, entry);
                NetWorkOkhttp.run(ReordsActivity.this, MyConstant.JiluChaXunUrl, chuan, new NetWorkOkhttp.ResultCallBack() {

                    @Override
                    public void onSuccess(String[] result) {
                        final String control = result[0];

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server signals an empty result with this exact text rather
                                // than an empty body; any other reply is parsed as record data.
                                if (!control.equals("没有更多记录")) {
                                    // Rows are separated by the literal "*&*" (the asterisks are
                                    // escaped for the regex) and fields by "#", so "a#b*&*c#d"
                                    // becomes two records {a,b} and {c,d}.
                                    String[] inform = control.split("\\*\\&\\*");

                                    if (recordList != null) {
                                        // Refresh replaces the list rather than appending, so
                                        // pages added earlier by scrolling are dropped.
                                        recordList.clear();
                                    }

                                    for (int i = 0; i < inform.length; i++) {
                                        recordList.add(inform[i].split("#"));
                                    }

                                    // The adapter is created by whichever loader first receives
                                    // data, and it registers this activity as its row-click
                                    // listener; later loads only notify it.
                                    if (adapter == null) {
                                        adapter = new MyAccountAdapter(ReordsActivity.this, recordList);
                                        adapter.setOnTestListener(ReordsActivity.this);
                                        lv.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();

                                    }
                                } else {
                                    Toast.makeText(ReordsActivity.this, "没有更多数据", Toast.LENGTH_LONG).show();

                                }
                                // Called on both branches so the refresh header stops even when
                                // the server reports no records.
                                lv.refreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onError(String dec) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ReordsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        lv.refreshComplete();
                    }
                });
            }

            @Override
            public void onLoadMore() {
                // Advance before building the request: after the first page pageNo becomes 1 and
                // the window is "10,10".
                pageNo++;
                String account = sp.get("username", "");
                String pass = sp.get("password", "");
                String entry = (pageNo * pageSize) + "," + pageSize;
                final String chuan = Utils.getParams("zb_", account, pass, entry);
                NetWorkOkhttp.run(ReordsActivity.this, MyConstant.JiluChaXunUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
                    @Override
                    public void onSuccess(String[] result) {
                        final String control = result[0];

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // End of list: stop the footer and disable load-more so reaching
                                // the bottom no longer fires requests, until onRefresh turns it
                                // back on.
                                if (control.equals("没有更多记录")) {
                                    lv.loadMoreComplete();
                                    lv.setLoadingMoreEnabled(false);

                                    if (showToast == 0) {
                                        Toast.makeText(ReordsActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                                        showToast = 1;
                                    }

                                } else {
                                    showToast = 0;
                                    // Unlike refresh, rows are appended to the existing list so
                                    // earlier pages stay in place.
                                    String[] inform = control.split("\\*\\&\\*");
                                    if (recordList != null) {
                                        for (int i = 0; i < inform.length; i++) {
                                            recordList.add(inform[i].split("#"));
                                        }
                                        if (adapter == null) {
                                            adapter = new MyAccountAdapter(ReordsActivity.this, recordList);
                                            adapter.setOnTestListener(ReordsActivity.this);
                                            lv.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }

                                    }
                                    lv.loadMoreComplete();

                                }

                            }
                        });


                    }

                    @Override
                    public void onError(String dec) {
                        // Undo the increment so the next scroll requests the same window again
                        // instead of skipping it.
                        pageNo--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ReordsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        lv.loadMoreComplete();

                    }

                });


            }


        });


    }

    /**
     * Row-click callback from MyAccountAdapter. The position is shifted down by one before
     * indexing recordList, so position 1 opens recordList.get(0). The selected String[] is stored
     * as a Serializable under "peordList" in a Bundle, which is passed as the "bundle" extra.
     */
    @Override
    public void OnTest(View v, int position) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent(ReordsActivity.this, ReordSonBoyActivity.class);
        bundle.putSerializable("peordList", recordList.get(position - 1));


        intent.putExtra("bundle", bundle);
        startActivity(intent);


    }

    @OnClick({R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * First-page load run from initData. It sends the same window and request as onRefresh, but
     * behind a modal loading dialog that is dismissed on both success and error, and it does not
     * touch the XRecyclerView refresh state.
     */
    private void initReord() {
        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        String entry = (pageNo) + "," + pageSize;
        MyUtils.showLoading(ReordsActivity.this, "正在加载,请稍后...");
        final String chuan = Utils.getParams("zb_", account, pass, entry);
        NetWorkOkhttp.run(ReordsActivity.this, MyConstant.JiluChaXunUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                MyUtils.dismssLoading();
                final String control = result[0];
                Log.i("liu", "  control == " + control);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!control.equals("没有更多记录")) {
                            String[] inform = control.split("\\*\\&\\*");
                            if (recordList != null) {
                                recordList.clear();
                            }
                            Log.i("liu", " inform.length  initdata == " + inform.length);

                            for (int i = 0; i < inform.length; i++) {
                                recordList.add(inform[i].split("#"));
                            }

                            if (adapter == null) {
                                adapter = new MyAccountAdapter(ReordsActivity.this, recordList);
                                adapter.setOnTestListener(ReordsActivity.this);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();

                            }
                        } else {
                            Toast.makeText(ReordsActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();

                        }


                    }
                });
            }

            @Override
            public void onError(String dec) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReordsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                MyUtils.dismssLoading();
            }

        });
    }


}
