/*
 * Shows account records in a RecyclerView, one row per String array, and reports row clicks
 * through an optional listener. onCreateViewHolder inflates item_account_record, and the Holder
 * looks up the three text views once. onBindViewHolder fills them from elements 1 to 3 and
 * attaches a click listener. Element 0 is never displayed.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import wbkj.myshopdemo.R;

/**
 * 账户记录列表，每条记录为 单号#类型#金额#时间；点击一行回调 OnTest(行, 行在列表中的位置)
 */
public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.Holder> {

    private final Context context;
    private final ArrayList<String[]> list;
    /**
     * Optional; when it is null, row clicks do nothing.
     */
    private OnTestListener onTestListener;

    public MyAccountAdapter(Context context, ArrayList<String[]> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnTestListener(OnTestListener onTestListener) {
        this.onTestListener = onTestListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_account_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String[] record = list.get(position);
        // Each element is read only when the array is long enough, so short records show blanks;
        // e.g. a two-element array shows only the type.
        holder.type.setText(record.length > 1 ? record[1] : "");
        holder.amount.setText(record.length > 2 ? record[2] : "");
        holder.time.setText(record.length > 3 ? record[3] : "");
        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTestListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it stays correct after rows move.
                    onTestListener.OnTest(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the three text views so binding does not repeat the findViewById lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView type;
        final TextView amount;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.tv_record_type);
            amount = (TextView) itemView.findViewById(R.id.tv_record_amount);
            time = (TextView) itemView.findViewById(R.id.tv_record_time);
        }
    }

    /**
     * Receives the clicked row view and its current layout position.
     */
    public interface OnTestListener {
        void OnTest(View v, int position);
    }
}
