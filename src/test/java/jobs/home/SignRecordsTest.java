/*
 * Tests the sign-in records tab against the test server. The records are loaded when the tab is
 * first shown and cached in the "sigin" preferences under "isload". Later main screens reuse that
 * cache, and the refresh control reloads it. A second test captures System.out during the load to
 * check what gets printed. The helper main builds the activity and drains the looper; cached reads
 * the raw cache string.
 */
package jobs.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignRecordsTest {

    private static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Null here means nothing was ever cached, while an empty string means an empty record list
     * was loaded and kept.
     */
    private static String cached(Context context) {
        return context.getSharedPreferences("sigin", Context.MODE_PRIVATE).getString("isload", null);
    }

    @Test
    public void loadsTheRecordsKeepsThemAndRefreshes() {
        Intent next = Shop.login(Shop.account("个人专业版", "100.00", "5.00"), "pass1234");
        final MainActivity first = main(next);
        Shop.click(first, R.id.rb_sign);
        // ll_more becoming visible marks the end of the asynchronous load; waitFor polls until it
        // holds.
        Shop.waitFor(() -> first.findViewById(R.id.ll_more).getVisibility() == View.VISIBLE);
        assertEquals("签到记录", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0次", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        // An account with no sign-ins caches an empty string, not null.
        assertEquals("", cached(first));

        // Sign in on Home, then open the main screen anew (as its callers do): the kept empty list shows.
        Shop.click(first, R.id.rb_home);
        // tv_Signin on the Home tab raises a confirm dialog, and its positive button performs the
        // sign-in on the server.
        Shop.click(first, R.id.tv_Signin);
        Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A bare Intent carries no login extras, so this screen works from stored state only.
        // ll_more being visible without waiting shows that it used the cached empty list instead
        // of loading.
        final MainActivity second = main(new Intent());
        Shop.click(second, R.id.rb_sign);
        final ListView list = (ListView) second.findViewById(R.id.lv_Sign);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_more).getVisibility());

        // Refresh fetches again despite the cache and now finds the one sign-in.
        Shop.click(second, R.id.refresh_ll);
        Shop.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_sign_time)).getText().length() > 0);
        assertEquals("1.00元", ((TextView) row.findViewById(R.id.tv_sign_amount)).getText().toString());
        // The cache string ends with the amount after a '#', here "#1.00" for the single record.
        assertTrue(cached(second).endsWith("#1.00"));
        // The refresh also rewrites the stored login_result array: index 18 becomes "1" and index
        // 19 becomes "1.00".
        String[] saved = new SharedPreferencesUtil(second).getSharedPreference("login_result");
        assertEquals("1", saved[18]);
        assertEquals("1.00", saved[19]);

        // A main screen opened later shows the kept records.
        MainActivity third = main(new Intent());
        Shop.click(third, R.id.rb_sign);
        assertEquals(1, ((ListView) third.findViewById(R.id.lv_Sign)).getAdapter().getCount());
        assertEquals("1次", ((TextView) third.findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void loadingTheRecordsWritesNoPasswordToTheLog() {
        final MainActivity main = main(Shop.login(Shop.account("个人专业版", "100.00", "5.00"), "pass1234"));
        // Swaps System.out for an in-memory stream during the load. The finally block restores it
        // even if waitFor fails, so later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Shop.click(main, R.id.rb_sign);
            Shop.waitFor(() -> main.findViewById(R.id.ll_more).getVisibility() == View.VISIBLE);
        } finally {
            System.setOut(out);
        }
        // The log must contain the success text, which proves the load really printed. It must not
        // contain the password given at login.
        assertTrue(log.toString().contains("成功"));
        assertFalse(log.toString().contains("pass1234"));
    }
}
