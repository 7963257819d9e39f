/*
 * Shows the comments on a notice: for each CommentModel, getView fills a row with the commenter's
 * user name, the time text and the comment body. Inflated rows carry a ViewHolder in their tag, so
 * recycled rows skip the view lookups.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.CommentModel;

import java.util.List;

/**
 * 通知评论列表
 *
 */
public class InformAccessAdapter extends BaseAdapter {
    public Context context;
    public List<CommentModel> mdata;

    /**
     * The list is stored as given, not copied, and changes to it show once the owner calls
     * notifyDataSetChanged.
     */
    public InformAccessAdapter(Context context, List<CommentModel> list) {
        this.context = context;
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

        // Position serves as the id, so an id changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_informaccess_adapter, null);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CommentModel model = mdata.get(position);
        // All three fields are rebound on every call, which overwrites whatever a recycled row
        // showed before.
        viewHolder.tvContent.setText(model.comment);
        viewHolder.tvUserName.setText(model.userName);
        viewHolder.tvTime.setText(model.time);

        return convertView;
    }


    public class ViewHolder {
        public TextView tvContent;
        public TextView tvUserName;
        public TextView tvTime;

    }
}
