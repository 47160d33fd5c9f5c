/*
 * Checks moving credit back into balance. The first test sends 20 of a 50.00 credit and waits for
 * the result screen, then checks the saved values. It then follows the result screen's toolbar
 * link to MainActivity and checks its back key. The second test expects a refusal dialog for one
 * cent over the credit.
 */
package jobs.money;

import android.content.Intent;
import android.view.KeyEvent;

import activity.MainActivity;
import activity.my.MyRolloutActivity;
import activity.my.RolloutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static support.Shop.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransferOutTest {

    @Test
    public void transferOutShowsTheAmountAndGoesBackToMine() {
        // Balance 100.00 and credit 50.00 are the bases for the numbers checked below.
        Shop.login(Shop.account("个人专业版", "100.00", "50.00"), "pass1234");
        MyRolloutActivity out = Robolectric.buildActivity(MyRolloutActivity.class).setup().get();
        assertEquals("50.00", text(out, R.id.ro_points));
        Shop.type(out, R.id.et_roll, "20");
        Shop.click(out, R.id.ro_conftion);
        Shop.waitFor(() -> shadowOf(out).peekNextStartedActivity() != null);
        Intent next = shadowOf(out).getNextStartedActivity();
        assertEquals(RolloutActivity.class.getName(), next.getComponent().getClassName());
        String[] saved = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result");
        // Index 3 goes from 100.00 + 20 = 120.00, and index 6 goes from 50.00 - 20 = 30.00.
        assertEquals("120.00", saved[3]);
        assertEquals("30.00", saved[6]);

        RolloutActivity done = Robolectric.buildActivity(RolloutActivity.class, next).setup().get();
        assertEquals("20元", text(done, R.id.to_money));
        Shop.click(done, R.id.tv_toolbar_right);
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("out", main.getStringExtra("roll"));

        // A second instance from the same intent gives a clean queue of started activities for the
        // back-key check.
        RolloutActivity back = Robolectric.buildActivity(RolloutActivity.class, next).setup().get();
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("bodhi", shadowOf(back).getNextStartedActivity().getStringExtra("grson"));
    }

    @Test
    public void moreThanTheCreditIsRefused() {
        Shop.login(Shop.account("个人专业版", "100.00", "50.00"), "pass1234");
        MyRolloutActivity out = Robolectric.buildActivity(MyRolloutActivity.class).setup().get();
        // 50.01 is one cent above the 50.00 credit available.
        Shop.type(out, R.id.et_roll, "50.01");
        Shop.click(out, R.id.ro_conftion);
        assertEquals("转出信用点应小于可用信用点", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
