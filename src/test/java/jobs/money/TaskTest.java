/*
 * Checks the task screen's progress bar, its texts and invite-code copying for three tiers. The
 * codes come from login_result index 22, as two values joined by '#'. Index 23 holds the score,
 * which the flagship case edits in place through replaceArrayIndex. The screen reads these values
 * when it is built, so each change needs a new activity. clipboard reads the first item of the
 * primary clip.
 */
package jobs.money;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import activity.main.TaskActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Shop;

import utils.SharedPreferencesUtil;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static support.Shop.text;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * getPrimaryClip returns null while nothing has been copied, so this helper is only called
     * after a copy.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void openedMemberCopiesBothCodes() {
        Shop.login(Shop.account("个人专业版", "100.00", "0.00"), "pass1234");
        // Splitting on '#' puts the first code at [0] and the second at [1], which the two copy
        // buttons should yield.
        String[] codes = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result")[22].split("#");
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // For 个人专业版 the bar sits at 40 and the first stage reads 已完成.
        assertEquals(40, ((ProgressBar) screen.findViewById(R.id.pb_ar)).getProgress());
        assertEquals("已完成", text(screen, R.id.tv_progress));
        assertEquals("0", text(screen, R.id.tv_Slress));
        Shop.click(screen, R.id.tv_copy);
        assertEquals(codes[0], clipboard());
        assertEquals("复制成功，可以发给朋友们了", ShadowToast.getTextOfLatestToast());
        Shop.click(screen, R.id.tv_copy_two);
        assertEquals(codes[1], clipboard());
    }

    @Test
    public void ordinaryMemberHasNoCodesAndFlagshipScoreCompletesAt999() {
        Shop.login(Shop.account("个人普通版", "100.00", "0.00"), "pass1234");
        TaskActivity ordinary = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // 个人普通版 starts at 20 with no stage done, and hides the second code and its copy button.
        assertEquals(20, ((ProgressBar) ordinary.findViewById(R.id.pb_ar)).getProgress());
        assertEquals("0", text(ordinary, R.id.tv_progress));
        assertEquals(View.GONE, ordinary.findViewById(R.id.tv_Vationcode).getVisibility());
        assertEquals(View.GONE, ordinary.findViewById(R.id.tv_copy_two).getVisibility());

        Shop.login(Shop.account("企业旗舰版", "100.00", "0.00"), "pass1234");
        SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // Overwrites only slot 23 with the score 998, one short of the 999 that completes the
        // stage.
        sp.replaceArrayIndex(Collections.singletonMap(23, "998"));
        TaskActivity below = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // At 998 the bar is already full at 100, but tv_Slress still shows the raw score and
        // tv_gudzhi stays visible.
        assertEquals(100, ((ProgressBar) below.findViewById(R.id.pb_ar)).getProgress());
        assertEquals("998", text(below, R.id.tv_Slress));
        assertEquals(View.VISIBLE, below.findViewById(R.id.tv_gudzhi).getVisibility());
        sp.replaceArrayIndex(Collections.singletonMap(23, "999"));
        // A new activity is built so that it reads the score of 999, at which the text turns to
        // 已完成 and tv_gudzhi hides.
        TaskActivity reached = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals("已完成", text(reached, R.id.tv_Slress));
        assertEquals(View.GONE, reached.findViewById(R.id.tv_gudzhi).getVisibility());
    }
}
