/*
 * Drives the top-up screen under Robolectric against the local back end that Shop starts. The
 * first test follows one top-up from the preset amount, through the pay dialog and the confirm
 * dialog, to the pay link the app opens. It then shows that the stored balance stays the same
 * until the server marks the order paid. The second test checks that the amount radio buttons act
 * as one group across rows and copy their value into et_figure. Each test logs in with a fresh
 * account first, because the screen reads the login_result preference that login fills.
 */
package jobs.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import activity.main.TopuActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static support.Shop.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    /**
     * Logs in again so that login_result is rewritten from the server, then reads index 3, which
     * holds the balance in these tests. A plain preference read would only return the value saved
     * at the earlier login.
     */
    private static String balanceOnLogin(String account) {
        Shop.login(account, "pass1234");
        return new SharedPreferencesUtil(org.robolectric.RuntimeEnvironment.getApplication()).getSharedPreference("login_result")[3];
    }

    @Test
    public void topUpOpensThePayLinkAndOnlyBillingMovesMoney() throws Exception {
        // Balance 100.00 with the preset 700 in et_figure gives the 800.00 expected once the order
        // is paid.
        String account = Shop.account("个人专业版", "100.00", "0.00");
        Shop.login(account, "pass1234");
        TopuActivity topu = Robolectric.buildActivity(TopuActivity.class).setup().get();
        assertEquals("100.00", text(topu, R.id.tv_amount));
        assertEquals("700", text(topu, R.id.et_figure));

        Shop.click(topu, R.id.top_page);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("700", ((TextView) pay.findViewById(R.id.tv_sum)).getText().toString());
        pay.findViewById(R.id.rl_WeChat).performClick();
        // Picking the pay-method row before tv_Prepaid sets the method that the pay page later
        // reports.
        pay.findViewById(R.id.tv_Prepaid).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定为账户充值700元?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm click posts work to the main looper, and idling runs it so that the order
        // request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The order answer arrives on another thread, so the test polls until the activity has
        // asked to start the view intent.
        Shop.waitFor(() -> shadowOf(topu).peekNextStartedActivity() != null);

        Intent link = shadowOf(topu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The server's own latest order id for this account must be the one in the link, which
        // ties the intent to this top-up.
        String order = Shop.SERVER.lastOrder(account);
        assertEquals("http://127.0.0.1:" + Shop.SERVER.port() + "/pay?order=" + order, link.getDataString());
        // Fetching the pay page returns a first line that ends with the amount, the method and the
        // unpaid state, so reading it does not pay the order.
        try (InputStream in = new URL(link.getDataString()).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").nextLine().endsWith("700.00 by weixin, unpaid."));
        }
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付成功后请刷新账户", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topu.isFinishing());

        // Before pay(order) the balance is still 100.00; after 700 is paid it reads 800.00, so
        // only billing moves money.
        assertEquals("100.00", balanceOnLogin(account));
        assertTrue(Shop.SERVER.pay(order));
        assertEquals("800.00", balanceOnLogin(account));
    }

    @Test
    public void amountChoiceIsOneAmongAllRows() {
        Shop.login(Shop.account("个人专业版", "0.00", "0.00"), "pass1234");
        TopuActivity topu = Robolectric.buildActivity(TopuActivity.class).setup().get();
        // r700 is the button checked at start, which matches the preset 700 in et_figure.
        RadioButton r700 = topu.findViewById(R.id.rb_Four_hundred);
        RadioButton r100 = topu.findViewById(R.id.rb_one_huned);
        RadioButton r10000 = topu.findViewById(R.id.rb_Tent_housand);
        assertTrue(r700.isChecked());

        Shop.click(topu, R.id.rb_one_huned);
        assertTrue(r100.isChecked());
        // Checking a button in another row clears the first one, so the rows behave as a single
        // group.
        assertFalse(r700.isChecked());
        assertEquals("100", text(topu, R.id.et_figure));

        // After a second switch, exactly one of the three buttons is checked and et_figure follows
        // it.
        Shop.click(topu, R.id.rb_Tent_housand);
        assertTrue(r10000.isChecked());
        assertFalse(r100.isChecked());
        assertFalse(r700.isChecked());
        assertEquals("10000", text(topu, R.id.et_figure));
    }
}
