/*
 * Tests the mine tab: the amounts shown, which activity each entry row starts, the profile and
 * customer-service dialogs, and log-out. The helper mine logs in a fresh account built by
 * Shop.account from a tier name and two amounts, then opens the tab; MoodTest reuses it. The
 * helper opened clicks a row and reads the class of the next activity recorded by Robolectric.
 */
package jobs.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import activity.MainActivity;
import activity.ReordsActivity;
import activity.main.BankcardActivity;
import activity.main.LoginActivity;
import activity.main.ModifyActivity;
import activity.main.PrivilegeAvtivity;
import activity.main.TaskActivity;
import activity.main.TopuActivity;
import activity.main.WithdrawalActivity;
import activity.my.MoneyintoActivity;
import activity.my.MyRolloutActivity;
import activity.my.ThemoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static support.Shop.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Logs in and opens the mine tab of the main screen. */
    static MainActivity mine(String account) {
        // The password is fixed at pass1234, and other tests rely on this when they post to the
        // server for the same account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shop.login(account, "pass1234")).setup().get();
        Shop.click(main, R.id.rb_mine);
        return main;
    }

    private static String opened(MainActivity main, int id) {
        Shop.click(main, id);
        // getNextStartedActivity removes the Intent it returns, so consecutive calls each see only
        // the start caused by their own click. A click that starts nothing gives null and a
        // NullPointerException here.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineShowsAmountsAndOpensEveryEntry() {
        MainActivity main = mine(Shop.account("个人专业版", "0.25", "0.50"));
        assertEquals("0.25", text(main, R.id.tv_accounts));
        assertEquals("0.50", text(main, R.id.tv_available));
        // Total assets is the sum of the two amounts given to Shop.account: 0.25 + 0.50 = 0.75.
        assertEquals("0.75", text(main, R.id.tv_total_assets));
        assertEquals("说点什么,表达一下当前的心情吧(^_^)", text(main, R.id.mine_xinqing));

        assertEquals(ThemoodActivity.class.getName(), opened(main, R.id.ll_Inmood));
        assertEquals(ReordsActivity.class.getName(), opened(main, R.id.ll_record));
        assertEquals(TopuActivity.class.getName(), opened(main, R.id.ll_charge));
        assertEquals(MoneyintoActivity.class.getName(), opened(main, R.id.ll_transform));
        assertEquals(MyRolloutActivity.class.getName(), opened(main, R.id.ll_transform_out));
        assertEquals(BankcardActivity.class.getName(), opened(main, R.id.ll_my_card));
        // Without a bound card, the withdrawal row opens BankcardActivity, just like the card row
        // does.
        assertEquals(BankcardActivity.class.getName(), opened(main, R.id.ll_my_withdrawal));
        assertEquals(PrivilegeAvtivity.class.getName(), opened(main, R.id.ll_my_power));
        assertEquals(TaskActivity.class.getName(), opened(main, R.id.ll_my_job));
        assertEquals(ModifyActivity.class.getName(), opened(main, R.id.ll_change_psd));
        Shop.click(main, R.id.ll_sign);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sign)).isChecked());

        // with a bank card bound, 我要提现 opens the withdrawal screen
        String carded = Shop.account("个人专业版", "100.00", "0.00");
        // Binds a card for this account through the server's bdyhk page. A main screen built
        // afterwards by mine then opens WithdrawalActivity from the same row.
        RecordsTest.post("bdyhk", carded, "pass1234", "工商银行", "6222020200112233445", "123456");
        assertEquals(WithdrawalActivity.class.getName(), opened(mine(carded), R.id.ll_my_withdrawal));
    }

    @Test
    public void profileDialogShowsNameAndMaskedPhone() {
        MainActivity main = mine(Shop.account("个人普通版", "0.00", "0.00"));
        // Index 9 of the stored login_result is the phone number the dialog masks.
        String phone = new SharedPreferencesUtil(main).getSharedPreference("login_result")[9];
        Shop.click(main, R.id.ll_my_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the window keeps the full width its code sets
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getDecorView().getWidth());
        assertEquals("测试用户", ((TextView) dialog.findViewById(R.id.infor_ximng)).getText().toString());
        // The mask keeps the first three characters and everything from index 8 on, and puts five
        // asterisks in place of indices 3 to 7. For example, 13812345678 becomes 138*****678.
        assertEquals(phone.substring(0, 3) + "*****" + phone.substring(8),
                ((TextView) dialog.findViewById(R.id.infor_dianhua)).getText().toString());
    }

    @Test
    public void customerServiceOnlyAboveTheProfessionalTier() {
        // Both of these tiers get the same toast; only the tier used below opens the dialog.
        for (String tier : new String[]{"个人普通版", "个人专业版"}) {
            // Resetting clears the toast from the previous iteration, so the check sees this
            // click's toast.
            ShadowToast.reset();
            Shop.click(mine(Shop.account(tier, "0.00", "0.00")), R.id.ll_my_kefu);
            assertEquals("您没有专属客服", ShadowToast.getTextOfLatestToast());
        }
        MainActivity main = mine(Shop.account("企业标准版", "0.00", "0.00"));
        Shop.click(main, R.id.ll_my_kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("李经理", ((TextView) dialog.findViewById(R.id.kf_xmig)).getText().toString());
        // The copy button puts the contact number on the clipboard and shows a toast.
        dialog.findViewById(R.id.kf_fuzhi).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，进入QQ添加客服。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClearsThePasswordAndOpensLogin() {
        String account = Shop.account("个人专业版", "0.00", "0.00");
        MainActivity main = mine(account);
        Shop.click(main, R.id.ll_login_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button before reading the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // Log-out stores an empty password but keeps the username. The default "x" tells a cleared
        // value apart from a missing key.
        assertEquals("", sp.get("password", "x"));
        assertEquals(account, sp.get("username", ""));
    }
}
