/*
 * Walks the recover-password flow from LoginActivity's forget link into ForgetActivity. A login
 * first stores login_result, so the phone on record (index 9) can be typed in. The test then waits
 * for the captcha image, taps it, and waits for a different Drawable. It submits the account, the
 * phone and the server's current captcha, and expects a return to LoginActivity with the SMS
 * toast.
 */
package jobs.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import activity.main.ForgetActivity;
import activity.main.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recover password: the captcha image (tap reloads it), then zhmm. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {

    /** Picasso hands a loaded image to the view after a 200 ms batch delay on the looper clock: let it pass. */
    private static Drawable shown(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return image.getDrawable();
    }

    @Test
    public void recoverWithTheCaptcha() {
        String account = Shop.account("个人普通版", "0.00", "0.00");
        // Run only for its side effect of saving login_result; its Intent is ignored.
        Shop.login(account, "pass1234");
        String phone = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result")[9];
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.click(login, R.id.forget);
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
        ImageView image = forget.findViewById(R.id.im_yanzheng);
        Shop.waitFor(() -> shown(image) != null);
        Drawable first = image.getDrawable();
        Shop.click(forget, R.id.im_yanzheng);
        // Compared by reference: the reload must install a new Drawable object, not keep the first
        // one.
        Shop.waitFor(() -> {
            Drawable now = shown(image);
            return now != null && now != first;
        });

        Shop.type(forget, R.id.et_username, account);
        Shop.type(forget, R.id.et_retrieve_phone, phone);
        // Read after the reload, so it matches the image now shown rather than the first one.
        Shop.type(forget, R.id.et_ficationas, Shop.SERVER.captcha());
        Shop.click(forget, R.id.tv_back);
        // peek leaves the Intent queued, so the next line can still take it with
        // getNextStartedActivity.
        Shop.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertEquals("双密码短信已发送至您的手机,为了您的账户安全,请在阅读并牢记短信内容后,删除该短信",
                ShadowToast.getTextOfLatestToast());
    }
}
