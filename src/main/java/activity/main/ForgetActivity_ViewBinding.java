/*
 * Binds a ForgetActivity layout to the activity's fields and attaches click listeners. Four views
 * (im_back, et_ficationas, im_yanzheng, tv_back) all forward to the same target.onClick, so that
 * method must branch on the view id. The constructor fails fast if any required view is missing or
 * has the wrong type. unbind clears the fields and listeners once and throws if it is called
 * again.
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

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also held here, because unbind must reach it to remove its listener
   * even after the target's fields are nulled.
   */
  private View imBackView;

  private View etFicationasView;

  private View imYanzhengView;

  private View tvBackView;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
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
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_retrieve_phone = Utils.findRequiredViewAsType(source, R.id.et_retrieve_phone, "field 'et_retrieve_phone'", EditText.class);
    // This EditText also gets a click listener, so taps on the input field reach onClick as well
    // as focusing it.
    view = Utils.findRequiredView(source, R.id.et_ficationas, "field 'et_ficationas' and method 'onClick'");
    target.et_ficationas = Utils.castView(view, R.id.et_ficationas, "field 'et_ficationas'", EditText.class);
    etFicationasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_yanzheng, "field 'im_yanzheng' and method 'onClick'");
    target.im_yanzheng = Utils.castView(view, R.id.im_yanzheng, "field 'im_yanzheng'", ImageView.class);
    imYanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found by type only, with no listener, so it is not held in a field of this class.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding; the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.et_username = null;
    target.et_retrieve_phone = null;
    target.et_ficationas = null;
    target.im_yanzheng = null;
    target.tv_back = null;
    target.title = null;

    // Listeners are removed so the views no longer hold references to the target through the
    // anonymous listeners.
    imBackView.setOnClickListener(null);
    imBackView = null;
    etFicationasView.setOnClickListener(null);
    etFicationasView = null;
    imYanzhengView.setOnClickListener(null);
    imYanzhengView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
