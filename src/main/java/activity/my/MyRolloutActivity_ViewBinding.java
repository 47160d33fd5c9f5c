/*
 * Wires MyRolloutActivity's views for ButterKnife. It looks up each bound ID in the source view,
 * stores it in the matching target field, and attaches debounced click listeners to im_back and
 * ro_conftion that forward to target.onClick. unbind reverses all of this and may run only once.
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

public class MyRolloutActivity_ViewBinding<T extends MyRolloutActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the im_back view so that unbind can detach its click listener.
   */
  private View view2131558905;

  /**
   * Keeps the ro_conftion view for the same reason.
   */
  private View view2131558688;

  @UiThread
  public MyRolloutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'im_back' and method 'onClick'");
    target.im_back = Utils.castView(view, R.id.im_back, "field 'im_back'", ImageView.class);
    view2131558905 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on back triggers a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ro_credit = Utils.findRequiredViewAsType(source, R.id.ro_credit, "field 'ro_credit'", TextView.class);
    target.et_roll = Utils.findRequiredViewAsType(source, R.id.et_roll, "field 'et_roll'", EditText.class);
    target.ro_points = Utils.findRequiredViewAsType(source, R.id.ro_points, "field 'ro_points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ro_conftion, "field 'ro_conftion' and method 'onClick'");
    target.ro_conftion = Utils.castView(view, R.id.ro_conftion, "field 'ro_conftion'", TextView.class);
    view2131558688 = view;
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
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.im_back = null;
    target.title = null;
    target.ro_credit = null;
    target.et_roll = null;
    target.ro_points = null;
    target.ro_conftion = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558688.setOnClickListener(null);
    view2131558688 = null;

    this.target = null;
  }
}
