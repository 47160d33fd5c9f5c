/*
 * Checks withdrawal from the balance to a bound card. loginWithCard binds a card through the
 * add-card form, so login_result holds it before the withdrawal screen opens. ask types an amount
 * and taps withdraw, and pay types the pay password into the dialog and sends ENTER. The first
 * test withdraws 200 of 1000.00, follows the success dialog to MainActivity, then shows a second
 * withdrawal is refused while the first is recorded. The second test walks the amount limits, a
 * short password and a wrong one.
 */
package jobs.money;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import activity.MainActivity;
import activity.main.WithdrawalActivity;
import activity.my.AbancardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Logs in with a new account and binds a card as the user does, on the add-card screen. */
    private static void loginWithCard(String balance) {
        Shop.login(Shop.account("个人专业版", balance, "0.00"), "pass1234");
        AbancardActivity form = Robolectric.buildActivity(AbancardActivity.class).setup().get();
        Shop.type(form, R.id.et_bank_name, "招商银行");
        Shop.type(form, R.id.et_card_number, "6225880012345678901");
        Shop.type(form, R.id.et_pay_password, "123456");
        Shop.click(form, R.id.tv_bind);
        // The server answers the binding, so the test waits until the card is saved before any
        // withdrawal screen reads it.
        Shop.waitFor(form::isFinishing);
    }

    /** Types the amount and taps 提现. */
    private static void ask(WithdrawalActivity screen, String amount) {
        Shop.type(screen, R.id.et_amount, amount);
        Shop.click(screen, R.id.tv_the_account);
    }

    /** Types the pay password in the dialog and presses ENTER. */
    private static void pay(Dialog dialog, String password) {
        EditText field = dialog.findViewById(R.id.et_zhifu);
        field.setText(password);
        // The dialog submits on ENTER from the focused field, so a key event is sent instead of a
        // click.
        field.requestFocus();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawLowersTheBalanceMineShows() {
        loginWithCard("1000.00");
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // tv_card shows only the last four digits of the bound number.
        assertEquals("8901", ((TextView) screen.findViewById(R.id.tv_card)).getText().toString());
        assertEquals("1000.00元", ((TextView) screen.findViewById(R.id.tv_balance)).getText().toString());
        ask(screen, "200");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("200元", ((TextView) dialog.findViewById(R.id.tv_jine)).getText().toString());
        pay(dialog, "123456");
        Shop.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        String[] saved = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result");
        // Once the server accepts, index 3 drops from 1000.00 - 200 = 800.00 and index 5 records
        // 200.00.
        assertEquals("800.00", saved[3]);
        assertEquals("200.00", saved[5]);

        Dialog success = ShadowDialog.getLatestDialog();
        ViewGroup content = success.findViewById(android.R.id.content);
        // The success text sits in the first child of the first child of the dialog's content
        // view.
        assertEquals("提现申请已提交", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // Cancelling the success dialog is what starts MainActivity with the deposit extra.
        success.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("deposit"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("800.00", ((TextView) main.findViewById(R.id.tv_accounts)).getText().toString());

        WithdrawalActivity again = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // With the earlier 200.00 still recorded, this request is refused by toast before any pay
        // dialog opens.
        ask(again, "200");
        assertEquals("为了保障账户资金安全,一个账户同时只能进行一笔资金提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawChecksTheAmountAndThePayPassword() {
        loginWithCard("50000.00");
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // Each limit is crossed by one cent. The 50000.00 balance lets an amount go past the 30000
        // cap without first going past the balance.
        ask(screen, "50000.01");
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        ask(screen, "99.99");
        assertEquals("提现金额不能小于100元", ShadowToast.getTextOfLatestToast());
        ask(screen, "30000.01");
        assertEquals("提现金额不能大于3万元", ShadowToast.getTextOfLatestToast());
        // 0 gets its own message rather than the below-100 one.
        ask(screen, "0");
        assertEquals("提现金额输入不正确", ShadowToast.getTextOfLatestToast());

        ask(screen, "200");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The five-digit password is refused without waiting on the server, and the field is
        // cleared so the same dialog can be reused.
        pay(dialog, "12345");
        assertEquals("支付密码有误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) dialog.findViewById(R.id.et_zhifu)).getText().toString());
        pay(dialog, "654321");
        // 654321 reaches the server, which refuses it, and the balance stays at 50000.00.
        Shop.waitFor(() -> "支付密码验证错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50000.00", new SharedPreferencesUtil(screen).getSharedPreference("login_result")[3]);
    }
}
