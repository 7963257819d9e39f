/*
 * Feeds a photo-picker grid from the static SelectPhotosAction.tempSelectBitmap list. It shows
 * each selected image, followed by an add-button cell while fewer than SelectPhotosAction.num
 * images are chosen. getCount and getView both read that static state on every call, so the next
 * notifyDataSetChanged picks up any change to the selection.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.photo.action.SelectPhotosAction;

public class ManagerGoodsChangePicAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public ManagerGoodsChangePicAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    public int getMaxCount() {
        return SelectPhotosAction.num;
    }

    /**
     * Adds one trailing cell for the add button until the limit is reached; with a limit of 9,
     * three selections give 4 cells, and nine or more give 9.
     */
    public int getCount() {
        return (SelectPhotosAction.tempSelectBitmap.size() >= getMaxCount()) ? getMaxCount() : (SelectPhotosAction.tempSelectBitmap
                .size() + 1);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.farm_published_grida, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.farm_grida_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String imgUrl = "";
        // The cell right after the last selection is the add button, drawn from the
        // icon_addpic_unfocused drawable.
        if (position == SelectPhotosAction.tempSelectBitmap.size()) {
            if (position == getMaxCount()) {
                holder.image.setVisibility(View.GONE);
            }
            imgUrl = "drawable://" + R.drawable.icon_addpic_unfocused;

        } else {
            imgUrl = SelectPhotosAction.tempSelectBitmap.get(position).imagePath;
            if (!Patterns.WEB_URL.matcher(imgUrl).matches()) {
                imgUrl = "file://" + imgUrl;
            }
        }
        imageLoader.displayImage(imgUrl, holder.image, options);


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
    }
}
