/*
 * Shows a list of records in a ListView, one row per String array. getView reuses the recycled row
 * when one is given and otherwise inflates item_sign_record. It then fills the time from element 0
 * and the amount from element 1. The list is held by reference, so changes to it appear after the
 * adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import wbkj.myshopdemo.R;

/**
 * 签到记录列表，每条记录为 时间#金额
 */
public class HomeAdapter extends BaseAdapter {

    private final Context context;
    private final List<String[]> list;

    public HomeAdapter(Context context, List<String[]> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the right layout and only needs new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_record, parent, false);
        }
        // An empty array would throw at record[0]. A one-element array, e.g. {"t"}, shows a blank
        // amount, while {"t", "5"} shows "5元".
        String[] record = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_sign_time)).setText(record[0]);
        ((TextView) convertView.findViewById(R.id.tv_sign_amount)).setText(record.length > 1 ? record[1] + "元" : "");
        return convertView;
    }
}
