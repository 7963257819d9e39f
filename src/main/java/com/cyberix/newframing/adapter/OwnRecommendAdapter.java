/*
 * Shows OwnRecommendModel entries as rows of ownrecommend_adapter, each with a title, a lowest
 * price and a thumbnail. Count, items and position ids come from the mdata list given to the
 * constructor. getView reuses rows through a tagged ViewHolder. It loads the first of the model's
 * image paths through the shared GlideImageLoader, or a bundled placeholder when there are none.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.OwnRecommendModel;

import java.util.List;

public class OwnRecommendAdapter extends BaseAdapter {

    public Context context;
    public List<OwnRecommendModel> mdata;
    private GlideImageLoader glide ;

    public OwnRecommendAdapter(Context context, List<OwnRecommendModel> mdata) {
        this.context = context;
        this.mdata = mdata;
        glide=new GlideImageLoader();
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

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ownrecommend_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvLowPrice = (TextView) convertView.findViewById(R.id.tvLowPrice);
            // The icon id comes from com.epoint.resource.R rather than the app's R, so the
            // ownrecommend_adapter layout must declare that id for the lookup to find the view.
            holder.ivIcon = (ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OwnRecommendModel model = mdata.get(position);
        String[] imgPaths = model.imgPaths;
        // Only imgPaths[0] is shown; an empty array, such as a model with no pictures, shows
        // farm_noimage instead. imgPaths must not be null, because its length is read directly.
        if (imgPaths.length > 0) {
            glide.displayImage(context, imgPaths[0], holder.ivIcon);
        } else {
            glide.displayImage(context, R.drawable.farm_noimage, holder.ivIcon);
        }
        holder.tvTitle.setText(model.title);
        // lowPrice is prefixed with a currency sign and otherwise shown in its string form.
        holder.tvLowPrice.setText("￥" + model.lowPrice);

        return convertView;
    }

    /**
     * Holds the title, price and icon views of a row.
     */
    public class ViewHolder {
        public TextView tvTitle, tvLowPrice;
        public ImageView ivIcon;
    }

}
