/*
 * Shows livestock breeds, one row per LiveStockModel with its name, stock count and sold count.
 * getView reuses rows through a tagged ViewHolder and rewrites all three fields on each bind, so
 * no stale values survive recycling.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.LiveStockModel;

import java.util.List;

/**
 * 活体（品种）列表：品种名称、存栏数和出栏数。
 */
public class LiveStockAdapter extends BaseAdapter {

    public Context mContext;
    public List<LiveStockModel> mdata;

    public LiveStockAdapter(Context context, List<LiveStockModel> mdata) {
        this.mContext = context;
        // Holds the caller's list itself, so it must be non-null and later edits need
        // notifyDataSetChanged.
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // Only a fresh row is inflated and has its three TextViews looked up; recycled rows reuse
        // the stored holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_stock_adapter, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvLiveNum = (TextView) convertView.findViewById(R.id.tvLiveNum);
            holder.tvOutNum = (TextView) convertView.findViewById(R.id.tvOutNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveStockModel model = mdata.get(position);
        holder.tvName.setText(model.name);
        // The label and value are joined by string concatenation, so a liveNum of 120 shows "存栏:
        // 120". outNum on the next line is built the same way.
        holder.tvLiveNum.setText("存栏: " + model.liveNum);
        holder.tvOutNum.setText("出栏: " + model.outNum);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvName, tvLiveNum, tvOutNum;
    }
}
