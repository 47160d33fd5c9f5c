/*
 * Drives LoginActivity and the login request end to end against the back end Shop reaches, and
 * checks what each branch leaves behind. One test uploads an avatar for a fresh account before
 * logging in, then reads back login_result and the saved "image" preference. The others type into
 * the account and password fields, click the button, and look at the toast, the cleared field, a
 * dialog, or whether any activity started. Asynchronous outcomes are awaited with Shop.waitFor,
 * while the input checks and the back key are asserted right after the event, so no round trip is
 * involved.
 */
package jobs.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.widget.EditText;

import activity.MainActivity;
import activity.main.LoginActivity;

import http.MyConstant;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;
import utils.Utils;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in: the avatar fetch, a wrong password, an old version, back once, and the input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginBranchesTest {

    /**
     * The SharedPreferencesUtil built from this application reads the same stores the activities
     * write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uploadedAvatarIsFetchedAndSaved() throws Exception {
        String account = Shop.account("个人专业版", "10.00", "0.00");
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The PNG travels base64-encoded as the last field, framed without the MD5 digest that
        // Utils.getParams appends.
        String body = Utils.getParamsNoMd5("zb_", account, "pass1234", Base64.getEncoder().encodeToString(png.toByteArray()));
        HttpURLConnection upload = (HttpURLConnection) new URL(MyConstant.ShangChuanTouXiang).openConnection();
        upload.setDoOutput(true);
        try (OutputStream out = upload.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Asserting 200 here separates a failed upload from a failed fetch during login.
        assertEquals(200, upload.getResponseCode());

        Intent next = Shop.login(account, "pass1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        // Index 32 of the split login_result reads "1" once the account has an uploaded avatar;
        // HomeTest checks the same flag after a gallery upload.
        assertEquals("1", sp.getSharedPreference("login_result")[32]);
        // java.util.Base64 encoded the upload and android.util.Base64 decodes the saved copy; both
        // use the standard alphabet, so the 16×16 size survives the round trip.
        byte[] saved = android.util.Base64.decode(sp.get("image", ""), android.util.Base64.DEFAULT);
        Bitmap avatar = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertEquals(16, avatar.getWidth());
        assertEquals(16, avatar.getHeight());
    }

    @Test
    public void wrongPasswordIsCleared() {
        String account = Shop.account("个人普通版", "0.00", "0.00");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.type(login, R.id.account, account);
        Shop.type(login, R.id.password, "wrong999");
        Shop.click(login, R.id.button);
        // The wait is needed because the login answer arrives asynchronously; by then the password
        // field must be empty and no activity queued.
        Shop.waitFor(() -> "用户名或密码有误,请确认后重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void oldVersionIsOfferedTheDownload() {
        String account = Shop.account("个人普通版", "0.00", "0.00");
        // Lowers the installed versionName before the activity is built, so the login runs as an
        // old version.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.type(login, R.id.account, account);
        Shop.type(login, R.id.password, "pass1234");
        Shop.click(login, R.id.button);
        Shop.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本不正确，点击确认下载最新版", shadowOf(dialog).getMessage().toString());
        assertEquals("更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void firstBackAsksForASecond() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A single back key-down only shows the prompt to press again; the activity must not be
        // finishing.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次将退出便民缴费", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginChecksItsInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row fails one check with the earlier fields valid, so the rows also pin the order:
        // account empty, account format, password empty, then password length (three characters
        // here).
        String[][] cases = {
                {"", "", "请输入您的账号"},
                {"abc", "", "用户名必须有4到16位字符组成，不能有大写，账号只能是由数字或字母组成 不包含特殊符号或汉字"},
                {"abcd", "", "请输入您的密码"},
                {"abcd", "abc", "登录密码长度不能小于4位或大于20位，只能是由数字或字母组成, 不包含特殊符号或汉字"}};
        for (String[] c : cases) {
            Shop.type(login, R.id.account, c[0]);
            Shop.type(login, R.id.password, c[1]);
            Shop.click(login, R.id.button);
            // This is asserted straight after the click, with no wait, because these messages come
            // from local checks.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
