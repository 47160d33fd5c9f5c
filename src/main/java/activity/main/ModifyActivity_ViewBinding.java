/*
 * Binds a ModifyActivity layout to the activity's fields. Clicks on the back image and on the two
 * password-related text views all go to target.onClick, which must tell them apart by id. The
 * title is bound without a listener. The constructor fails if any view is missing or has the wrong
 * type, and unbind clears everything once and throws on a repeat call.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Holding each clickable view here lets unbind reach it without going through the target's
   * fields.
   */
  private View imBackView;

  private View tvLoginPasswordView;

  private View tvPaymentPasswodView;

  @UiThread
  public ModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The field name follows the id tv_login_password; both this and tv_payment_passwod route to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_login_password, "field 'tv_login_password' and method 'onClick'");
    target.tv_login_password = Utils.castView(view, R.id.tv_login_password, "field 'tv_login_password'", TextView.class);
    tvLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_passwod, "field 'tv_payment_passwod' and method 'onClick'");
    target.tv_payment_passwod = Utils.castView(view, R.id.tv_payment_passwod, "field 'tv_payment_passwod'", TextView.class);
    tvPaymentPasswodView = view;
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
    // The null check catches a second unbind, because the end of the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tv_login_password = null;
    target.tv_payment_passwod = null;

    // Detaching the anonymous listeners drops their captured reference to the target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvLoginPasswordView.setOnClickListener(null);
    tvLoginPasswordView = null;
    tvPaymentPasswodView.setOnClickListener(null);
    tvPaymentPasswodView = null;

    this.target = null;
  }
}
