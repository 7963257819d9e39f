package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ListSellTypeModel;

import java.util.List;

/**
 * 供应、求购分类列表，每行显示分类名称。
 */
public class SupplyTypeAdapter extends BaseAdapter {

    public Context mContext;
    public List<ListSellTypeModel> mdata;

    public SupplyTypeAdapter(Context context, List<ListSellTypeModel> mdata) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_supply_type_adapter, null);
            holder = new ViewHolder();
            holder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListSellTypeModel model = mdata.get(position);
        holder.tvTypeName.setText(model.typeName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTypeName;
    }
}
