/*
 * Connects BankcardActivity's bound fields and its onClick handler to the views found in a source
 * view, and undoes that in unbind. The constructor looks up each id as a required view and casts
 * it to the field's type. For im_back and ll_bank_card it also keeps the view and attaches a
 * debouncing listener that forwards to target.onClick. unbind nulls every field and removes those
 * two listeners.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class BankcardActivity_ViewBinding<T extends BankcardActivity> implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View imBackView;

  private View llBankCardView;

  @UiThread
  public BankcardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception ButterKnife raises when the id is missing or
    // the view has the wrong type.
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
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.tv_what_bank = Utils.findRequiredViewAsType(source, R.id.tv_what_bank, "field 'tv_what_bank'", TextView.class);
    target.tv_what_tail = Utils.findRequiredViewAsType(source, R.id.tv_what_tail, "field 'tv_what_tail'", TextView.class);
    target.tv_what_change = Utils.findRequiredViewAsType(source, R.id.tv_what_change, "field 'tv_what_change'", TextView.class);
    target.tv_what_one = Utils.findRequiredViewAsType(source, R.id.tv_what_one, "field 'tv_what_one'", TextView.class);
    target.ll_beijing = Utils.findRequiredViewAsType(source, R.id.ll_beijing, "field 'll_beijing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'll_bank_card' and method 'onClick'");
    target.ll_bank_card = Utils.castView(view, R.id.ll_bank_card, "field 'll_bank_card'", RelativeLayout.class);
    llBankCardView = view;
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
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.iv_card = null;
    target.tv_what_bank = null;
    target.tv_what_tail = null;
    target.tv_what_change = null;
    target.tv_what_one = null;
    target.ll_beijing = null;
    target.ll_bank_card = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;

    this.target = null;
  }
}
