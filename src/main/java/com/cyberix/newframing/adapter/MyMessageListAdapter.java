/*
 * Binds a list of message models to ListView rows, one row per element, showing title, time,
 * content and a read/unread label. getView reuses recycled rows through a ViewHolder stored in the
 * row's tag, so view lookups happen only when a row is first inflated. The list is kept by
 * reference, so a caller that changes it must call notifyDataSetChanged to refresh the rows.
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
import com.cyberix.newframing.model.ListMsgModel;

import java.util.List;

public class MyMessageListAdapter extends BaseAdapter {
    public Context context;
    public List<ListMsgModel> mdata;

    /**
     * Caches the four TextViews of one row; it is attached with setTag when the row is inflated
     * and read back with getTag when Android hands the row back as convertView.
     */
    public class ViewHolder {
        public TextView tvTitle; // 信息标题
        public TextView tvTime; // 信息时间
        public TextView tvIsRead; // 是否已读标志
        public TextView tvContent; // 信息主题内容
    }

    public MyMessageListAdapter(Context context, List<ListMsgModel> mdata) {
        this.context = context;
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
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mymessage_list_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvIsRead = (TextView) convertView.findViewById(R.id.tvIsRead);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListMsgModel model = mdata.get(position);
        holder.tvTitle.setText(model.title);
        holder.tvContent.setText(model.content);
        holder.tvTime.setText(model.time);
        //判断是否为已读
        if ("0".equals(model.isRead)) {
            holder.tvIsRead.setText("未读");
            holder.tvIsRead.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.tvIsRead.setText("已读");
            holder.tvIsRead.setTextColor(Color.parseColor("#1E9BFF"));
        }
        return convertView;
    }
}
