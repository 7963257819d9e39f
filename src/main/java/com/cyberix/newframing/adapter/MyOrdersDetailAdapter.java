/*
 * Shows the goods of one order as a flat ListView, one row per goods item with image, name, spec,
 * unit price and quantity. Rows are recycled through a ViewHolder kept in the row tag, and images
 * go through the shared image loader with options fetched once in the constructor.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.OrderDetailGoodsModel;

import java.util.List;

/**
 * 订单详情
 */
public class MyOrdersDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailGoodsModel.GoodsModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * Holds the five child views of a row so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        ImageView ivImg; // 物品头图
        TextView tvProduceName; // 物品名称
        TextView tvSpecName; //物品规格
        TextView tvPrice; // 物品价格
        TextView tvCount; // 数量
    }

    public MyOrdersDetailAdapter(Context context, List<OrderDetailGoodsModel.GoodsModel> mdata) {
        this.context = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.myorders_detail_adapter, null);
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvProduceName = (TextView) convertView.findViewById(R.id.tvProduceName);
            holder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDetailGoodsModel.GoodsModel model = mdata.get(position);
        if ("".equals(model.imgPath)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg, options);
        } else {
            imageLoader.displayImage(model.imgPath, holder.ivImg, options);
        }
        holder.tvProduceName.setText(model.productName);  // 物品名称
        holder.tvSpecName.setText(model.specName); // 物品规格
        // Prefixes are added by string concatenation, e.g. unitPrice "12.5" shows "￥12.5", and a
        // null field shows as the text "null" after its prefix.
        holder.tvPrice.setText("￥" + model.unitPrice);  // 单价
        holder.tvCount.setText("x" + model.sumorder); // 数量
        return convertView;
    }
}
