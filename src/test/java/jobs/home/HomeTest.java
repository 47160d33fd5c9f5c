/*
 * Exercises MainActivity's Home screen after a login: the account summary and notice, the daily
 * sign-in, opening or upgrading a membership tier from the dialog tv_Open shows, and changing the
 * avatar through the gallery and crop steps. The helpers share one pattern: act on a view, then
 * idle the main looper so posted UI work runs. Shop.waitFor is used only where a network answer
 * must arrive first. Results are checked both on screen and in login_result. Flows that change the
 * tier or balance end on LoginActivity, so a fresh home() shows the server's new figures.
 */
package jobs.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import activity.MainActivity;
import activity.main.LoginActivity;

import java.util.Arrays;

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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Logs in as the account and opens the main screen on Home. */
    private static MainActivity home(String account) {
        // The Intent the login yields is handed to MainActivity, so the screen opens with what the
        // login passed on.
        Intent next = Shop.login(account, "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work posted during setup, so the first assertions see filled views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps OK on the latest AlertDialog once its title (or message) shows the text. */
    private static void confirm(final String text) {
        Shop.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Some dialogs carry the text as title and others as message, so either may match;
            // String.valueOf turns a null into "null" instead of throwing.
            return d != null && d.isShowing() && (text.equals(String.valueOf(shadowOf(d).getTitle()))
                    || text.equals(String.valueOf(shadowOf(d).getMessage())));
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] saved() {
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result");
    }

    @Test
    public void showsTheSummaryAndTheNoticeWhoseTapOpensItsLink() {
        // Seed row: kind, title and link of the notice.
        Shop.SERVER.seed("notice,系统维护通知,http://127.0.0.1/notice");
        String account = Shop.account("个人专业版", "100.00", "5.00");
        final MainActivity main = home(account);
        Shop.waitFor(() -> text(main, R.id.marqueeView).equals("系统维护通知"));
        assertEquals(account, text(main, R.id.tv_user_name));
        assertEquals("个人专业版", text(main, R.id.tv_groups));
        assertEquals("100.00", text(main, R.id.money_shu));
        assertEquals("5.00", text(main, R.id.mey_shu));
        assertEquals("0.00", text(main, R.id.tv_freeze));
        assertEquals("0.00", text(main, R.id.tv_whdal));
        // The total is the two balances added: 100.00 + 5.00 = 105.00.
        assertEquals("105.00", text(main, R.id.tv_totunt));
        assertEquals("当前没有提现订单", text(main, R.id.tv_daozhang));
        assertEquals("当前可签到领取:", text(main, R.id.tv_the_current));
        assertEquals("1.00元", text(main, R.id.tv_jines));
        // The progress bar value for this tier; tierSetsProgressAndWhatOpenOffers covers all five
        // tiers.
        assertEquals(40, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());

        Shop.click(main, R.id.marqueeView);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/notice", link.getDataString());

        // A main screen opened later shows the notice the app kept, and its link.
        Shop.SERVER.seed("notice,新公告,http://127.0.0.1/other");
        // Built with an empty Intent and no login, after a different notice was seeded.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("系统维护通知", text(again, R.id.marqueeView));
        Shop.click(again, R.id.marqueeView);
        assertEquals("http://127.0.0.1/notice", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void amountsAreShownWithTwoDecimalsBelowOneAndAbove() {
        // Below one, the amounts keep a leading zero and two decimals; this tier's sign-in amount
        // is 0.00元.
        MainActivity small = home(Shop.account("个人普通版", "0.50", "0.00"));
        assertEquals("0.50", text(small, R.id.money_shu));
        assertEquals("0.00元", text(small, R.id.mey_shu));
        assertEquals("0.50", text(small, R.id.tv_totunt));
        assertEquals("0.00元", text(small, R.id.tv_jines));

        MainActivity large = home(Shop.account("企业旗舰版", "1234.50", "0.40"));
        assertEquals("1234.50", text(large, R.id.money_shu));
        assertEquals("0.40", text(large, R.id.mey_shu));
        // 1234.50 + 0.40 = 1234.90, still two decimals above a thousand; the top tier's sign-in
        // amount is 5.00元.
        assertEquals("1234.90", text(large, R.id.tv_totunt));
        assertEquals("5.00元", text(large, R.id.tv_jines));
    }

    @Test
    public void signsInOnceADayAndSavesTheAnswer() {
        String account = Shop.account("个人专业版", "100.00", "5.00");
        MainActivity main = home(account);
        Shop.click(main, R.id.tv_Signin);
        confirm("已签到领取:1.00元");
        // 5.00 + 1.00 = 6.00 is shown at once and stored as login_result index 6, while index 16
        // becomes "1" as the signed-in flag.
        assertEquals("6.00", text(main, R.id.mey_shu));
        assertEquals("当前已签到领取:", text(main, R.id.tv_the_current));
        assertEquals("1.00元", text(main, R.id.tv_jines));
        assertEquals("6.00", saved()[6]);
        assertEquals("1", saved()[16]);

        Shop.click(main, R.id.tv_Signin);
        // A second tap on the same screen is refused at once, without waiting for an answer.
        assertEquals("您今天已经签过到了", ShadowToast.getTextOfLatestToast());
        // A new login carries the flag, so a new screen also shows the signed state and refuses.
        MainActivity again = home(account);
        assertEquals("当前已签到领取:", text(again, R.id.tv_the_current));
        Shop.click(again, R.id.tv_Signin);
        assertEquals("您今天已经签过到了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInNeedsTheRight() {
        MainActivity main = home(Shop.account("个人普通版", "100.00", "5.00"));
        Shop.click(main, R.id.tv_Signin);
        assertEquals("没有签到权限", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00元", text(main, R.id.tv_jines));
        // The flag at index 16 stays "0" when the right is missing.
        assertEquals("0", saved()[16]);
    }

    @Test
    public void opensMembershipWithAVoucherThenLogsInAgain() {
        // Logs in a separate account only to read a voucher from its login_result: index 22, split
        // on '#', first part.
        Shop.login(Shop.account("个人专业版", "0.00", "0.00"), "pass1234");
        String voucher = saved()[22].split("#")[0];
        String account = Shop.account("个人普通版", "1000.00", "0.00");
        MainActivity main = home(account);
        Shop.click(main, R.id.tv_Open);
        final Dialog open = ShadowDialog.getLatestDialog();
        // Opening costs 990 for this tier before any voucher.
        assertEquals("990", dialogText(open, R.id.log_pronal));
        // log_change is tapped before the voucher goes into editText2.
        tap(open, R.id.log_change);
        ((EditText) open.findViewById(R.id.editText2)).setText(voucher);
        tap(open, R.id.tv_valon);
        // The voucher brings the price down to 690 once the server answers, hence the wait.
        Shop.waitFor(() -> dialogText(open, R.id.log_pronal).equals("690"));
        tap(open, R.id.log_agreement);
        tap(open, R.id.log_open);
        confirm("确认要开通相关服务吗?");
        confirm("开通成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = home(account);
        assertEquals("个人专业版", text(again, R.id.tv_groups));
        // 1000.00 − 690 = 310.00, and the tier shown is the one just opened.
        assertEquals("310.00", text(again, R.id.money_shu));
    }

    @Test
    public void openMembershipChecksBalanceAndVoucher() {
        MainActivity main = home(Shop.account("个人普通版", "100.00", "0.00"));
        Shop.click(main, R.id.tv_Open);
        Dialog open = ShadowDialog.getLatestDialog();
        tap(open, R.id.log_agreement);
        tap(open, R.id.log_open);
        // 100 is below the 990 price, so the open is refused with a toast and no confirmation.
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        tap(open, R.id.log_change);
        tap(open, R.id.tv_valon);
        // An empty voucher field is refused before any request.
        assertEquals("请输入现金抵用卷", ShadowToast.getTextOfLatestToast());
        ((EditText) open.findViewById(R.id.editText2)).setText("NOSUCH99");
        tap(open, R.id.tv_valon);
        Shop.waitFor(() -> "未找到或现金抵用卷已被使用,请确认后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A voucher that fails leaves the price at 990.
        assertEquals("990", dialogText(open, R.id.log_pronal));
    }

    @Test
    public void upgradesTheTierThenLogsInAgain() {
        String account = Shop.account("个人专业版", "3000.00", "0.00");
        MainActivity main = home(account);
        Shop.click(main, R.id.tv_Open);
        Dialog up = ShadowDialog.getLatestDialog();
        tap(up, R.id.up_custom);
        // From this tier, up_custom costs 2500.
        assertEquals("2500", dialogText(up, R.id.up_yuan));
        tap(up, R.id.Gouxuan);
        tap(up, R.id.up_open);
        confirm("确认要升级相关服务级别吗？");
        confirm("升级成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = home(account);
        assertEquals("企业定制版", text(again, R.id.tv_groups));
        // 3000.00 − 2500 = 500.00, with the tier now 企业定制版.
        assertEquals("500.00", text(again, R.id.money_shu));
    }

    @Test
    public void tierSetsProgressAndWhatOpenOffers() {
        MainActivity main = home(Shop.account("个人普通版", "0.00", "0.00"));
        // Progress climbs by 20 per tier: 20, 40, 60, 80, 100, from 个人普通版 to 企业旗舰版.
        assertEquals(20, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());
        Shop.click(main, R.id.tv_Open);
        assertEquals("990", dialogText(ShadowDialog.getLatestDialog(), R.id.log_pronal));

        main = home(Shop.account("个人专业版", "0.00", "0.00"));
        assertEquals(40, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());
        Shop.click(main, R.id.tv_Open);
        Dialog up = ShadowDialog.getLatestDialog();
        // The three prices from this tier are 1600, 2500 and 4000, with stard selected when the
        // dialog opens.
        assertEquals("1600", dialogText(up, R.id.up_yuan));
        tap(up, R.id.up_custom);
        assertEquals("2500", dialogText(up, R.id.up_yuan));
        tap(up, R.id.up_flship);
        assertEquals("4000", dialogText(up, R.id.up_yuan));
        tap(up, R.id.up_stard);
        assertEquals("1600", dialogText(up, R.id.up_yuan));

        main = home(Shop.account("企业标准版", "0.00", "0.00"));
        assertEquals(60, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());
        Shop.click(main, R.id.tv_Open);
        up = ShadowDialog.getLatestDialog();
        // From 企业标准版, stard is disabled, and the figures equal the differences of the prices
        // above: 2500 − 1600 = 900 and 4000 − 1600 = 2400.
        assertEquals("900", dialogText(up, R.id.up_yuan));
        assertFalse(up.findViewById(R.id.up_stard).isEnabled());
        tap(up, R.id.up_flship);
        assertEquals("2400", dialogText(up, R.id.up_yuan));

        main = home(Shop.account("企业定制版", "0.00", "0.00"));
        assertEquals(80, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());
        Shop.click(main, R.id.tv_Open);
        up = ShadowDialog.getLatestDialog();
        // Only flship remains, and 4000 − 2500 = 1500.
        assertEquals("1500", dialogText(up, R.id.up_yuan));
        assertFalse(up.findViewById(R.id.up_stard).isEnabled());
        assertFalse(up.findViewById(R.id.up_custom).isEnabled());
        tap(up, R.id.Gouxuan);
        tap(up, R.id.up_open);
        // With a zero balance, the refusal comes as an AlertDialog title rather than the toast
        // used in the opening dialog.
        assertEquals("账户余额不足", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        main = home(Shop.account("企业旗舰版", "0.00", "0.00"));
        assertEquals(100, ((ProgressBar) main.findViewById(R.id.pb_progressbar)).getProgress());
        Shop.click(main, R.id.tv_Open);
        assertEquals("您的级别已是最高,请尽快联系您的客服经理",
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** Picks a picture from the gallery and returns the crop request that follows. */
    private static Intent pickForCrop(MainActivity main) {
        // Tapping the avatar shows a chooser whose dialog_tv_pick leads to the gallery.
        Shop.click(main, R.id.imageView2);
        tap(ShadowDialog.getLatestDialog(), R.id.dialog_tv_pick);
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answers the gallery with a fixed content URI, which the crop request must carry on.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Bitmap red() {
        // 300×300 filled with one colour, so every pixel stays red after scaling or blurring.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        return cropped;
    }

    @Test
    public void changesTheAvatarFromTheGallery() {
        String account = Shop.account("个人专业版", "100.00", "5.00");
        final MainActivity main = home(account);
        Intent crop = pickForCrop(main);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", red()));

        final ImageView blurred = (ImageView) main.findViewById(R.id.rl_iv);
        // The blurred background is ready when its bitmap is 75 wide, a quarter of the 300-pixel
        // crop; it is awaited because it appears asynchronously.
        Shop.waitFor(() -> ((BitmapDrawable) blurred.getDrawable()).getBitmap().getWidth() == 75);
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(150, 150));
        assertEquals(Color.RED, ((BitmapDrawable) blurred.getDrawable()).getBitmap().getPixel(30, 30));
        // The avatar is stored in the "image" preference and login_result index 32 becomes "1"; a
        // later login keeps that flag.
        assertFalse(new SharedPreferencesUtil(main).get("image", "").isEmpty());
        assertEquals("1", saved()[32]);
        Shop.login(account, "pass1234");
        assertEquals("1", saved()[32]);
    }

    @Test
    public void aCropWithoutImageDataChangesNothingAndARefusedUploadSaysSo() {
        String account = Shop.account("个人专业版", "100.00", "5.00");
        MainActivity main = home(account);
        // A crop result with no "data" extra leaves the stored image empty.
        shadowOf(main).receiveResult(pickForCrop(main), Activity.RESULT_OK, new Intent());
        assertEquals("", new SharedPreferencesUtil(main).get("image", ""));

        // The password was changed elsewhere: the server refuses the upload.
        Shop.SERVER.seed(account + ",changed1,123456,测试用户,13800000000,个人专业版,100.00,5.00,李经理,12345678");
        // A valid crop now reaches the upload, whose refusal shows a toast and leaves the stored
        // image empty.
        shadowOf(main).receiveResult(pickForCrop(main), Activity.RESULT_OK, new Intent().putExtra("data", red()));
        Shop.waitFor(() -> "头像上传失败,稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", new SharedPreferencesUtil(main).get("image", ""));
    }

    @Test
    public void aSignInTheServerRefusesIsShownAndItsCallEnds() {
        String account = Shop.account("个人专业版", "100.00", "5.00");
        MainActivity first = home(account);
        MainActivity second = home(account);  // the same member on a second screen, not yet signed in there
        Shop.click(first, R.id.tv_Signin);
        confirm("已签到领取:1.00元");
        // The second screen still shows the account as not signed in, so the tap reaches the
        // server, which refuses it.
        Shop.click(second, R.id.tv_Signin);
        Shop.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no live thread has a HomeFragment frame on its stack, which shows the
        // refused request's work has returned instead of hanging.
        Shop.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("fragment.HomeFragment"))));
    }
}
