/*
 * Binds a ThemoodActivity layout to the activity's fields. Clicks on the back image and on
 * tv_Signin both go to target.onClick, which distinguishes them by id. The input field, title and
 * number text are bound as plain references. unbind clears all five fields and both listeners, and
 * it can run only once.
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

public class ThemoodActivity_ViewBinding<T extends ThemoodActivity> implements Unbinder {
  protected T target;

  private View imBackView;

  /**
   * Stored so unbind can detach the listener set on tv_Signin.
   */
  private View tvSigninView;

  @UiThread
  public ThemoodActivity_ViewBinding(final T target, View source) {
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
    target.et_moode = Utils.findRequiredViewAsType(source, R.id.et_moode, "field 'et_moode'", EditText.class);
    // The id tv_Signin, with a capital S, maps to the field tvSignin; the id must match the layout
    // exactly.
    view = Utils.findRequiredView(source, R.id.tv_Signin, "field 'tvSignin' and method 'onClick'");
    target.tvSignin = Utils.castView(view, R.id.tv_Signin, "field 'tvSignin'", TextView.class);
    tvSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The id tv_number is bound to the field number.
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.et_moode = null;
    target.tvSignin = null;
    target.title = null;
    target.number = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;

    this.target = null;
  }
}
