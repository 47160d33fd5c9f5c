/*
 * Connects the views of RolloutActivity's layout to its fields and routes clicks on the toolbar's
 * right button to the activity's onClick. The constructor looks up each required view in the
 * source view. unbind reverses that work, clearing every field and the click listener, so it may
 * run only once per binding.
 */
package activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wbkj.myshopdemo.R;

public class RolloutActivity_ViewBinding<T extends RolloutActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the toolbar-right view so that unbind can remove its click listener after the target's
     * fields are cleared.
     */
    private View view2131558907;

    @UiThread
    public RolloutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // This view is looked up as a plain View first because it is both stored in a field and
        // given the click listener. The description names both uses for the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
        target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
        view2131558907 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding a click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.to_money = Utils.findRequiredViewAsType(source, R.id.to_money, "field 'to_money'", TextView.class);
        target.to_account = Utils.findRequiredViewAsType(source, R.id.to_account, "field 'to_account'", TextView.class);
        target.to_ransfer = Utils.findRequiredViewAsType(source, R.id.to_ransfer, "field 'to_ransfer'", TextView.class);
        target.to_state = Utils.findRequiredViewAsType(source, R.id.to_state, "field 'to_state'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails, instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.title = null;
        target.tv_toolbar_right = null;
        target.to_money = null;
        target.to_account = null;
        target.to_ransfer = null;
        target.to_state = null;

        view2131558907.setOnClickListener(null);
        view2131558907 = null;
        this.target = null;
    }
}
