/*
 * Binds product reviews into rows of reviewer name, rating label, time and text. getView reuses
 * rows through a tagged ViewHolder. Before setting the text, it turns the rating code and empty
 * review text into display strings.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ProduceDiscussModel;

import java.util.List;

/**
 * 商品评价列表：评价人、评价等级（1好评 2中评 3差评）、评价时间和内容。
 */
public class ProduceDiscussAdapter extends BaseAdapter {

    public Context mContext;
    public List<ProduceDiscussModel> mdata;

    public ProduceDiscussAdapter(Context context, List<ProduceDiscussModel> mdata) {
        this.mContext = context;
        // Kept by reference. It must not be null, and updates need notifyDataSetChanged.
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
        // The four TextViews are looked up only when a row is first inflated; reused rows take
        // them from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_produce_discuss_adapter, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProduceDiscussModel model = mdata.get(position);
        holder.tvName.setText(model.userName);
        // Writing "1".equals avoids calling equals on a possibly null disLevel. For example, a
        // code of "2" selects 中评.
        if ("1".equals(model.disLevel)) {
            holder.tvLevel.setText("好评");
        } else if ("2".equals(model.disLevel)) {
            holder.tvLevel.setText("中评");
        } else if ("3".equals(model.disLevel)) {
            holder.tvLevel.setText("差评");
        } else {
            // Any other code, including null, clears the label; without this a recycled row would
            // keep the previous review's rating.
            holder.tvLevel.setText("");
        }
        holder.tvTime.setText(model.disTime);
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder
        // text.
        if (TextUtils.isEmpty(model.disContent)) {
            holder.tvContent.setText("没有填写评论");
        } else {
            holder.tvContent.setText(model.disContent);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvName, tvLevel, tvTime, tvContent;
    }
}
