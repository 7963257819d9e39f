/*
 * Shows market price rows: product name, price followed by its unit, time, and a trend arrow. The
 * trend code picks one of three bundled drawables, loaded through the shared ImageLoader with the
 * img_camera_no_pictures placeholder options. Rows are recycled through a ViewHolder kept in each
 * view's tag.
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
import com.cyberix.newframing.model.MarketModel;

import java.util.List;

/**
 * 功能：首页产品行情适配器
 */
public class MarketAdapter extends BaseAdapter {

    public Context context;
    public List<MarketModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public MarketAdapter(Context context, List<MarketModel> mdata) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Fetched on each call but only used when no recycled row is given.
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.market_list_adapter, null);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView
                    .findViewById(R.id.tvPrice);
            holder.ivUpdown = (ImageView) convertView
                    .findViewById(R.id.ivUpdown);
            holder.tvTime = (TextView) convertView
                    .findViewById(R.id.tvTime);
            convertView.setTag(holder); // 绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
        }
        MarketModel model = mdata.get(position);
        holder.tvName.setText(model.name);
        // Price and unit are joined with no separator, so price "3.5" and unit "kg" show as
        // "3.5kg".
        holder.tvPrice.setText(model.price + model.unit);
        holder.tvTime.setText(model.time);
        //上下走势（0下，1上，2水平）
        String updown = model.updown;
        // "0" loads trend_down, "1" trend_up and "2" trend_flat; any other value loads nothing,
        // leaving whatever the image view held before.
        if ("0".equals(updown)) {
            imageLoader.displayImage("drawable://" + R.drawable.trend_down, holder.ivUpdown, options);
        } else if ("1".equals(updown)) {
            imageLoader.displayImage("drawable://" + R.drawable.trend_up, holder.ivUpdown, options);
        } else if ("2".equals(updown)) {
            imageLoader.displayImage("drawable://" + R.drawable.trend_flat, holder.ivUpdown, options);
        }
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only once for each inflated row.
     */
    public class ViewHolder {
        public TextView tvName, tvPrice, tvTime;
        public ImageView ivUpdown;
    }

}
