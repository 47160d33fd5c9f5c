/*
 * Connects LoginModifyActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view in source and stores it, cast, into the matching target
 * field. It also routes clicks on the back and confirm views to target.onClick through
 * DebouncingOnClickListener. unbind reverses all of this, clearing the six fields and both
 * listeners, and may succeed only once.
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

public class LoginModifyActivity_ViewBinding<T extends LoginModifyActivity> implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks bindings that were already cleared.
   */
  protected T target;

  /**
   * Both view references are kept only so unbind can detach their click listeners.
   */
  private View view2131558617;

  private View view2131558905;

  @UiThread
  public LoginModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a missing view fails here at
    // bind time rather than later as a null field. The text names the field and method the view
    // was meant for.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    view2131558905 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it accepted, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tv_original'", EditText.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", EditText.class);
    target.tv_confirm_password = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password, "field 'tv_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_change, "field 'tv_confirm_change' and method 'onClick'");
    target.tv_confirm_change = Utils.castView(view, R.id.tv_confirm_change, "field 'tv_confirm_change'", TextView.class);
    view2131558617 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.title = null;
    target.tv_original = null;
    target.tv_new = null;
    target.tv_confirm_password = null;
    target.tv_confirm_change = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558617.setOnClickListener(null);
    view2131558617 = null;

    this.target = null;
  }
}
