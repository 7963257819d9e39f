/*
 * Binds MainIconModel entries to cells that each show the entry's name in a TextView and its img
 * in an ImageView, loaded through a GlideImageLoader owned by the adapter. The caller's list is
 * kept by reference and rows are recycled through a ViewHolder tag, so each getView call only
 * rebinds the text and the image.
 */
package com.cyberix.newframing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.MainIconModel;

import java.util.List;

@SuppressLint("ViewHolder")
public class MainIconAdapter extends BaseAdapter {

    public Context context;
    public List<MainIconModel> mdata;
    private GlideImageLoader glide;


    public MainIconAdapter(Context context, List<MainIconModel> data) {
        this.context = context;
        this.mdata = data;
        // One loader instance is created per adapter and reused for every cell.
        glide = new GlideImageLoader();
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
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewHolder holder;
        // Views are looked up only when a new row is inflated; recycled rows take their cached
        // holder from the tag.
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = inflater.inflate(R.layout.main_icon_adapter, null);
            holder.tvIcon = (TextView) rowView.findViewById(com.epoint.resource.R.id.tvIcon);
            holder.ivIcon = (ImageView) rowView.findViewById(com.epoint.resource.R.id.ivIcon);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        MainIconModel item = mdata.get(position);
        holder.tvIcon.setText(item.name);

        // Runs on every bind, recycled rows included, and passes the current item's img.
        glide.displayImage(context, item.img, holder.ivIcon);

        return rowView;
    }

    public class ViewHolder {
        public TextView tvIcon;
        public ImageView ivIcon;
    }
}
