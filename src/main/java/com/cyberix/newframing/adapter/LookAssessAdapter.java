/*
 * Binds a list of OrderGoodsAssessModel reviews to ListView rows, each showing an image, the
 * review text and a rating label. The adapter keeps the caller's list object itself, so getCount
 * and getView always see its current contents, and the caller must call notifyDataSetChanged after
 * changing it. Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
 * only once, and later calls just rebind the values.
 */
package com.cyberix.newframing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.cyberix.newframing.model.OrderGoodsAssessModel;

import java.util.List;

@SuppressLint("ViewHolder")
public class LookAssessAdapter extends BaseAdapter {

    public Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Same list instance the caller passed in; the constructor does not copy it.
     */
    public List<OrderGoodsAssessModel> mdata;

    public LookAssessAdapter(Context context, List<OrderGoodsAssessModel> data) {
        this.context = context;
        this.mdata = data;

        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // A null rowView means no recycled row is available; otherwise the holder stored by setTag
        // is reused, which avoids repeated findViewById lookups.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.look_assess_adapter, null);
            holder.ivIcon = (ImageView) rowView.findViewById(com.epoint.resource.R.id.ivIcon);
            holder.tvContent = (TextView) rowView.findViewById(R.id.tvContent);
            holder.tvLevel = (TextView) rowView.findViewById(R.id.tvLevel);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        OrderGoodsAssessModel item = mdata.get(position);
        if(!(TextUtils.isEmpty(item.imgPath))) {
            imageLoader.displayImage(item.imgPath, holder.ivIcon, options);
        } else {
            imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivIcon, options);
        }
        // Only an exactly empty disContent gets the placeholder sentence; any other value,
        // including null, is appended after the prefix by string concatenation.
        if("".equals(item.disContent)) {
            holder.tvContent.setText("评价内容: " + "该商品没有评价");
        } else {
            holder.tvContent.setText("评价内容: " + item.disContent);
        }
        // Level codes "1", "2" and "3" each map to their own label. Any other code clears
        // tvLevel.
        if("1".equals(item.disLevel)) {
            holder.tvLevel.setText("好评");
        } else if("2".equals(item.disLevel)) {
            holder.tvLevel.setText("中评");
        } else if("3".equals(item.disLevel)) {
            holder.tvLevel.setText("差评");
        } else {
            holder.tvLevel.setText("");
        }


        return rowView;
    }

    public class ViewHolder {
        public TextView tvContent, tvLevel;
        public ImageView ivIcon;
    }
}
