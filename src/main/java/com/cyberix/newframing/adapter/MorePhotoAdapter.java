/*
 * Shows a grid of the photos chosen so far, read by position from the static
 * SelectPhotosAction.tempSelectBitmap list, followed by one add-picture cell. The adapter keeps no
 * list of its own, so it must be notified whenever that static list changes. GlideImageLoader
 * loads both the photos and the plus icon.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.photo.action.SelectPhotosAction;

public class MorePhotoAdapter extends BaseAdapter {
    public Context context;
    private LayoutInflater inflater; // 视图容器
    private boolean shape;
    private GlideImageLoader glide;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public MorePhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        glide = new GlideImageLoader();
    }

    /**
     * The photo limit is read from the static SelectPhotosAction.maxnum each time, so changes to
     * it apply on the next count.
     */
    public int getMaxCount() {
        return SelectPhotosAction.maxnum;
    }


    @Override
    public int getCount() {
        // Example with a limit of 9: 3 selected photos give 4 cells, three photos and the add
        // cell, while 9 selected give 9 cells and no add cell.
        if (SelectPhotosAction.tempSelectBitmap.size() >= getMaxCount()) {
            return getMaxCount();
        }
        return (SelectPhotosAction.tempSelectBitmap.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Returns null; cells read their data from the static list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.farm_published_grida,
                    parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.farm_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell just past the last selected photo is the add cell.
        if (position == SelectPhotosAction.tempSelectBitmap.size()) {

            if (position == getMaxCount()) {
                holder.image.setVisibility(View.GONE);
            }
            // Loaded by resource id, the plus icon that marks the add cell.
            int resId = R.drawable.icon_addpic_unfocused;// 加号
            glide.displayImage(context, resId, holder.image);
        } else {
            // Every other position shows the selected photo at the same index.
            String imagePath = SelectPhotosAction.tempSelectBitmap
                    .get(position).imagePath;
            glide.displayImage(context, imagePath, holder.image);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
    }

}
