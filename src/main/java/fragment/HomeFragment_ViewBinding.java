/*
 * Binds HomeFragment's views in the ButterKnife manner. The constructor finds each required view
 * in source by id and stores it in the target's field. For seven clickable views it also adds a
 * debouncing listener that forwards to target.onClick. Those seven views are kept in private
 * fields so unbind can remove their listeners. unbind must be called once: it clears the target's
 * view fields, detaches the listeners and drops the target, and a second call throws.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.CircleImageView;

import wbkj.myshopdemo.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Null after unbind, and that null is the sign that the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds a view that has a click listener, kept only so unbind can
   * detach it.
   */
  private View tvOpenView;

  private View llHomeSignUpView;

  private View llHomeDrawalView;

  private View llHomePrivilegeView;

  private View tvSigninView;

  private View imageView2View;

  private View llHomeTopuView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_totunt = Utils.findRequiredViewAsType(source, R.id.tv_totunt, "field 'tv_totunt'", TextView.class);
    target.tv_groups = Utils.findRequiredViewAsType(source, R.id.tv_groups, "field 'tv_groups'", TextView.class);
    // For a view with both a field and a click method, the view is found once, cast to the field's
    // type and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_Open, "field 'tv_Open' and method 'onClick'");
    target.tv_Open = Utils.castView(view, R.id.tv_Open, "field 'tv_Open'", TextView.class);
    tvOpenView = view;
    // DebouncingOnClickListener ignores taps that follow a handled click until the main thread
    // lets clicks through again, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.money_shu = Utils.findRequiredViewAsType(source, R.id.money_shu, "field 'money_shu'", TextView.class);
    target.mey_shu = Utils.findRequiredViewAsType(source, R.id.mey_shu, "field 'mey_shu'", TextView.class);
    target.freeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'freeze'", TextView.class);
    target.tv_whdal = Utils.findRequiredViewAsType(source, R.id.tv_whdal, "field 'tv_whdal'", TextView.class);
    // marqueeView is bound as a plain TextView.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_sign_up, "field 'll_home_sign_up' and method 'onClick'");
    target.ll_home_sign_up = Utils.castView(view, R.id.ll_home_sign_up, "field 'll_home_sign_up'", LinearLayout.class);
    llHomeSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_drawal, "field 'll_home_drawal' and method 'onClick'");
    target.ll_home_drawal = Utils.castView(view, R.id.ll_home_drawal, "field 'll_home_drawal'", LinearLayout.class);
    llHomeDrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_privilege, "field 'll_home_privilege' and method 'onClick'");
    target.ll_home_privilege = Utils.castView(view, R.id.ll_home_privilege, "field 'll_home_privilege'", LinearLayout.class);
    llHomePrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Signin, "field 'tv_Signin' and method 'onClick'");
    target.tv_Signin = Utils.castView(view, R.id.tv_Signin, "field 'tv_Signin'", TextView.class);
    tvSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_the_current = Utils.findRequiredViewAsType(source, R.id.tv_the_current, "field 'tv_the_current'", TextView.class);
    target.tv_jines = Utils.findRequiredViewAsType(source, R.id.tv_jines, "field 'tv_jines'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", CircleImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlIv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'rlIv'", ImageView.class);
    target.tv_daozhang = Utils.findRequiredViewAsType(source, R.id.tv_daozhang, "field 'tv_daozhang'", TextView.class);
    target.pb_progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pb_progressbar'", ProgressBar.class);
    // ll_home_topu has only a click method and no field, so this private field is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.ll_home_topu, "method 'onClick'");
    llHomeTopuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the fragment from holding its views after unbind.
    target.tv_user_name = null;
    target.tv_totunt = null;
    target.tv_groups = null;
    target.tv_Open = null;
    target.money_shu = null;
    target.mey_shu = null;
    target.freeze = null;
    target.tv_whdal = null;
    target.marqueeView = null;
    target.ll_home_sign_up = null;
    target.ll_home_drawal = null;
    target.ll_home_privilege = null;
    target.tv_Signin = null;
    target.tv_the_current = null;
    target.tv_jines = null;
    target.imageView2 = null;
    target.rlIv = null;
    target.tv_daozhang = null;
    target.pb_progressbar = null;

    // Removing each listener drops its reference to target before the view reference is cleared.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    llHomeSignUpView.setOnClickListener(null);
    llHomeSignUpView = null;
    llHomeDrawalView.setOnClickListener(null);
    llHomeDrawalView = null;
    llHomePrivilegeView.setOnClickListener(null);
    llHomePrivilegeView = null;
    tvSigninView.setOnClickListener(null);
    tvSigninView = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    llHomeTopuView.setOnClickListener(null);
    llHomeTopuView = null;

    // Cleared last, after every use of the field above.
    this.target = null;
  }
}
