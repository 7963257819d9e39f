/*
 * Supplies a list of AreaModel items to an adapter view, one text row each showing areaName.
 * AreaAdapter2 and RegisterAreaAdapter reuse this whole behaviour unchanged, so edits here change
 * all three lists.
 */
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
 * 区域列表（圈子地区筛选弹窗），每行显示区域名称，不标记选中项。
 */
public class AreaAdapter extends BaseAdapter {

    public List<AreaModel> mdata;
    public Context mContext;

    public AreaAdapter(Context context, List<AreaModel> list) {
        this.mContext = context;
        // Keeps the caller's list by reference; a null list makes getCount throw.
        this.mdata = list;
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
        ViewHolder viewHolder;
        // Only a fresh row is inflated and searched for tvTypeName. The holder stored in its tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.area_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AreaModel model = mdata.get(position);
        // The text is set on every call, so a recycled row never keeps the previous area's name.
        viewHolder.tvTypeName.setText(model.areaName);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTypeName;
    }
}
