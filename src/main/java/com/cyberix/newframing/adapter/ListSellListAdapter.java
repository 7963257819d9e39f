/*
 * Fills rows of a sale listing with a thumbnail, title, subtitle, price and spec name from a list
 * of sale models. getView recycles rows through a ViewHolder tag and loads pictures through a
 * GlideImageLoader created once per adapter. The backing list is read live, so the caller updates
 * it and then notifies the adapter.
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
import com.cyberix.newframing.model.ListSellModel;

import java.util.List;

public class ListSellListAdapter extends BaseAdapter
{
    public Context context;

    public List<ListSellModel> mdata;

    
    /**
     * One loader instance serves every row's thumbnail.
     */
    private GlideImageLoader glide;
    
    public ListSellListAdapter(Context context, List<ListSellModel> mdata)
    {
        this.context = context;
        this.mdata = mdata;
        glide = new GlideImageLoader();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is available, and its child views are
        // cached in the holder tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listsell_list_adapter, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvLowPrice = (TextView) convertView.findViewById(R.id.tvLowPrice);
            holder.tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
            holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            holder.ivIcon = (ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListSellModel model = mdata.get(position);
        String[] imgs = model.imgPaths;
        // Only the first entry of imgPaths is shown. An empty array falls back to a bundled
        // no-image drawable, which also replaces any picture left in a recycled row.
        if(imgs.length>0){
        	glide.displayImage(context, imgs[0], holder.ivIcon);
        }else{
        	glide.displayImage(context, R.drawable.farm_noimage, holder.ivIcon);
        }
        holder.tvTitle.setText(model.title);
        holder.tvSubTitle.setText(model.subtitle);
        // The price is shown with a yuan sign prefix, e.g. a lowPrice of "12.5" displays as
        // "￥12.5".
        holder.tvLowPrice.setText("￥"+model.lowPrice);
        holder.tvSpecName.setText(model.specName);
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView ivIcon;
        public TextView tvTitle,tvSubTitle,tvLowPrice,tvSpecName;
    }
}
