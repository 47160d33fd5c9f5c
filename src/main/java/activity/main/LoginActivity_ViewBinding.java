/*
 * Binds a LoginActivity layout to the activity's fields. Three views (primdark, forget, button)
 * send clicks to the single target.onClick. The logo and the two input fields are bound without
 * listeners. The constructor must run after the layout is in place, since every lookup is
 * required. unbind reverses all of this once.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are kept so unbind can detach their listeners.
   */
  private View primdarkView;

  private View forgetView;

  private View buttonView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.primdark, "field 'primdark' and method 'onClick'");
    target.primdark = Utils.castView(view, R.id.primdark, "field 'primdark'", TextView.class);
    primdarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onClick'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Although the field is named button, the view is cast to TextView, so any TextView subclass
    // in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // Field names differ from the ids here: etaccount comes from R.id.account and etpassword from
    // R.id.password.
    target.etaccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'etaccount'", EditText.class);
    target.etpassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'etpassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.primdark = null;
    target.forget = null;
    target.button = null;
    target.logo = null;
    target.etaccount = null;
    target.etpassword = null;

    // Listener removal follows the field clearing; the held views stay reachable through this
    // class's own fields.
    primdarkView.setOnClickListener(null);
    primdarkView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
