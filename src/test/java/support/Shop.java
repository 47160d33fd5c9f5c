package support;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import activity.main.LoginActivity;

import backend.BackEnd;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the back-end stand-in on 127.0.0.1 (the app is pointed at it before
 * MyConstant loads), fresh accounts on it, waiting for its answers, and logging in as a user does.
 */
public final class Shop {

    public static final BackEnd SERVER = start();
    private static int accounts;

    private static BackEnd start() {
        BackEnd backEnd = BackEnd.start(0, null);
        String address = "http://127.0.0.1:" + backEnd.port() + "/";
        System.setProperty("myshopdemo.YvMing", address);
        System.setProperty("myshopdemo.PhotoYvMing", address);
        return backEnd;
    }

    /** A new account of that tier and amounts on the server; its password is "pass1234", its pay password "123456". */
    public static String account(String tier, String balance, String credit) {
        String name = "user" + (++accounts) + System.nanoTime() % 100000;
        SERVER.seed(name + ",pass1234,123456,测试用户,1380000" + String.format("%04d", accounts) + "," + tier + ","
                + balance + "," + credit + ",李经理,12345678");
        return name;
    }

    /** Idles the main looper until the condition holds, as answers from the server arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer in time");
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the launcher screen and returns the intent of the screen it opens. */
    public static Intent login(String account, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, wbkj.myshopdemo.R.id.account, account);
        type(login, wbkj.myshopdemo.R.id.password, password);
        click(login, wbkj.myshopdemo.R.id.button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
