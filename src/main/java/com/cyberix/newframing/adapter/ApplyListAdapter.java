/*
 * Feeds an adapter view rows built from ApplyListItemModel objects. getCount and getItem read
 * straight from the held list, and getView fills one row per item, reusing a recycled row's cached
 * TextViews through ViewHolder.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ApplyListItemModel;

import java.util.List;

/**
 * 许可报批、项目报批列表：标题、机构名称、阅读数和预约人数。
 */
public class ApplyListAdapter extends BaseAdapter {

    public Context mContext;
    public List<ApplyListItemModel> mdata;

    public ApplyListAdapter(Context context, List<ApplyListItemModel> mdata) {
        this.mContext = context;
        // The list is stored, not copied, so edits the caller makes appear once
        // notifyDataSetChanged is called. It must not be null, because getCount calls size() on
        // it.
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
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A new row is inflated and its four TextViews are looked up only once, then kept in the
        // tag; recycled rows skip both steps.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_apply_list_adapter, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvReadNum = (TextView) convertView.findViewById(R.id.tvReadNum);
            holder.tvApplyCount = (TextView) convertView.findViewById(R.id.tvApplyCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplyListItemModel model = mdata.get(position);
        holder.tvTitle.setText(model.title);
        holder.tvOrgName.setText(model.orgName);
        holder.tvReadNum.setText("阅读:" + model.readnum);
        // The number is joined as text, so a countBespoke of 12 shows "12人预约".
        holder.tvApplyCount.setText(model.countBespoke + "人预约");
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle, tvOrgName, tvReadNum, tvApplyCount;
    }
}
