/*
 * Binds MyRepeatModel entries to ListView rows showing title, record and time, recycling rows
 * through a ViewHolder kept in each row's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.MyRepeatModel;

import java.util.List;

public class MyRepeatListAdapter extends BaseAdapter
{
    public Context context;
    public List<MyRepeatModel> mdata;
    public class ViewHolder
    {
        public TextView tvTitle; // 标题
        public TextView tvRecord;// 通道
        public TextView tvTime; // 发布时间
    }

    public MyRepeatListAdapter(Context context, List<MyRepeatModel> mdata)
    {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public int getCount()
    {
        return mdata.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation and view lookup happen only when no recycled row is offered; otherwise the
        // holder saved with setTag is read back.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.myrepeat_list_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvRecord = (TextView) convertView.findViewById(R.id.tvRecord);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        MyRepeatModel model = mdata.get(position);
        holder.tvTitle.setText(model.title);
        // The record is appended to a fixed label by concatenation, so a null record shows as the
        // label followed by "null".
        holder.tvRecord.setText("通道:" + model.record);
        holder.tvTime.setText(model.time);
        return convertView;
    }
}
