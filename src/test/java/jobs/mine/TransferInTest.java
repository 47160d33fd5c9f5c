/*
 * Exercises the screen that moves money from balance into credit. Each test logs in with a fresh
 * account that has credit 5.00, then builds MoneyintoActivity, which reads the saved login_result.
 * The first test follows a valid transfer of 60 through the success screen back to the main
 * screen's mine tab. The second checks the two local limits. The third changes the password on the
 * server mid-session and expects the screen to close with no success screen.
 */
package jobs.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import activity.MainActivity;
import activity.my.MoneyintoActivity;
import activity.my.ToSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransferInTest {

    /**
     * Credit is fixed at 5.00, so a transfer of 60 lands at 65.00.
     */
    private static MoneyintoActivity open(String balance) {
        Shop.login(Shop.account("个人专业版", balance, "5.00"), "pass1234");
        return Robolectric.buildActivity(MoneyintoActivity.class).setup().get();
    }

    @Test
    public void transferInShowsSuccessAndGoesBackToMine() {
        MoneyintoActivity into = open("100.00");
        assertEquals("100.00元", ((TextView) into.findViewById(R.id.tv_balance)).getText().toString());
        Shop.type(into, R.id.et_the_amount, "60");
        Shop.click(into, R.id.bt_into);
        // The transfer is answered asynchronously, so the test polls until the next activity is
        // requested.
        Shop.waitFor(() -> shadowOf(into).peekNextStartedActivity() != null);
        Intent next = shadowOf(into).getNextStartedActivity();
        assertEquals(ToSuccessActivity.class.getName(), next.getComponent().getClassName());
        String[] saved = new SharedPreferencesUtil(into).getSharedPreference("login_result");
        // login_result is updated: index 3 goes from 100.00 - 60 = 40.00, and index 6 goes from
        // 5.00 + 60 = 65.00.
        assertEquals("40.00", saved[3]);
        assertEquals("65.00", saved[6]);

        // The success screen is built from the captured intent, so the amount it shows as 60元
        // comes from that intent.
        ToSuccessActivity done = Robolectric.buildActivity(ToSuccessActivity.class, next).setup().get();
        assertEquals("60元", ((TextView) done.findViewById(R.id.to_money)).getText().toString());
        Shop.click(done, R.id.tv_toolbar_right);
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        // Idling lets MainActivity's posted work check the mine tab and fill tv_accounts from the
        // saved balance.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
        assertEquals("40.00", ((TextView) main.findViewById(R.id.tv_accounts)).getText().toString());
    }

    @Test
    public void transferInRefusesUnder50AndOverTheBalance() {
        MoneyintoActivity into = open("100.00");
        // Boundary values: 49.99 is one cent below the 50 minimum, and 100.01 is one cent above
        // the 100.00 balance. Each amount index matches its dialog title.
        String[] amounts = {"49.99", "100.01"};
        String[] titles = {"转入金额应不小于50元", "转入金额应小于账户余额"};
        for (int i = 0; i < 2; i++) {
            Shop.type(into, R.id.et_the_amount, amounts[i]);
            Shop.click(into, R.id.bt_into);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(titles[i], shadowOf(dialog).getTitle().toString());
            // Dismissing with the negative button and idling clears the way, so the next pass
            // reads a new dialog.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Neither refusal may start another screen.
        assertNull(shadowOf(into).peekNextStartedActivity());
    }

    @Test
    public void aRefusalOfOneFieldEndsTheScreenWithoutSuccess() {
        String account = Shop.account("个人专业版", "100.00", "5.00");
        Shop.login(account, "pass1234");
        MoneyintoActivity into = Robolectric.buildActivity(MoneyintoActivity.class).setup().get();
        // After this call the password the session holds no longer matches the server, so the
        // transfer request below is expected to be refused.
        RecordsTest.post("xgmm", account, "pass1234", "newpass9");  // the password is changed on another device
        Shop.type(into, R.id.et_the_amount, "60");
        Shop.click(into, R.id.bt_into);
        // The refusal closes the screen; waitFor fails the test if that takes more than ten
        // seconds.
        Shop.waitFor(into::isFinishing);
        assertNull(shadowOf(into).peekNextStartedActivity());
    }
}
