/*
 * Binds the views of a ReordsActivity layout into the activity's fields and forwards clicks on
 * im_back to its onClick. The constructor looks up each view under source and fails if one is
 * missing or has the wrong type. unbind undoes the binding exactly once: it nulls the fields,
 * detaches the listener and drops the target.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import wbkj.myshopdemo.R;

public class ReordsActivity_ViewBinding<T extends ReordsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View imBackView;

  @UiThread
  public ReordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.im_back, "field 'back'", ImageView.class);
    imBackView = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.lv = null;

    imBackView.setOnClickListener(null);
    imBackView = null;

    this.target = null;
  }
}
