/*
 * Binds a WithdrawalActivity layout to the activity's fields. Three views get click listeners that
 * forward to target.onClick: the back image, the tv_the_account text view and the ll_bank layout.
 * The remaining text, image and input views are bound as plain references. The constructor
 * requires each view to exist with the expected type, and unbind reverses the binding once.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  protected T target;

  private View imBackView;

  /**
   * Together with the fields on either side, these are the only views given listeners, and unbind
   * needs them to detach those listeners.
   */
  private View tvTheAccountView;

  private View llBankView;

  @UiThread
  public WithdrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is looked up before the back button here, and unbind clears the fields in the same
    // order.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_savings = Utils.findRequiredViewAsType(source, R.id.tv_savings, "field 'tv_savings'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // The id tv_the_account is bound to the field tvaccount.
    view = Utils.findRequiredView(source, R.id.tv_the_account, "field 'tvaccount' and method 'onClick'");
    target.tvaccount = Utils.castView(view, R.id.tv_the_account, "field 'tvaccount'", TextView.class);
    tvTheAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_jump is bound without a listener; taps in the ll_bank row reach onClick through ll_bank's
    // own listener.
    target.iv_jump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'iv_jump'", ImageView.class);
    // A whole LinearLayout row is clickable, and its clicks reach the same onClick as the other
    // views.
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'll_bank' and method 'onClick'");
    target.ll_bank = Utils.castView(view, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.tv_bank = null;
    target.tv_card = null;
    target.tv_balance = null;
    target.tv_savings = null;
    target.et_amount = null;
    target.tvaccount = null;
    target.iv_jump = null;
    target.ll_bank = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    tvTheAccountView.setOnClickListener(null);
    tvTheAccountView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;

    this.target = null;
  }
}
