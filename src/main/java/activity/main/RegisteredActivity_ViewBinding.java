/*
 * Binds a RegisteredActivity layout to the activity's fields: a title, six input fields and five
 * clickable views. Every click listener forwards to the single target.onClick, so that method has
 * to dispatch on the view id. The constructor must see every view in source with the expected type
 * or it fails. unbind nulls all twelve fields and removes the five listeners in one pass, and only
 * once.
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

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, so unbind can remove the listener it set.
   */
  private View imBackView;

  private View etObtainView;

  private View tvAgreementView;

  private View tvExistingView;

  private View tvRegistersView;

  @UiThread
  public RegisteredActivity_ViewBinding(final T target, View source) {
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
    // These six EditTexts are bound without listeners; their field names differ from the ids, e.g.
    // etpay comes from et_pay_password.
    target.etphone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etphone'", EditText.class);
    target.etname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etname'", EditText.class);
    target.etpassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etpassword'", EditText.class);
    target.etpay = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etpay'", EditText.class);
    target.etaccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etaccount'", EditText.class);
    target.etinput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etinput'", EditText.class);
    // Despite the et_ prefix on the id, this view is cast to TextView and stored as tvetobtain,
    // with a click listener.
    view = Utils.findRequiredView(source, R.id.et_obtain, "field 'tvetobtain' and method 'onClick'");
    target.tvetobtain = Utils.castView(view, R.id.et_obtain, "field 'tvetobtain'", TextView.class);
    etObtainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvagreement' and method 'onClick'");
    target.tvagreement = Utils.castView(view, R.id.tv_agreement, "field 'tvagreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_existing, "field 'tvexisting' and method 'onClick'");
    target.tvexisting = Utils.castView(view, R.id.tv_existing, "field 'tvexisting'", TextView.class);
    tvExistingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv_registers view is stored in the field denglu.
    view = Utils.findRequiredView(source, R.id.tv_registers, "field 'denglu' and method 'onClick'");
    target.denglu = Utils.castView(view, R.id.tv_registers, "field 'denglu'", TextView.class);
    tvRegistersView = view;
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
    // Throws if the binding was already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here; a field added above must also be cleared
    // here.
    target.back = null;
    target.title = null;
    target.etphone = null;
    target.etname = null;
    target.etpassword = null;
    target.etpay = null;
    target.etaccount = null;
    target.etinput = null;
    target.tvetobtain = null;
    target.tvagreement = null;
    target.tvexisting = null;
    target.denglu = null;

    // Each listener attached in the constructor is detached, and its holder field is dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    etObtainView.setOnClickListener(null);
    etObtainView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvExistingView.setOnClickListener(null);
    tvExistingView = null;
    tvRegistersView.setOnClickListener(null);
    tvRegistersView = null;

    this.target = null;
  }
}
