/*
 * Binds a BrandFragment's views out of an inflated source view by resource id and routes their
 * clicks. The constructor looks up each required view, casts it into the matching field of target,
 * and for clickable entries also keeps its own reference and installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this: it nulls target's fields, detaches every
 * listener, drops its own references and clears target, so a second unbind throws. The constructor
 * is meant to run once per inflated view, and unbind once when that view goes away.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

/**
 * T is BrandFragment or a subclass; the fields assigned below are written directly on target, so
 * they must stay accessible from this package.
 */
public class BrandFragment_ViewBinding<T extends BrandFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each of these View fields keeps a clickable view apart from target's field, so unbind can
   * still detach its listener after target's fields are nulled.
   */
  private View llInmoodView;

  private View llRecordView;

  private View llChargeView;

  private View llTransformView;

  private View llTransformOutView;

  private View llMyCardView;

  private View llMyWithdrawalView;

  private View llSignView;

  private View llMyPowerView;

  private View llMyJobView;

  private View llMyInfoView;

  private View llMyKefuView;

  private View llChangePsdView;

  private View llLoginOutView;

  private View imBackView;

  /**
   * Must run on the UI thread with a source that contains every id used below. The butterknife
   * findRequiredView and findRequiredViewAsType helpers raise an error when a view is missing or
   * has the wrong type, and the quoted description names the field in that error.
   */
  @UiThread
  public BrandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable entry: it is found once, cast into target's field, stored
    // in this binding's own field, then given a listener.
    View view;
    // Display-only fields: they are bound by type and get no listener.
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tv_total_assets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tv_total_assets'", TextView.class);
    target.tv_accounts = Utils.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tv_accounts'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.iv_in_themood = Utils.findRequiredViewAsType(source, R.id.iv_in_themood, "field 'iv_in_themood'", ImageView.class);
    target.mine_xinqing = Utils.findRequiredViewAsType(source, R.id.mine_xinqing, "field 'mine_xinqing'", TextView.class);
    // Clickable entry pattern, repeated for each LinearLayout row below and for the back image at
    // the end.
    view = Utils.findRequiredView(source, R.id.ll_Inmood, "field 'll_Inmood' and method 'onClick'");
    target.ll_Inmood = Utils.castView(view, R.id.ll_Inmood, "field 'll_Inmood'", LinearLayout.class);
    llInmoodView = view;
    // The debouncing listener ignores a click that arrives before butterknife re-enables clicks on
    // a later main-loop pass, so a fast double tap reaches onClick once. Every entry shares the
    // single target.onClick, which must tell the entries apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, here the ll_Inmood row.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'll_record' and method 'onClick'");
    target.ll_record = Utils.castView(view, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onClick'");
    target.ll_charge = Utils.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transform, "field 'll_transform' and method 'onClick'");
    target.ll_transform = Utils.castView(view, R.id.ll_transform, "field 'll_transform'", LinearLayout.class);
    llTransformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transform_out, "field 'll_transform_out' and method 'onClick'");
    target.ll_transform_out = Utils.castView(view, R.id.ll_transform_out, "field 'll_transform_out'", LinearLayout.class);
    llTransformOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_card, "field 'll_my_card' and method 'onClick'");
    target.ll_my_card = Utils.castView(view, R.id.ll_my_card, "field 'll_my_card'", LinearLayout.class);
    llMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_withdrawal, "field 'll_my_withdrawal' and method 'onClick'");
    target.ll_my_withdrawal = Utils.castView(view, R.id.ll_my_withdrawal, "field 'll_my_withdrawal'", LinearLayout.class);
    llMyWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_power, "field 'll_my_power' and method 'onClick'");
    target.ll_my_power = Utils.castView(view, R.id.ll_my_power, "field 'll_my_power'", LinearLayout.class);
    llMyPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_job, "field 'll_my_job' and method 'onClick'");
    target.ll_my_job = Utils.castView(view, R.id.ll_my_job, "field 'll_my_job'", LinearLayout.class);
    llMyJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_info, "field 'll_my_info' and method 'onClick'");
    target.ll_my_info = Utils.castView(view, R.id.ll_my_info, "field 'll_my_info'", LinearLayout.class);
    llMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_kefu, "field 'll_my_kefu' and method 'onClick'");
    target.ll_my_kefu = Utils.castView(view, R.id.ll_my_kefu, "field 'll_my_kefu'", LinearLayout.class);
    llMyKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_psd, "field 'll_change_psd' and method 'onClick'");
    target.ll_change_psd = Utils.castView(view, R.id.ll_change_psd, "field 'll_change_psd'", LinearLayout.class);
    llChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id here is ll_login_out but the field it fills is ll_login; the id, the field and both
    // description strings must be changed together if either is renamed.
    view = Utils.findRequiredView(source, R.id.ll_login_out, "field 'll_login' and method 'onClick'");
    target.ll_login = Utils.castView(view, R.id.ll_login_out, "field 'll_login'", LinearLayout.class);
    llLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageView2 is bound for display only; the back button that follows is the last clickable
    // entry and is cast to ImageView, not LinearLayout.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // The back button's id is im_back while its field and description use back.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called once when the fragment's views are torn down; a second call finds target null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field itself is cleared at the end of this method.
    T target = this.target;
    // This is the guard that makes a repeated unbind fail instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling target's fields lets the old view tree be released even while the fragment object
    // lives on.
    target.tv_toolbar_right = null;
    target.title = null;
    target.name = null;
    target.tv_total_assets = null;
    target.tv_accounts = null;
    target.tv_available = null;
    target.iv_in_themood = null;
    target.mine_xinqing = null;
    target.ll_Inmood = null;
    target.ll_record = null;
    target.ll_charge = null;
    target.ll_transform = null;
    target.ll_transform_out = null;
    target.ll_my_card = null;
    target.ll_my_withdrawal = null;
    target.ll_sign = null;
    target.ll_my_power = null;
    target.ll_my_job = null;
    target.ll_my_info = null;
    target.ll_my_kefu = null;
    target.ll_change_psd = null;
    target.ll_login = null;
    target.imageView2 = null;
    target.back = null;

    // Listeners are detached through the binding's own references, which is why those were kept;
    // without this the old views would still call onClick on the fragment.
    llInmoodView.setOnClickListener(null);
    llInmoodView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    llTransformView.setOnClickListener(null);
    llTransformView = null;
    llTransformOutView.setOnClickListener(null);
    llTransformOutView = null;
    llMyCardView.setOnClickListener(null);
    llMyCardView = null;
    llMyWithdrawalView.setOnClickListener(null);
    llMyWithdrawalView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llMyPowerView.setOnClickListener(null);
    llMyPowerView = null;
    llMyJobView.setOnClickListener(null);
    llMyJobView = null;
    llMyInfoView.setOnClickListener(null);
    llMyInfoView = null;
    llMyKefuView.setOnClickListener(null);
    llMyKefuView = null;
    llChangePsdView.setOnClickListener(null);
    llChangePsdView = null;
    llLoginOutView.setOnClickListener(null);
    llLoginOutView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;

    // Marks the binding as cleared; the check at the top of unbind depends on it.
    this.target = null;
  }
}
