/*
 * Lets the user type a mood text and send it to the server. Typing toggles the submit button and
 * updates a character count. Tapping submit checks the network, then posts the text together with
 * the stored username and password. A reply whose first string equals "成功" saves the text locally
 * at index 33, shows a one-second toast and returns the text to the caller under the "sssss" extra
 * with RESULT_OK; any other reply is shown as a toast. In both cases the screen then closes.
 */
package activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import utils.MyUtils;
import utils.Utils;

import wbkj.myshopdemo.R;

public class ThemoodActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView back;
    @BindView(R.id.et_moode)
    EditText et_moode;
    @BindView(R.id.tv_Signin)
    TextView tvSignin;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_number)
    TextView number;
    private boolean networkAvailable;
    String mood;
    /**
     * This map is reused across submissions and only key 33 is ever written, so each success
     * overwrites the previous mood before the whole map is handed to storage.
     */
    Map<Integer, String> map = new HashMap<>();
    /**
     * Set to this in initView and passed as the context of the network request, so initmood relies
     * on initView having run.
     */
    private ThemoodActivity moodActivity;



    @Override
    protected int getContentView() {
        return R.layout.activity_in_mood;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        moodActivity = this;
        title.setText("我的心情");
    }


    @Override
    public void initData() {
        et_moode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

                // The button follows the field's content: any text enables it with the
                // deposit_back background, and an empty field disables it with deposit_in.
                if (et_moode.length() != 0) {
                    canSubmit = true;
                    tvSignin.setEnabled(true);
                    tvSignin.setBackgroundResource(R.drawable.deposit_back);
                } else {
                    tvSignin.setEnabled(false);
                    tvSignin.setBackgroundResource(R.drawable.deposit_in);
                }

            }


            @Override
            public void afterTextChanged(Editable s) {
                // With num at 0 the count is simply the current length; for example, five typed
                // characters show "5".
                int charCount = num + s.length();

                number.setText(charCount + "");

                selectionStart = et_moode.getSelectionStart();
                selectionEnd = et_moode.getSelectionEnd();
                if (temp.length() < num) {
                    s.delete(selectionStart + 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_moode.setText(s);
                    et_moode.setSelection(tempSelection);//setting the cursor at the right place
                }

            }

        });
    }


    @OnClick({R.id.tv_Signin, R.id.im_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.im_back:
                finish();
                break;
            case R.id.tv_Signin:

                if (canSubmit) {
                    //判断网络
                    networkAvailable = isNetworkAvailable(this);
                    if (!networkAvailable) {
                        Toast.makeText(this, "暂无网络,无法连接服务器", Toast.LENGTH_LONG).show();

                    } else {
                        initmood();
                    }
                }
                break;
        }
    }


    boolean canSubmit = true;
    int num = 0;

    private void initmood() {

        String account = sp.get("username", "");
        String pass = sp.get("password", "");
        mood = et_moode.getText().toString();


        MyUtils.showLoading(this, "正在加载,请稍后...");

        // The request parameters are built from the "zb_" prefix plus account, password and mood,
        // in that order.
        String chuan = Utils.getParams("zb_", account, pass, mood);

        NetWorkOkhttp.run(moodActivity, MyConstant.XinQingUrl, chuan, new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(final String[] result) {
                MyUtils.dismssLoading();
                final String indexString = result[0];
                for (int i = 0; i < indexString.length(); i++) {

                    System.out.println("你拿到了什么参数..........." + indexString);
                }


                // Result handling is posted through runOnUiThread, so the toasts, the storage
                // write and finish all run on the main thread.
                ThemoodActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (indexString.equals("成功")) {
                            MyUtils.dismssLoading();
                            CustomTimeToast();
                            map.put(33, mood);
                            sp.replaceArrayIndex(map);

                            Intent intent = new Intent();

                            intent.putExtra("sssss", mood);
                            setResult(RESULT_OK, intent);
                        } else {
                            Toast.makeText(ThemoodActivity.this, indexString, Toast.LENGTH_LONG).show();
                        }

                        // Reached on both branches, so a failed save also closes the screen once
                        // its message is shown.
                        finish();

                    }
                });


            }

            @Override
            public void onError(String dec) {
                ThemoodActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ThemoodActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
                // The screen stays open after an error, so the user can tap submit again.
                MyUtils.dismssLoading();

            }
        });


    }


    private void CustomTimeToast() {
        //自定义轮询Toast提示,持续一秒
        final Toast successToast = Toast.makeText(this, "心情设置成功", Toast.LENGTH_LONG);
        // This timer shows the toast at once and then every 1000 ms. The second timer fires after
        // 1000 ms and cancels both the toast and this repeating timer, so the message lasts about
        // one second.
        final Timer toastTimer = new Timer();
        toastTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                successToast.show();
            }
        }, 0, 1000);
        Timer timerTip = new Timer();
        timerTip.schedule(new TimerTask() {
            @Override
            public void run() {
                successToast.cancel();
                toastTimer.cancel();
            }
        }, 1000);
    }

}
