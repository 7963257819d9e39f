/*
 * Lists TJExamineModel.Area entries as single-text rows of areaName, recycling row views through a
 * ViewHolder kept in each view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.TJExamineModel;

import java.util.List;

/**
 * 调查范围列表，每行显示一个区域名称。
 */
public class ListAreaAdapter extends BaseAdapter {

    public Context mContext;
    public List<TJExamineModel.Area> mdata;

    public ListAreaAdapter(Context context, List<TJExamineModel.Area> mdata) {
        this.mContext = context;
        // The list is kept by reference and read on every call. It must not be null, and caller
        // changes appear after notifyDataSetChanged.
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
        // The position is returned as the id, so ids shift if entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // Inflation and the tvAreaName lookup run only for a new row; reused rows get the holder
        // back from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_area_adapter, null);
            holder = new ViewHolder();
            holder.tvAreaName = (TextView) convertView.findViewById(R.id.tvAreaName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TJExamineModel.Area model = mdata.get(position);
        holder.tvAreaName.setText(model.areaName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvAreaName;
    }
}
