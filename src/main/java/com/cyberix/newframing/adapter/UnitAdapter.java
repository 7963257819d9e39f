/*
 * Backs a list widget with UnitModel entries, one row each showing the entry's name. getView
 * inflates item_unit_adapter only when no recycled row is given, stores that row's TextView in a
 * ViewHolder set as the row's tag, and on reuse reads the holder back from the tag, so each later
 * bind only sets the text.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.UnitModel;

import java.util.List;

/**
 * 商品计量单位列表，每行显示单位名称。
 */
public class UnitAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Kept by reference, not copied; it must be non-null, because getCount calls size on it.
     */
    public List<UnitModel> mdata;

    public UnitAdapter(Context context, List<UnitModel> mdata) {
        this.mContext = context;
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
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_unit_adapter, null);
            holder = new ViewHolder();
            holder.tvUnitName = (TextView) convertView.findViewById(R.id.tvUnitName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UnitModel model = mdata.get(position);
        holder.tvUnitName.setText(model.name);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvUnitName;
    }
}
