/*
 * Pins the low-level rules the other jobs rely on: how Utils frames and signs request bodies, how
 * SharedPreferencesUtil stores login_result as one joined value, and which errors NetWorkOkhttp
 * reports. The error tests post bodies through NetWorkOkhttp with a callback that records either
 * "onSuccess" or the error text, and wait until it is set. One test points both request paths at a
 * JDK HttpServer that answers with no body.
 */
package jobs.account;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import http.MyConstant;
import http.NetWorkOkhttp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;
import utils.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The rules the jobs rest on: request framing and signing, login_result storage, the back end's error answers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void paramsAreFramedAndSigned() {
        // MD5("zb_ab12"), with a byte below 0x10 ("09") that must keep its leading zero
        assertEquals("zb_#<>#ab#<>#12#<>#1b2552a4869ebd09cf5dfad6bac9b41b", Utils.getParams("zb_", "ab", "12"));
        // Same "#<>#" framing between the prefix and each field, but with no digest appended.
        assertEquals("zb_#<>#ab#<>#12", Utils.getParamsNoMd5("zb_", "ab", "12"));
    }

    @Test
    public void loginResultIsJoinedSplitAndReplaced() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        // Element 2 holds a '#', and elements 1 and 3 are empty: the read-back keeps the inner
        // empty element and the '#' but drops the trailing empty one, so 4 go in and 3 come out.
        sp.setSharedPreference("login_result", new String[]{"登录成功", "", "a#b", ""});
        assertArrayEquals(new String[]{"登录成功", "", "a#b"}, sp.getSharedPreference("login_result"));
        Map<Integer, String> change = new HashMap<Integer, String>();
        change.put(1, "x");
        // Replaces by index in the stored login_result and leaves the other elements as they were.
        sp.replaceArrayIndex(change);
        assertArrayEquals(new String[]{"登录成功", "x", "a#b"}, sp.getSharedPreference("login_result"));
    }

    @Test
    public void backEndRefusalsBecomeErrors() {
        Shop.SERVER.port();  // the stand-in's address is set before MyConstant loads
        // Wrong prefix "zz_", otherwise framed and signed the usual way.
        assertEquals("验证错误", answer(Utils.getParams("zz_", "u", "p", "1.0", "Android")));
        // Right prefix, but the digest covers only "zb_up1.0" and leaves out the Android field, so
        // it no longer matches the body.
        assertEquals("签名验证错误", answer("zb_#<>#u#<>#p#<>#1.0#<>#Android#<>#" + Utils.MD5("zb_up1.0")));
        // Correctly signed, but with two fields instead of the four the login bodies above carry.
        assertEquals("数据完整性验证有误", answer(Utils.getParams("zb_", "u", "p")));
    }

    @Test
    public void anEmptyAnswerIsAnErrorAndSaysSo() throws IOException {
        // Port 0 lets the system pick a free port; the handler answers 200 with length -1, which
        // means no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            String url = "http://127.0.0.1:" + empty.getAddress().getPort() + "/denglu.php";
            assertEquals("result = null", answer(false, url, "zb_"));
            // The plain path also shows a toast; waiting for the count keeps it apart from the
            // upload path's toast.
            Shop.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("result = null", answer(true, url, "zb_"));
            Shop.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals("网络原因导致数据传输失败,请检查网络并在稍后重试?", ShadowToast.getTextOfLatestToast());
        } finally {
            empty.stop(0);
        }
    }

    private String answer(String body) {
        return answer(false, MyConstant.LoginUrl, body);
    }

    /** What NetWorkOkhttp.run (or its avatar upload) hands on for that body posted to url: the error, or "onSuccess". */
    private String answer(boolean upload, String url, String body) {
        // The callback may fire off the test thread; AtomicReference makes its write visible to
        // the polling waitFor.
        final AtomicReference<String> got = new AtomicReference<String>();
        NetWorkOkhttp.ResultCallBack callBack = new NetWorkOkhttp.ResultCallBack() {
            @Override
            public void onSuccess(String[] result) {
                got.set("onSuccess");
            }

            @Override
            public void onError(String dec) {
                got.set(dec);
            }
        };
        if (upload) {
            NetWorkOkhttp.runForUploadHeadPhoto(context, url, body, callBack);
        } else {
            NetWorkOkhttp.run(context, url, body, callBack);
        }
        Shop.waitFor(() -> got.get() != null);
        return got.get();
    }
}
