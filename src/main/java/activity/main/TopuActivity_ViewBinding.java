/*
 * Connects the layout views of a TopuActivity to its fields and routes clicks on im_back and
 * top_page to target.onClick through debouncing listeners. Every lookup is required, so the
 * constructor needs a view tree that contains each listed id. unbind nulls the fields and detaches
 * both click listeners, and a second unbind throws IllegalStateException.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.MyRadioGroup;

import wbkj.myshopdemo.R;

public class TopuActivity_ViewBinding<T extends TopuActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back button's click listener.
   */
  private View view2131558905;

  /**
   * Kept so that unbind can detach the top_page click listener.
   */
  private View view2131558739;

  @UiThread
  public TopuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must keep every bound id.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    view2131558905 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; a view of another type fails with the
    // named field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_page, "field 'top_page' and method 'onClick'");
    target.top_page = Utils.castView(view, R.id.top_page, "field 'top_page'", Button.class);
    view2131558739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ceshi1 = Utils.findRequiredViewAsType(source, R.id.rg, "field 'ceshi1'", MyRadioGroup.class);
    target.rb_one_huned = Utils.findRequiredViewAsType(source, R.id.rb_one_huned, "field 'rb_one_huned'", RadioButton.class);
    target.rb_two_hundred = Utils.findRequiredViewAsType(source, R.id.rb_two_hundred, "field 'rb_two_hundred'", RadioButton.class);
    target.rb_Three_hundred = Utils.findRequiredViewAsType(source, R.id.rb_Three_hundred, "field 'rb_Three_hundred'", RadioButton.class);
    target.rb_Four_hundred = Utils.findRequiredViewAsType(source, R.id.rb_Four_hundred, "field 'rb_Four_hundred'", RadioButton.class);
    target.rb_One_thousand = Utils.findRequiredViewAsType(source, R.id.rb_One_thousand, "field 'rb_One_thousand'", RadioButton.class);
    target.rb_Three_thousand = Utils.findRequiredViewAsType(source, R.id.rb_Three_thousand, "field 'rb_Three_thousand'", RadioButton.class);
    target.rb_Five_thousand = Utils.findRequiredViewAsType(source, R.id.rb_Five_thousand, "field 'rb_Five_thousand'", RadioButton.class);
    target.rb_Eight_thousand = Utils.findRequiredViewAsType(source, R.id.rb_Eight_thousand, "field 'rb_Eight_thousand'", RadioButton.class);
    target.rb_Tent_housand = Utils.findRequiredViewAsType(source, R.id.rb_Tent_housand, "field 'rb_Tent_housand'", RadioButton.class);
    target.et_figure = Utils.findRequiredViewAsType(source, R.id.et_figure, "field 'et_figure'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so this guard rejects any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.tv_amount = null;
    target.top_page = null;
    target.ceshi1 = null;
    target.rb_one_huned = null;
    target.rb_two_hundred = null;
    target.rb_Three_hundred = null;
    target.rb_Four_hundred = null;
    target.rb_One_thousand = null;
    target.rb_Three_thousand = null;
    target.rb_Five_thousand = null;
    target.rb_Eight_thousand = null;
    target.rb_Tent_housand = null;
    target.et_figure = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558739.setOnClickListener(null);
    view2131558739 = null;

    this.target = null;
  }
}
