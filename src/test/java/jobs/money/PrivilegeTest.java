/*
 * Checks the privileges screen for each membership tier. open seeds an account with the fields
 * Shop.account writes plus LINKS, logs in, and builds the screen. tap clicks a row and returns its
 * dialog's message, and confirm presses that dialog's positive button. The first test walks the
 * top tier's rows: the PC row opens a view intent, the shop row offers the manager contact, the
 * Android row copies a link, and the iOS row and upgrade button only explain. The second test
 * compares visible flags and row texts across all five tiers, then checks that a lower tier
 * refuses and that its upgrade button opens MainActivity.
 */
package jobs.money;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import activity.MainActivity;
import activity.main.PrivilegeAvtivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import support.Shop;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeTest {

    /**
     * Starts with a comma so it joins onto the seeded record. Its four values feed the PC, shop,
     * Android and iOS rows in that order.
     */
    private static final String LINKS = ",https://pc.example.com/,无,https://app.example.com/a.apk,建设中";
    /**
     * The order of the eight flag views. Each tier row below spells their visibility as a string
     * of 1s and 0s in this order.
     */
    private static final int[] FLAGS = {R.id.cb_payment, R.id.cb_query, R.id.cb_coce, R.id.cb_Sign_in,
            R.id.cb_autic, R.id.cb_involved_one, R.id.cb_pretial, R.id.cb_two};

    /** Logs in with a new account of that tier and those links, then opens the privileges screen. */
    private static PrivilegeAvtivity open(String tier) {
        // nanoTime makes every name new, so several opens in one test never reuse an account on
        // the server.
        String account = "priv" + System.nanoTime();
        Shop.SERVER.seed(account + ",pass1234,123456,测试用户,13800009999," + tier + ",100.00,0.00,李经理,12345678" + LINKS);
        Shop.login(account, "pass1234");
        return Robolectric.buildActivity(PrivilegeAvtivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the message of the dialog it shows. */
    private static String tap(PrivilegeAvtivity screen, int id) {
        Shop.click(screen, id);
        // Reads the latest alert dialog, so it must be called right after a click that shows one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler finish before the test reads its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flagshipLinksOpenCopyOrOfferTheManager() {
        PrivilegeAvtivity screen = open("企业旗舰版");
        // This file's text helper takes a View, so the same helper can read dialog windows too.
        assertEquals("访问", text(screen.getWindow().getDecorView(), R.id.tv_pc));
        Shop.click(screen, R.id.rl_indent);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://pc.example.com/", web.getDataString());

        // The shop row asks first; only after confirm does the contact dialog show the seeded
        // manager name and number.
        assertEquals("是否查看您的客服经理联系方式？", tap(screen, R.id.rl_wap));
        confirm();
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("李经理", text(contact.getWindow().getDecorView(), R.id.kf_xmig));
        assertEquals("12345678", text(contact.getWindow().getDecorView(), R.id.tv_qq));

        assertEquals("复制成功", tap(screen, R.id.rl_phone_adr));
        confirm();
        // Confirming the Android row puts the third LINKS value on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example.com/a.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("应用制作中,请耐心等待", tap(screen, R.id.rl_phone_ios));
        // At the top tier the upgrade button only shows a message, while a lower tier starts
        // MainActivity, as the second test checks.
        assertEquals("您的级别已是最高,请尽快联系您的客服经理", tap(screen, R.id.tv_click_upde));
    }

    @Test
    public void lowerTiersSeeFewerFlagsAndLinks() {
        // per tier: which flags show (in FLAGS order), then the PC, shop, Android and iOS texts
        String[][] tiers = {
                {"个人普通版", "10000000", "无权限", "无权限", "无权限", "无权限"},
                {"个人专业版", "11110100", "无权限", "无权限", "无权限", "无权限"},
                {"企业标准版", "11111100", "访问", "无权限", "无权限", "无权限"},
                {"企业定制版", "11111100", "访问", "请联系客服经理", "无权限", "无权限"},
                {"企业旗舰版", "11111111", "访问", "请联系客服经理", "复制下载地址", "APP应用制作中"}};
        // Each pass opens a new account and screen for that tier. The tier name is the assertion
        // message, so a failure names the tier.
        for (String[] tier : tiers) {
            View root = open(tier[0]).getWindow().getDecorView();
            StringBuilder shown = new StringBuilder();
            for (int flag : FLAGS) {
                // Builds a string such as 11110100, one character per FLAGS entry, to compare with
                // tier[1].
                shown.append(root.findViewById(flag).getVisibility() == View.VISIBLE ? '1' : '0');
            }
            assertEquals(tier[0], tier[1], shown.toString());
            assertEquals(tier[0], tier[2], text(root, R.id.tv_pc));
            assertEquals(tier[0], tier[3], text(root, R.id.tv_access));
            assertEquals(tier[0], tier[4], text(root, R.id.tv_my_download));
            assertEquals(tier[0], tier[5], text(root, R.id.tv_my_download_ios));
        }

        // 企业标准版 shows the PC link but has no shop or Android access, so those taps answer 无权限.
        PrivilegeAvtivity standard = open("企业标准版");
        assertEquals("无权限", tap(standard, R.id.rl_wap));
        assertEquals("无权限", tap(standard, R.id.rl_phone_adr));
        Shop.click(standard, R.id.tv_click_upde);
        assertEquals(MainActivity.class.getName(), shadowOf(standard).getNextStartedActivity().getComponent().getClassName());
    }
}
