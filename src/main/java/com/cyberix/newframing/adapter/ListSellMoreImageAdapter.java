/*
 * Shows sale categories as rows pairing an icon with the type name. Rows are recycled through a
 * ViewHolder tag, and icons are loaded through a GlideImageLoader made once in the constructor.
 * The list is held by reference and read live on each getCount and getView call.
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
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.ListSellTypeModel;

import java.util.List;

public class ListSellMoreImageAdapter extends BaseAdapter
{
    public Context mContext;

    public List<ListSellTypeModel> mdata;

    private DisplayImageOptions options;

    private GlideImageLoader glide;
    
    public ListSellMoreImageAdapter(Context mContext, List<ListSellTypeModel> mdata)
    {
        this.mContext = mContext;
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
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; the holder cached in the tag
        // gives direct access to the icon and label.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.listsell_image_adapter, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon);
            holder.tvIcon = (TextView) convertView.findViewById(com.epoint.resource.R.id.tvIcon);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        ListSellTypeModel model = mdata.get(position);
        holder.tvIcon.setText(model.typeName);
        String imgpath = model.imgPath;
        // Only an exact empty string selects the bundled no-image drawable; any other value is
        // handed to the loader as the image path.
        if("".equals(imgpath)){
        	glide.displayImage(mContext, R.drawable.farm_noimage, holder.ivIcon);
        }else{
        	glide.displayImage(mContext, imgpath, holder.ivIcon);
        }
        // The icon is set on every bind in either branch, so a recycled row never keeps the
        // previous category's picture.
        return convertView;
    }

    public class ViewHolder
    {
        public ImageView ivIcon;

        public TextView tvIcon;
    }
}
