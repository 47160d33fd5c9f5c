/*
 * LinearLayout that acts as a radio group over RadioButtons at any nesting depth. addView walks
 * each added child's subtree and hooks every button to one shared listener. When a button becomes
 * checked, the listener unchecks the previous checkedId and reports the new id. The protecting
 * flag silences the listener while the group itself changes a button.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以多行排列的单选组：里面任意层级的 RadioButton 同时只有一个被选中
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * NO_ID until some button is checked.
     */
    private int checkedId = View.NO_ID;
    /**
     * True only while setChecked changes a button, so the callback that change triggers is
     * ignored.
     */
    private boolean protecting;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecks are ignored; only the newly checked button drives an update.
            if (protecting || !isChecked) {
                return;
            }
            // Skipped when the same button is checked again, which would otherwise uncheck it.
            if (checkedId != button.getId()) {
                setChecked(checkedId, false);
            }
            checkedId = button.getId();
            if (listener != null) {
                listener.onCheckedChanged(MyRadioGroup.this, checkedId);
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The other ViewGroup addView overloads, including layout inflation, end up here, so
        // children declared in XML are watched as well.
        watch(child);
    }

    /**
     * Recurses into nested groups; a button that is already checked when added becomes the checked
     * one, unchecking any earlier button.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.isChecked()) {
                setChecked(checkedId, false);
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void setChecked(int id, boolean checked) {
        View view = findViewById(id);
        // findViewById searches the whole subtree, so nested buttons are found; NO_ID or a view
        // that is not a RadioButton makes this a no-op.
        if (id != View.NO_ID && view instanceof RadioButton) {
            protecting = true;
            ((RadioButton) view).setChecked(checked);
            protecting = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
