/*
 * Binds a ToSuccessActivity layout to the activity's fields. Only tv_toolbar_right gets a click
 * listener, which forwards to target.onClick. im_back is bound as a plain ImageView with no
 * listener from this class. unbind clears the four fields and the one listener, and throws if
 * repeated.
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

public class ToSuccessActivity_ViewBinding<T extends ToSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The only view this class listens to, so it is the only one kept for unbind.
   */
  private View tvToolbarRightView;

  @UiThread
  public ToSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found by type only; no click handling is attached to the back image here.
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.to_money = Utils.findRequiredViewAsType(source, R.id.to_money, "field 'to_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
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
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_back = null;
    target.title = null;
    target.to_money = null;
    target.tv_toolbar_right = null;

    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;

    this.target = null;
  }
}
