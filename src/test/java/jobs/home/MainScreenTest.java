/*
 * Robolectric tests of the main screen's tabs. Each test builds MainActivity from an Intent,
 * either one returned by Shop.login or one carrying chosen extras. It then drains the main looper
 * and checks two things: which tab radio button is checked, and which fragment in the content
 * container is visible. The helper shown finds that one visible fragment, so every check goes
 * through it.
 */
package jobs.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import activity.MainActivity;

import fragment.BrandFragment;
import fragment.HomeFragment;
import fragment.SearchFragment;
import fragment.ShoppingCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Shop;

import wbkj.myshopdemo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Scans every fragment the support manager holds and keeps only those placed in fl_content
     * that are not hidden. The assertion inside trips on a second match, so a tab switch that
     * shows a new fragment without hiding the old one fails here. It returns null when no fragment
     * is visible, which then fails the instanceof checks.
     */
    private static Fragment shown(MainActivity main) {
        Fragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content && !f.isHidden()) {
                assertEquals("one tab shown", null, found);
                found = f;
            }
        }
        return found;
    }

    @Test
    public void opensOnHomeTabsSwitchAndStatusBarIsColoured() {
        Intent next = Shop.login(Shop.account("个人专业版", "100.00", "5.00"), "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling the main looper runs the fragment transactions and posted work queued during
        // setup. Without it, the checks below could see the screen before those commits.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown(main) instanceof HomeFragment);
        // The fragment tagged status_bar is expected to be a ShoppingCarFragment, even while the
        // Home tab is the one shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("status_bar") instanceof ShoppingCarFragment);
        assertEquals(main.getResources().getColor(R.color.basic), main.getWindow().getStatusBarColor());

        Shop.click(main, R.id.rb_sign);
        assertTrue(shown(main) instanceof SearchFragment);
        Shop.click(main, R.id.rb_mine);
        assertTrue(shown(main) instanceof BrandFragment);
        Shop.click(main, R.id.rb_home);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void opensOnMineWithTheExtrasOfItsCallers() {
        // Logging in first leaves the account stored, because the Intents built below carry only a
        // single extra and no login data.
        Shop.login(Shop.account("个人专业版", "100.00", "5.00"), "pass1234");
        // Each pair is an extra key and its value; any one of these keys alone is expected to open
        // the screen on the mine tab. The key doubles as the assertion message, so a failure names
        // the key that broke.
        String[][] extras = {{"deposit", "biaoshi"}, {"vlaue", "fee"}, {"roll", "out"}, {"grson", "bodhi"}};
        for (String[] extra : extras) {
            Intent intent = new Intent().putExtra(extra[0], extra[1]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(extra[0], ((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
            assertTrue(extra[0], shown(main) instanceof BrandFragment);
        }
    }

    @Test
    public void homeSignUpEntryGoesToTheSignInTab() {
        Intent next = Shop.login(Shop.account("个人专业版", "100.00", "5.00"), "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-up entry on the Home fragment must check the sign tab and uncheck Home, not
        // just swap the fragment.
        Shop.click(main, R.id.ll_home_sign_up);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_sign)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown(main) instanceof SearchFragment);
    }
}
