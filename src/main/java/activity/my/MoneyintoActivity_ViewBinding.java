/*
 * Binds a MoneyintoActivity layout to the activity's fields. The back image and bt_into forward
 * clicks to target.onClick. The title, the balance, tv_Enter and the amount input are bound
 * without listeners. The constructor fails on any missing or mistyped view, and unbind clears the
 * fields and both listeners once.
 */
package activity.my;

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

public class MoneyintoActivity_ViewBinding<T extends MoneyintoActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are held here so unbind can detach their listeners.
   */
  private View imBackView;

  private View btIntoView;

  @UiThread
  public MoneyintoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onClick'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_into is cast to TextView; the layout may use a TextView or any subclass of it.
    view = Utils.findRequiredView(source, R.id.bt_into, "field 'bt_into' and method 'onClick'");
    target.bt_into = Utils.castView(view, R.id.bt_into, "field 'bt_into'", TextView.class);
    btIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_Enter = Utils.findRequiredViewAsType(source, R.id.tv_Enter, "field 'tv_Enter'", TextView.class);
    // The amount input has no listener, so its value has to be read from the field when onClick
    // runs.
    target.et_the_amount = Utils.findRequiredViewAsType(source, R.id.et_the_amount, "field 'et_the_amount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_back = null;
    target.bt_into = null;
    target.title = null;
    target.tv_balance = null;
    target.tv_Enter = null;
    target.et_the_amount = null;

    // Removing the listeners drops the references they captured to the target.
    imBackView.setOnClickListener(null);
    imBackView = null;
    btIntoView.setOnClickListener(null);
    btIntoView = null;

    this.target = null;
  }
}
