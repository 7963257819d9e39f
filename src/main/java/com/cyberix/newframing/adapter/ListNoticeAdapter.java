/*
 * Binds a list of ListNoticeModel notices to rows showing the title, a prefixed notice time and a
 * read-status label. getView reuses rows through a tagged ViewHolder and sets the label text and
 * colour from the model's isRead code.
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
import com.cyberix.newframing.model.ListNoticeModel;

import java.util.List;

public class ListNoticeAdapter extends BaseAdapter {
    public Context context;
    public List<ListNoticeModel> mdata;

    public ListNoticeAdapter( Context context,List<ListNoticeModel> mdata) {
        super();
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        // Expects a non-null list. The field holds the caller's list itself, so later changes to
        // it show after notifyDataSetChanged.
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
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listnotice_adapter,
                    null);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvUnread = convertView.findViewById(R.id.tvUnread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListNoticeModel m  = mdata.get(position);
        holder.tvTitle.setText(m.noticeTitle);
        holder.tvTime.setText("通知时间: "+m.noticeTime);
        String read = m.isRead;
        // "0" shows red unread text and "1" shows blue read text. Any other value, including null,
        // clears the text, which also wipes a label left on a recycled row.
        if ("0".equals(read)){
            holder.tvUnread.setText("未读");
            holder.tvUnread.setTextColor(Color.parseColor("#FF0000"));
        } else if ("1".equals(read)){
            holder.tvUnread.setText("已读");
            holder.tvUnread.setTextColor(Color.parseColor("#1E9BFF"));
        } else {
            holder.tvUnread.setText("");
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvUnread;
    }
}
