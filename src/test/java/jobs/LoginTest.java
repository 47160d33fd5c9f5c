/*
 * Creates an account through Shop, logs in, and checks that the next activity is MainActivity and
 * that the saved login_result array holds the account at index 1, its type at 2 and its first
 * amount at 3.
 */
package jobs;

import android.content.Intent;

import activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Shop;

import utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInOpensMainAndSavesTheAnswer() {
        // The three strings passed to Shop.account are the values later read back from
        // login_result.
        String account = Shop.account("个人专业版", "100.00", "5.00");
        Intent next = Shop.login(account, "pass1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is expected to persist its answer under login_result before moving on.
        String[] saved = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result");
        assertEquals(account, saved[1]);
        assertEquals("个人专业版", saved[2]);
        assertEquals("100.00", saved[3]);
    }
}
