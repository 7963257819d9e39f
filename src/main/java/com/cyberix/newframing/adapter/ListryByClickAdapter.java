/*
 * Shows one avatar per row for a list of ListryByClickModel records. Each picture is loaded
 * through the shared Universal Image Loader with options built once from a placeholder drawable.
 * Rows are recycled through a ViewHolder tag that holds only the rounded image view.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListryByClickModel;

import java.util.List;

public class ListryByClickAdapter extends BaseAdapter
{
    public Context context;

    public List<ListryByClickModel> mdata;

    private DisplayImageOptions options;

    private ImageLoader imageLoader;

    public ListryByClickAdapter(Context context, List<ListryByClickModel> mdata)
    {
        this.context = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
        // A row is inflated only when no recycled view is offered, and its image view is cached in
        // the tag for later binds.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listrybyclick_adapter, null);
            holder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        String headImg = mdata.get(position).headImg;
        if (TextUtils.isEmpty(headImg))
        {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, holder.ivHeadImageView, options);
        }
        else
        {
            imageLoader.displayImage(headImg, holder.ivHeadImageView, options);
        }
        // Both branches start a load, so a recycled row always gets the current record's picture
        // rather than keeping the previous one.
        return convertView;
    }

    public class ViewHolder
    {
        public RoundedImageView ivHeadImageView;

    }
}
