/*
 * Connects a PrivilegeAvtivity to the views of its layout. The constructor finds each view by id
 * inside source, checks its type and assigns it to a field of target. Six of those views also get
 * a click listener that forwards to target.onClick. unbind clears every one of those fields,
 * removes the six listeners and drops target, so the binding must be built once before target's
 * views are used and can be unbound at most once.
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

/**
 * Generic in T, so any subclass of PrivilegeAvtivity can be bound with the same field assignments.
 */
public class PrivilegeAvtivity_ViewBinding<T extends PrivilegeAvtivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * The six clickable views are kept here, apart from target's fields, so unbind can still remove
   * their listeners after target's fields are nulled.
   */
  private View imBackView;

  private View tvClickUpdeView;

  private View rlIndentView;

  private View rlWapView;

  private View rlPhoneAdrView;

  private View rlPhoneIosView;

  /**
   * Must run on the UI thread. If an id is missing from source, or maps to a view of another type,
   * the ButterKnife helpers throw, and the quoted description names the field in the message.
   */
  @UiThread
  public PrivilegeAvtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For clickable views the plain View is looked up once, cast for the field, and reused for the
    // listener and the private copy; the other views use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then doClick hands the clicked view
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_upde, "field 'tv_click_upde' and method 'onClick'");
    target.tv_click_upde = Utils.castView(view, R.id.tv_click_upde, "field 'tv_click_upde'", TextView.class);
    tvClickUpdeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itg_payment = Utils.findRequiredViewAsType(source, R.id.itg_payment, "field 'itg_payment'", LinearLayout.class);
    target.cb_payment = Utils.findRequiredViewAsType(source, R.id.cb_payment, "field 'cb_payment'", ImageView.class);
    target.itg_query = Utils.findRequiredViewAsType(source, R.id.itg_query, "field 'itg_query'", LinearLayout.class);
    target.cb_query = Utils.findRequiredViewAsType(source, R.id.cb_query, "field 'cb_query'", ImageView.class);
    target.itg_coience = Utils.findRequiredViewAsType(source, R.id.itg_coience, "field 'itg_coience'", LinearLayout.class);
    target.cb_coce = Utils.findRequiredViewAsType(source, R.id.cb_coce, "field 'cb_coce'", ImageView.class);
    // The field daily_chec is filled from the view with id daily_check; the two names differ.
    target.daily_chec = Utils.findRequiredViewAsType(source, R.id.daily_check, "field 'daily_chec'", LinearLayout.class);
    target.cb_Sign_in = Utils.findRequiredViewAsType(source, R.id.cb_Sign_in, "field 'cb_Sign_in'", ImageView.class);
    target.itg_automatic = Utils.findRequiredViewAsType(source, R.id.itg_automatic, "field 'itg_automatic'", LinearLayout.class);
    target.cb_autic = Utils.findRequiredViewAsType(source, R.id.cb_autic, "field 'cb_autic'", ImageView.class);
    target.itg_rtial = Utils.findRequiredViewAsType(source, R.id.itg_rtial, "field 'itg_rtial'", LinearLayout.class);
    target.cb_pretial = Utils.findRequiredViewAsType(source, R.id.cb_pretial, "field 'cb_pretial'", ImageView.class);
    target.itg_Tasks = Utils.findRequiredViewAsType(source, R.id.itg_Tasks, "field 'itg_Tasks'", LinearLayout.class);
    target.cb_involved_one = Utils.findRequiredViewAsType(source, R.id.cb_involved_one, "field 'cb_involved_one'", ImageView.class);
    target.itg_Tasks_two = Utils.findRequiredViewAsType(source, R.id.itg_Tasks_two, "field 'itg_Tasks_two'", LinearLayout.class);
    target.cb_two = Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cb_two'", ImageView.class);
    target.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_pc, "field 'tv_pc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_indent, "field 'rl_indent' and method 'onClick'");
    target.rl_indent = Utils.castView(view, R.id.rl_indent, "field 'rl_indent'", RelativeLayout.class);
    rlIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_access = Utils.findRequiredViewAsType(source, R.id.tv_access, "field 'tv_access'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wap, "field 'rl_wap' and method 'onClick'");
    target.rl_wap = Utils.castView(view, R.id.rl_wap, "field 'rl_wap'", RelativeLayout.class);
    rlWapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_my_download = Utils.findRequiredViewAsType(source, R.id.tv_my_download, "field 'tv_my_download'", TextView.class);
    target.im_android = Utils.findRequiredViewAsType(source, R.id.im_android, "field 'im_android'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_adr, "field 'rl_phone_adr' and method 'onClick'");
    target.rl_phone_adr = Utils.castView(view, R.id.rl_phone_adr, "field 'rl_phone_adr'", RelativeLayout.class);
    rlPhoneAdrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_my_download_ios = Utils.findRequiredViewAsType(source, R.id.tv_my_download_ios, "field 'tv_my_download_ios'", TextView.class);
    target.im_ios = Utils.findRequiredViewAsType(source, R.id.im_ios, "field 'im_ios'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_ios, "field 'rl_phone_ios' and method 'onClick'");
    target.rl_phone_ios = Utils.castView(view, R.id.rl_phone_ios, "field 'rl_phone_ios'", RelativeLayout.class);
    rlPhoneIosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; all 31 target fields are set once the constructor returns.
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means target no longer holds references to the bound views.
    target.back = null;
    target.title = null;
    target.tv_user = null;
    target.tv_click_upde = null;
    target.itg_payment = null;
    target.cb_payment = null;
    target.itg_query = null;
    target.cb_query = null;
    target.itg_coience = null;
    target.cb_coce = null;
    target.daily_chec = null;
    target.cb_Sign_in = null;
    target.itg_automatic = null;
    target.cb_autic = null;
    target.itg_rtial = null;
    target.cb_pretial = null;
    target.itg_Tasks = null;
    target.cb_involved_one = null;
    target.itg_Tasks_two = null;
    target.cb_two = null;
    target.tv_pc = null;
    target.rl_indent = null;
    target.tv_access = null;
    target.rl_wap = null;
    target.tv_my_download = null;
    target.im_android = null;
    target.rl_phone_adr = null;
    target.tv_my_download_ios = null;
    target.im_ios = null;
    target.rl_phone_ios = null;
    target.imageView5 = null;

    // Listeners are removed through the saved views, because target's fields are already null at
    // this point.
    imBackView.setOnClickListener(null);
    imBackView = null;
    tvClickUpdeView.setOnClickListener(null);
    tvClickUpdeView = null;
    rlIndentView.setOnClickListener(null);
    rlIndentView = null;
    rlWapView.setOnClickListener(null);
    rlWapView = null;
    rlPhoneAdrView.setOnClickListener(null);
    rlPhoneAdrView = null;
    rlPhoneIosView.setOnClickListener(null);
    rlPhoneIosView = null;

    // Clearing target last is what makes a repeated call hit the check above.
    this.target = null;
  }
}
