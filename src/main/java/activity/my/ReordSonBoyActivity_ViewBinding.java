/*
 * Wires ReordSonBoyActivity's views for ButterKnife. It finds each ID in the source view, casts it
 * to the field's type and stores it on the target. Only the back button gets a click listener,
 * which forwards to target.onClick. unbind clears every field and that listener, and throws if
 * called twice.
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

public class ReordSonBoyActivity_ViewBinding<T extends ReordSonBoyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131558905;

  @UiThread
  public ReordSonBoyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ID im_back fills the field named back, and further down, tv_order fills tv_orderx, so
    // field names don't always match IDs.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    view2131558905 = view;
    // The debounced listener ignores quick repeat taps, so back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and fails with the given
    // description if the ID is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", ImageView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_zhanhu = Utils.findRequiredViewAsType(source, R.id.tv_zhanhu, "field 'tv_zhanhu'", TextView.class);
    target.tv_zijin = Utils.findRequiredViewAsType(source, R.id.tv_zijin, "field 'tv_zijin'", TextView.class);
    target.tv_cg = Utils.findRequiredViewAsType(source, R.id.tv_cg, "field 'tv_cg'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orderx = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_orderx'", TextView.class);
    target.tv_acanci = Utils.findRequiredViewAsType(source, R.id.tv_acanci, "field 'tv_acanci'", TextView.class);
    target.tv_xinxi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi, "field 'tv_xinxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target becomes null after the first unbind, which makes a repeat call fail here instead
    // of writing to a cleared object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.details = null;
    target.tv_use = null;
    target.tv_zhanhu = null;
    target.tv_zijin = null;
    target.tv_cg = null;
    target.tv_time = null;
    target.tv_orderx = null;
    target.tv_acanci = null;
    target.tv_xinxi = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131558905.setOnClickListener(null);
    view2131558905 = null;

    this.target = null;
  }
}
