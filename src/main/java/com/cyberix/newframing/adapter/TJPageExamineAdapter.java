/*
 * Lists surveys, one row per PageExamineModel with its title and deadline. getView recycles rows
 * through a ViewHolder in the tag and rewrites both fields each time.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.PageExamineModel;

import java.util.List;

/**
 * 农调管理列表：调查标题和截止时间。
 */
public class TJPageExamineAdapter extends BaseAdapter {

    public Context mContext;
    public List<PageExamineModel> mdata;

    public TJPageExamineAdapter(Context context, List<PageExamineModel> mdata) {
        this.mContext = context;
        // Stored by reference, not copied. It must not be null, and caller changes appear after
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
        // Ids are positions and change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // Only a newly inflated row looks up tvTitle and tvTime; reused rows take them from
        // getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tj_page_examine_adapter, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PageExamineModel model = mdata.get(position);
        holder.tvTitle.setText(model.title);
        // endtime is appended unformatted, after a label that ends in two spaces.
        holder.tvTime.setText("截止时间:  " + model.endtime);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle, tvTime;
    }
}
