/*
 * Covers binding a bank card through the add-card form. fill types the bank name, card number and
 * pay password, then taps bind. The first test starts from the card screen with no card bound,
 * follows its link to the form, binds a card, and reopens the card screen to see the masked
 * number. The second test tries each empty field in turn, then a wrong pay password, which leaves
 * the form open and nothing saved. Both tests rely on Shop.account giving the pay password 123456.
 */
package jobs.money;

import android.content.Intent;
import android.view.View;

import activity.main.BankcardActivity;
import activity.my.AbancardActivity;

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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * Taps bind straight after typing, so each call is one full attempt. The field-check toasts
     * are visible at once because Shop.click idles the looper.
     */
    private static void fill(AbancardActivity form, String bank, String card, String pay) {
        Shop.type(form, R.id.et_bank_name, bank);
        Shop.type(form, R.id.et_card_number, card);
        Shop.type(form, R.id.et_pay_password, pay);
        Shop.click(form, R.id.tv_bind);
    }

    @Test
    public void addACardAndSeeIt() {
        Shop.login(Shop.account("个人普通版", "100.00", "0.00"), "pass1234");
        BankcardActivity none = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        assertEquals("添加银行卡", text(none, R.id.tv_what_change));
        // With no card bound, the screen shows the add prompt and hides ll_beijing, which becomes
        // visible once a card is bound.
        assertEquals(View.GONE, none.findViewById(R.id.ll_beijing).getVisibility());
        Shop.click(none, R.id.ll_bank_card);
        Intent add = shadowOf(none).getNextStartedActivity();
        assertEquals(AbancardActivity.class.getName(), add.getComponent().getClassName());

        AbancardActivity form = Robolectric.buildActivity(AbancardActivity.class, add).setup().get();
        fill(form, "招商银行", "6225880012345678901", "123456");
        // The server checks the binding, so the test waits until the form finishes.
        Shop.waitFor(form::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        // The bind result is written into login_result: index 10 holds the bank name, 11 the card
        // number, and 20 the card type 储蓄卡.
        String[] saved = new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getSharedPreference("login_result");
        assertEquals("招商银行", saved[10]);
        assertEquals("6225880012345678901", saved[11]);
        assertEquals("储蓄卡", saved[20]);

        BankcardActivity card = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        assertEquals("招商银行", text(card, R.id.tv_what_bank));
        // The mask is twelve asterisks followed by the last four digits, so the 19-digit number
        // shows as ************8901.
        assertEquals("************8901", text(card, R.id.tv_what_one));
        assertEquals("储蓄卡", text(card, R.id.tv_what_tail));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_beijing).getVisibility());
    }

    @Test
    public void bindingChecksItsFields() {
        Shop.login(Shop.account("个人普通版", "100.00", "0.00"), "pass1234");
        AbancardActivity form = Robolectric.buildActivity(AbancardActivity.class).setup().get();
        // Each empty field is tried with the other two filled, so each toast can only come from
        // that field's check.
        fill(form, "", "6225880012345678901", "123456");
        assertEquals("开户银行不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "招商银行", "", "123456");
        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "招商银行", "6225880012345678901", "");
        assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
        // 654321 is not the account's pay password, so the refusal comes from the server and has
        // to be waited for.
        fill(form, "招商银行", "6225880012345678901", "654321");
        Shop.waitFor(() -> "支付密码或银行卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // After the refusal, the card number slot in login_result is still empty.
        assertEquals("", new SharedPreferencesUtil(form).getSharedPreference("login_result")[11]);
    }
}
