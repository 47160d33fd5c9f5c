/*
 * Tests the mood editor ThemoodActivity. A saved mood returns RESULT_OK, is stored at index 33 of
 * login_result, and shows on the mine tab once the result is handed back. A save the server
 * refuses returns RESULT_CANCELED and shows a toast.
 */
package jobs.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import activity.MainActivity;
import activity.my.ThemoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoodTest {

    @Test
    public void moodIsSavedAndShownOnMine() {
        MainActivity main = MineTest.mine(Shop.account("个人专业版", "0.00", "0.00"));
        Shop.click(main, R.id.ll_Inmood);
        Intent request = shadowOf(main).getNextStartedActivity();
        // The editor is built from the Intent that main started, so its result can be fed back to
        // main with that same request.
        ThemoodActivity mood = Robolectric.buildActivity(ThemoodActivity.class, request).setup().get();
        // The submit button stays disabled while the mood text is empty.
        assertFalse(mood.findViewById(R.id.tv_Signin).isEnabled());
        Shop.type(mood, R.id.et_moode, "今天很开心");
        Shop.click(mood, R.id.tv_Signin);
        Shop.waitFor(mood::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(mood).getResultCode());
        assertEquals("今天很开心", new SharedPreferencesUtil(mood).getSharedPreference("login_result")[33]);
        // Robolectric does not deliver results by itself; receiveResult gives main the editor's
        // result Intent, as onActivityResult would.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(mood).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天很开心", ((TextView) main.findViewById(R.id.mine_xinqing)).getText().toString());
    }

    @Test
    public void aRefusedMoodIsNotReturnedAsSet() {
        String account = Shop.account("个人专业版", "0.00", "0.00");
        Shop.login(account, "pass1234");
        // The editor is built with no Intent and relies only on the stored login.
        ThemoodActivity mood = Robolectric.buildActivity(ThemoodActivity.class).setup().get();
        // Changing the password on the server after login makes it refuse the save, which is made
        // with the old password.
        RecordsTest.post("xgmm", account, "pass1234", "newpass9");  // the password is changed on another device
        Shop.type(mood, R.id.et_moode, "今天很开心");
        Shop.click(mood, R.id.tv_Signin);
        Shop.waitFor(mood::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mood).getResultCode());
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
    }
}
