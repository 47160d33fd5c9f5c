/*
 * Connects TaskActivity's fields to views in its inflated layout and routes back-button clicks to
 * TaskActivity.onClick. The constructor looks up each view by id and fails when one is missing or
 * of the wrong type. It keeps the back view so that its listener can be removed later. unbind
 * reverses this: it nulls every field, detaches the listener and clears target, so a second call
 * throws IllegalStateException.
 */
package activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View imBackView;

  @UiThread
  public TaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mine_xinqing = Utils.findRequiredViewAsType(source, R.id.mine_xinqing, "field 'mine_xinqing'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_Vationcode = Utils.findRequiredViewAsType(source, R.id.tv_Vationcode, "field 'tv_Vationcode'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_dotask = Utils.findRequiredViewAsType(source, R.id.tv_dotask, "field 'tv_dotask'", TextView.class);
    target.tv_Slress = Utils.findRequiredViewAsType(source, R.id.tv_Slress, "field 'tv_Slress'", TextView.class);
    target.tv_thetask = Utils.findRequiredViewAsType(source, R.id.tv_thetask, "field 'tv_thetask'", TextView.class);
    target.tv_fuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'tv_fuhao'", TextView.class);
    target.tv_gudzhi = Utils.findRequiredViewAsType(source, R.id.tv_gudzhi, "field 'tv_gudzhi'", TextView.class);
    target.tv_Touse = Utils.findRequiredViewAsType(source, R.id.tv_Touse, "field 'tv_Touse'", TextView.class);
    target.tv_copy_two = Utils.findRequiredViewAsType(source, R.id.tv_copy_two, "field 'tv_copy_two'", TextView.class);
    target.tv_guhi = Utils.findRequiredViewAsType(source, R.id.tv_guhi, "field 'tv_guhi'", TextView.class);
    target.tv_usera = Utils.findRequiredViewAsType(source, R.id.tv_usera, "field 'tv_usera'", TextView.class);
    target.pb_ar = Utils.findRequiredViewAsType(source, R.id.pb_ar, "field 'pb_ar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.photo = null;
    target.name = null;
    target.mine_xinqing = null;
    target.tv_progress = null;
    target.tv_Vationcode = null;
    target.tv_copy = null;
    target.tv_dotask = null;
    target.tv_Slress = null;
    target.tv_thetask = null;
    target.tv_fuhao = null;
    target.tv_gudzhi = null;
    target.tv_Touse = null;
    target.tv_copy_two = null;
    target.tv_guhi = null;
    target.tv_usera = null;
    target.pb_ar = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // anonymous listener that refers to target.
    imBackView.setOnClickListener(null);
    imBackView = null;

    this.target = null;
  }
}
