/*
 * Covers RegisteredActivity, reached by clicking primdark on LoginActivity. The main test requests
 * the SMS code for a fresh phone and watches the obtain button count down and recover after three
 * minutes of looper time. It then registers with the code the server holds and logs in with the
 * new account. The other tests follow the agreement and existing-account links and run the local
 * checks on the code request and the form, each read from the latest toast.
 */
package jobs.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import activity.MainActivity;
import activity.main.LoginActivity;
import activity.main.RegisteredActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: SMS code with its countdown, zhuce, the two links, and the input checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static RegisteredActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.click(login, R.id.primdark);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Fails early if primdark stops leading to the registration screen, before any field is
        // touched.
        assertEquals(RegisteredActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RegisteredActivity.class, intent).setup().get();
    }

    /**
     * Every field is set, empty ones included, so each case row fully replaces the previous row's
     * input.
     */
    private static void fill(RegisteredActivity a, String account, String phone, String name, String password,
            String pay, String code) {
        Shop.type(a, R.id.et_account, account);
        Shop.type(a, R.id.et_phone, phone);
        Shop.type(a, R.id.et_name, name);
        Shop.type(a, R.id.et_password, password);
        Shop.type(a, R.id.et_pay_password, pay);
        Shop.type(a, R.id.et_input, code);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisteredActivity a = open();
        // nanoTime modulo 10^8, padded to eight digits, gives an 11-digit number starting 139,
        // e.g. 13912345678, so each run uses a phone not yet registered.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        // "reg" plus at most six digits is 4 to 9 characters, lowercase and alphanumeric, within
        // the 4-to-16 rule the form enforces.
        String account = "reg" + System.nanoTime() % 1000000;
        Shop.type(a, R.id.et_phone, phone);
        Shop.click(a, R.id.et_obtain);
        TextView obtain = a.findViewById(R.id.et_obtain);
        // The label starts at 180 seconds, the three minutes the toast mentions.
        Shop.waitFor(() -> "180秒后重新获取".equals(obtain.getText().toString()));
        assertEquals("验证码已成功发送至您的手机,请及时查收并在三分钟内使用。", ShadowToast.getTextOfLatestToast());
        assertFalse(obtain.isEnabled());
        // Advancing the main looper by exactly three minutes runs the whole countdown, after which
        // the button shows its idle label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("获取验证码", obtain.getText().toString());
        assertTrue(obtain.isEnabled());

        // The code the server holds for this phone, so it can only be read after the obtain
        // request.
        fill(a, account, phone, "Zhang San", "pass5678", "pay56789", Shop.SERVER.smsCode(phone));
        Shop.click(a, R.id.tv_registers);
        Shop.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("注册成功,请牢记您的注册信息", ShadowToast.getTextOfLatestToast());
        // Proves the account exists with the login password, not the pay password.
        assertEquals(MainActivity.class.getName(), Shop.login(account, "pass5678").getComponent().getClassName());
    }

    @Test
    public void agreementAndExistingAccountLinks() {
        RegisteredActivity a = open();
        Shop.click(a, R.id.tv_agreement);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/xieyi/zcxy.html", view.getDataString());
        Shop.click(a, R.id.tv_existing);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerChecksItsInput() {
        RegisteredActivity a = open();
        String[][] codeCases = {
                {"", "手机号不能为空"}, {"1390000", "请输入正确手机号"}, {"12900000000", "请输入正确格式的手机号"}};
        for (String[] c : codeCases) {
            Shop.type(a, R.id.et_phone, c[0]);
            Shop.click(a, R.id.et_obtain);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        String pay = "支付密码不能与登录密码相同，长度不能小于6位或大于20位，支付密码只能是由数字或字母组成 不包含特殊符号或汉字";
        // Each row breaks one field with all earlier fields valid, so the rows fix the order of
        // the checks. The last row keeps every field well formed but repeats the login password as
        // the pay password.
        String[][] cases = {
                {"", "13900000000", "Li", "pass5678", "pay56789", "123456", "请输入您的账号"},
                {"abc", "13900000000", "Li", "pass5678", "pay56789", "123456",
                        "用户名必须有4到16位字符组成，不能有大写，账号只能是由数字或字母组成 不包含特殊符号或汉字"},
                {"abcd", "", "Li", "pass5678", "pay56789", "123456", "请输入您的手机号"},
                {"abcd", "12900000000", "Li", "pass5678", "pay56789", "123456", "请输入正确格式的手机号"},
                {"abcd", "13900000000", "", "pass5678", "pay56789", "123456", "请输入您的姓名"},
                {"abcd", "13900000000", "Li", "", "pay56789", "123456", "请输入您的登录密码"},
                {"abcd", "13900000000", "Li", "abc", "pay56789", "123456",
                        "登录密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字"},
                {"abcd", "13900000000", "Li", "pass5678", "", "123456", "请输入您的支付密码"},
                {"abcd", "13900000000", "Li", "pass5678", "pay56", "123456", pay},
                {"abcd", "13900000000", "Li", "pass5678", "pay56789", "", "验证码不能为空"},
                {"abcd", "13900000000", "Li", "pass5678", "pay56789", "12345", "请输入正确的验证码"},
                {"abcd", "13900000000", "Li", "pass5678", "pass5678", "123456", "支付密码不能与登录密码相同"}};
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2], c[3], c[4], c[5]);
            Shop.click(a, R.id.tv_registers);
            assertEquals(c[6], ShadowToast.getTextOfLatestToast());
        }
        // None of the rows may leave an activity started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
