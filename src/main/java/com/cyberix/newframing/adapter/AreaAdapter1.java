/*
 * Backs a single-selection list of area names. The selected position is kept in mSelect, which
 * starts at the first row. getView paints that row with blue text on a grey background and every
 * other row with black text on white. changeSelected moves the highlight and triggers a redraw.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.AreaModel;

import java.util.List;

/**
 * 区域
 */
public class AreaAdapter1 extends BaseAdapter {

    public List<AreaModel> mdata;
    public Context mContext;
    /**
     * This holds a position, not an area ID. If the list shrinks to that size or below, no row
     * matches and nothing is highlighted.
     */
    int mSelect=0;  //选中项

    public AreaAdapter1(Context context, List<AreaModel> list) {
        this.mContext = context;
        this.mdata = list;
    }

    /**
     * 改变选中状态
     */
    public void changeSelected(int position) { //刷新方法
        // An unchanged position skips the full redraw. For example, tapping row 2 while row 2 is
        // already selected does nothing.
        if (position != mSelect) {
            mSelect = position;
            notifyDataSetChanged();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.area_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.tvTypeName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AreaModel model = mdata.get(position);
        viewHolder.tvTypeName.setText(model.areaName);
        // Both colours are set in each branch because rows are recycled. A view highlighted as row
        // 0 must be reset when it is reused for row 5.
        if (mSelect == position) {
            viewHolder.tvTypeName.setTextColor(Color.parseColor("#1E9BFF"));
            viewHolder.tvTypeName.setBackgroundColor(Color.parseColor("#EFEFEF"));
        } else {
            viewHolder.tvTypeName.setTextColor(Color.parseColor("#000000"));
            viewHolder.tvTypeName.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tvTypeName;
    }
}
