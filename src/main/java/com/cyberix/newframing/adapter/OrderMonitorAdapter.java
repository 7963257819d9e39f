/*
 * Shows OrderMonitorModel.MonitorModel records as rows of ordermonitor_adapter, one order per row
 * with buyer, seller, order number, product name, quantity and price. The adapter holds the
 * caller's mdata list directly, and count, items and position-based ids all come from it. getView
 * inflates a row only when no recycled view is passed and caches the six text views in a
 * ViewHolder stored as the tag. It then writes every field on each bind.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.OrderMonitorModel;

import java.util.List;

/**
 * Description:订单监管适配器
 *
 */
public class OrderMonitorAdapter extends BaseAdapter {

    public Context mContext;
    public List<OrderMonitorModel.MonitorModel> mdata;

    public OrderMonitorAdapter(Context context, List<OrderMonitorModel.MonitorModel> mdata) {
        mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final ViewHolder holder;
        // The holder is created only together with a fresh inflate, so the tag of every view this
        // adapter creates is its ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ordermonitor_adapter, null);
            holder = new ViewHolder();
            holder.tvBuyOrg = (TextView) convertView.findViewById(R.id.tvBuyOrg);
            holder.tvSellOrg = (TextView) convertView.findViewById(R.id.tvSellOrg);
            holder.tvOrderNo = (TextView) convertView.findViewById(R.id.tvOrderNo);
            holder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
            holder.tvProduceNum = (TextView) convertView.findViewById(R.id.tvProduceNum);
            holder.tvProducePrice = (TextView) convertView.findViewById(R.id.tvProducePrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderMonitorModel.MonitorModel model = mdata.get(position);

        // Each label is a fixed prefix plus the raw field joined by string concatenation. A null
        // field therefore shows as the text "null"; for example, a null buyper gives "买家名称: null".
        holder.tvBuyOrg.setText("买家名称: " + model.buyper);
        holder.tvSellOrg.setText("卖家名称: " + model.sellOrg);
        holder.tvOrderNo.setText("订单编号: " + model.orderNo);
        holder.tvProduceName.setText("商品名称: " + model.produceName);
        holder.tvProduceNum.setText("购买数量: " + model.produceNum);
        // The price gets only a currency sign in front. No number formatting is applied, so it
        // appears exactly as producePrice converts to text.
        holder.tvProducePrice.setText("￥" + model.producePrice);

        return convertView;
    }

    /**
     * Groups the six text views of one order row.
     */
    public class ViewHolder {
        public TextView tvBuyOrg, tvSellOrg, tvOrderNo, tvProduceName, tvProduceNum, tvProducePrice;
    }

}
