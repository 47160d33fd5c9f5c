/*
 * Connects ModifypaymentActivity's fields and click handler to the views inside source. The
 * constructor finds each required view by id and stores it, cast, on target. Clicks on the back
 * and confirm views are forwarded to target.onClick through DebouncingOnClickListener. unbind
 * nulls the six fields, removes both listeners and clears target, so a second call fails.
 */
package activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class ModifypaymentActivity_ViewBinding<T extends ModifypaymentActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Both views are kept only so unbind can detach their click listeners.
   */
  private View view2131558905;

  private View view2131558722;

  @UiThread
  public ModifypaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without this view
    // fails at bind time. The text names the field and method it feeds.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onClick'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", ImageView.class);
    view2131558905 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after an accepted one,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The three password inputs are bound as TextView, matching the field types declared on the
    // activity.
    target.tv_original_payment = Utils.findRequiredViewAsType(source, R.id.tv_original_payment, "field 'tv_original_payment'", TextView.class);
    target.tv_trad_password = Utils.findRequiredViewAsType(source, R.id.tv_trad_password, "field 'tv_trad_password'", TextView.class);
    target.tv_trad_confirm_password = Utils.findRequiredViewAsType(source, R.id.tv_trad_confirm_password, "field 'tv_trad_confirm_password'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trad_confirm, "field 'tv_trad_confirm' and method 'onClick'");
    target.tv_trad_confirm = Utils.castView(view, R.id.tv_trad_confirm, "field 'tv_trad_confirm'", TextView.class);
    view2131558722 = view;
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
    // Calling unbind again throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.im_back = null;
    target.title = null;
    target.tv_original_payment = null;
    target.tv_trad_password = null;
    target.tv_trad_confirm_password = null;
    target.tv_trad_confirm = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558722.setOnClickListener(null);
    view2131558722 = null;

    this.target = null;
  }
}
