/*
 * Robolectric tests for changing the login and payment passwords. Each test logs a fresh account
 * in through Shop, opens ModifyActivity, clicks one entry and builds the screen it starts from the
 * captured intent. enter fills the three password fields and taps confirm; the assertions read the
 * latest toast, a field's error or the latest AlertDialog. The check cases run in order on one
 * activity, so each expected message depends on the earlier checks passing.
 */
package jobs.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import activity.MainActivity;
import activity.main.LoginActivity;
import activity.main.ModifyActivity;
import activity.my.LoginModifyActivity;
import activity.my.ModifypaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change passwords: ModifyActivity to xgmm and xgzfmm, and the input checks of both screens. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordsTest {

    /** Logs a new account in and opens the screen that ModifyActivity's entry starts. */
    private static Intent open(int entry) {
        // A fresh account for each call keeps the tests from sharing password state; the login
        // also stores the username that changeLoginPasswordThenLogInAgain reads back.
        Shop.login(Shop.account("个人普通版", "0.00", "0.00"), "pass1234");
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        Shop.click(modify, entry);
        // Robolectric does not launch the next screen; the caller builds it from this intent.
        return shadowOf(modify).getNextStartedActivity();
    }

    /** Types the three password fields and taps the confirm button (ids[3]). */
    private static void enter(Activity a, int[] ids, String... texts) {
        // texts needs at least three entries; the check rows have four, and the fourth, the
        // expected message, is ignored here.
        for (int i = 0; i < 3; i++) {
            Shop.type(a, ids[i], texts[i]);
        }
        Shop.click(a, ids[3]);
    }

    /** The latest AlertDialog's title, if it has one, and message. */
    private static String dialogText() {
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence title = dialog.getTitle();
        // An empty or missing title adds no prefix, so expected strings are compared against the
        // message alone; a title is joined by one space.
        return (title == null || title.length() == 0 ? "" : title + " ") + dialog.getMessage();
    }

    private static String error(Activity a, int id) {
        // valueOf turns a missing error into the text "null", so the assertion fails with a
        // readable value instead of a NullPointerException.
        return String.valueOf(((TextView) a.findViewById(id)).getError());
    }

    /**
     * The order matters to enter: current, new and confirm fields, then the confirm button.
     */
    private static final int[] LOGIN = {R.id.tv_original, R.id.tv_new, R.id.tv_confirm_password, R.id.tv_confirm_change};
    private static final int[] PAY = {R.id.tv_original_payment, R.id.tv_trad_password, R.id.tv_trad_confirm_password,
            R.id.tv_trad_confirm};

    @Test
    public void changeLoginPasswordThenLogInAgain() {
        Intent intent = open(R.id.tv_login_password);
        // Read before the change so the same account can log in again with the new password.
        String account = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).get("username", "");
        LoginModifyActivity a = Robolectric.buildActivity(LoginModifyActivity.class, intent).setup().get();
        enter(a, LOGIN, "pass1234", "newpass9", "newpass9");
        // The change completes asynchronously, so the test polls until a dialog appears.
        Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修改成功并生效,请重新登录", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click queued before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Proves the new password is accepted by a real login, not just reported as changed.
        assertEquals(MainActivity.class.getName(), Shop.login(account, "newpass9").getComponent().getClassName());
    }

    @Test
    public void changePayPasswordBackToMain() {
        ModifypaymentActivity a = Robolectric.buildActivity(ModifypaymentActivity.class, open(R.id.tv_payment_passwod))
                .setup().get();
        enter(a, PAY, "123456", "654321", "654321");
        Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("修改成功,请牢记新密码", dialogText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent back to the main screen carries "fee" under the key "vlaue", which is read
        // exactly as spelled.
        assertEquals("fee", next.getStringExtra("vlaue"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginPasswordChecks() {
        LoginModifyActivity a = Robolectric.buildActivity(LoginModifyActivity.class, open(R.id.tv_login_password))
                .setup().get();
        String length = "密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字";
        // Each row is current, new, confirm and expected toast. Row 3's new password "abc" has 3
        // characters, under the 4-character minimum; row 4's "abcd" has exactly 4 and passes, so
        // confirmation is asked for next.
        String[][] toasts = {{"", "", "", "当前密码不能为空"}, {"pass1234", "", "", "新密码不能为空"},
                {"pass1234", "abc", "", length}, {"pass1234", "abcd", "", "请确认新密码"}};
        for (String[] c : toasts) {
            enter(a, LOGIN, c);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Rows 1 and 2 fail on local checks (mismatched confirmation, unchanged password); row 3
        // passes those and fails only on the current password.
        String[][] dialogs = {{"pass1234", "abcd1", "abcd2", "新密码与再次输入密码新密码不同 请重新输入"},
                {"pass1234", "pass1234", "pass1234", "新密码不能与当前密码相同"},
                {"wrong123", "abcd1", "abcd1", "原密码输入有误"}};
        for (String[] c : dialogs) {
            enter(a, LOGIN, c);
            assertEquals(c[3], dialogText());
        }
        // After the wrong current password, the current-password field is expected to be emptied.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_original)).getText().toString());
    }

    @Test
    public void payPasswordChecks() {
        ModifypaymentActivity a = Robolectric.buildActivity(ModifypaymentActivity.class, open(R.id.tv_payment_passwod))
                .setup().get();
        // Empty and missing values show as errors on the fields themselves, not as toasts.
        enter(a, PAY, "", "", "");
        assertEquals("当前密码不能为空", error(a, R.id.tv_original_payment));
        enter(a, PAY, "123456", "", "");
        assertEquals("新密码不能为空", error(a, R.id.tv_trad_password));
        // "65432" has 5 characters, below the payment password's 6-character minimum, so a toast
        // is expected instead of a field error.
        enter(a, PAY, "123456", "65432", "");
        assertEquals("支付密码只能是由数字或字母组成,长度不能小于6位或大于20位，不包含特殊符号或汉字", ShadowToast.getTextOfLatestToast());
        enter(a, PAY, "123456", "654321", "");
        assertEquals("请确认新密码", error(a, R.id.tv_trad_confirm_password));
        enter(a, PAY, "123456", "654321", "654320");
        assertEquals("新密码与再次输入密码新密码不同,请重新输入", dialogText());
        enter(a, PAY, "123456", "123456", "123456");
        assertEquals("新密码不能与当前密码相同", dialogText());
        // "pass1234" is the login password set by open, so reusing it as the payment password is
        // refused.
        enter(a, PAY, "123456", "pass1234", "pass1234");
        assertEquals("新支付密码不能与登录密码相同", ShadowToast.getTextOfLatestToast());
        enter(a, PAY, "111111", "654321", "654321");
        // A wrong current payment password is only known after the back end answers, so the test
        // waits for that dialog.
        Shop.waitFor(() -> "原支付密码填写错误,请重新输入".equals(dialogText()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming that dialog is expected to empty the current payment password field.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_original_payment)).getText().toString());
    }
}
