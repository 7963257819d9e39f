/*
 * Fills a ListView with purchase-request posts, one row per BuyInfoModel, showing its title,
 * description, address and time. Views are reused through a ViewHolder stored as the row's tag.
 * The list is held by reference, so callers edit mdata and call notifyDataSetChanged to refresh.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.BuyInfoModel;

import java.util.List;

/**
 * 求购
 */
public class BuyInfoAdapter extends BaseAdapter {

    /**
     * This must be non-null, because getCount calls size() on it directly.
     */
    public List<BuyInfoModel> mdata;
    public Context context;

    public BuyInfoAdapter(Context context, List<BuyInfoModel> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // The row is inflated with no parent, so the root's layout_ attributes in buy_adapter
            // are ignored and the list supplies default row params.
            convertView = inflater.inflate(R.layout.buy_adapter, null);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            vh.tvInfoDetail = (TextView) convertView.findViewById(R.id.tvInfoDetail);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final BuyInfoModel model = mdata.get(position);
        // All four texts are set on every bind, so a recycled row keeps none of the previous
        // post's values.
        vh.tvTitle.setText(model.title);
        vh.tvInfoDetail.setText(model.describe);
        vh.tvAddress.setText(model.address);
        vh.tvTime.setText(model.time);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle,tvTime,tvAddress,tvInfoDetail;
    }
}
