package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.AreaModel;

import java.util.List;

/**
 * 选择地区列表，每行显示区域名称。
 */
public class RegisterAreaAdapter extends BaseAdapter {

    public Context mContext;
    public List<AreaModel> mdata;

    public RegisterAreaAdapter(Context context, List<AreaModel> mdata) {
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
            convertView = inflater.inflate(R.layout.item_register_area_adapter, null);
            holder = new ViewHolder();
            holder.tvAreaName = (TextView) convertView.findViewById(R.id.tvAreaName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaModel model = mdata.get(position);
        holder.tvAreaName.setText(model.areaName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvAreaName;
    }
}
