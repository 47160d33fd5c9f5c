/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up each bound id in
 * source, casts the view to the field's type and stores it in the target, then hooks the refresh
 * area's clicks to target.onClick. unbind reverses this by nulling every field and detaching the
 * click listener. A second unbind throws, because target is cleared at the end of the first.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View refreshLlView;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'iv_back'", ImageView.class);
    target.tv_toolbar_mid = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_toolbar_mid'", TextView.class);
    target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_hime = Utils.findRequiredViewAsType(source, R.id.tv_hime, "field 'tv_hime'", TextView.class);
    target.tv_ocred = Utils.findRequiredViewAsType(source, R.id.tv_ocred, "field 'tv_ocred'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.Sign = Utils.findRequiredViewAsType(source, R.id.lv_Sign, "field 'Sign'", ListView.class);
    target.tv_shuju = Utils.findRequiredViewAsType(source, R.id.tv_shuju, "field 'tv_shuju'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.refresh_iv = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'refresh_iv'", ImageView.class);
    // refresh_ll is looked up as a plain View first because it serves both as a bound field and as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.refresh_ll, "field 'refresh_ll' and method 'onClick'");
    target.refresh_ll = Utils.castView(view, R.id.refresh_ll, "field 'refresh_ll'", RelativeLayout.class);
    refreshLlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // starts one request rather than two.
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
    // target doubles as the bound state: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_toolbar_mid = null;
    target.tv_toolbar_right = null;
    target.tv_income = null;
    target.tv_number = null;
    target.tv_hime = null;
    target.tv_ocred = null;
    target.tv_refresh = null;
    target.Sign = null;
    target.tv_shuju = null;
    target.ll_more = null;
    target.refresh_iv = null;
    target.refresh_ll = null;

    refreshLlView.setOnClickListener(null);
    refreshLlView = null;

    this.target = null;
  }
}
