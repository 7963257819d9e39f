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

public class EditContractPicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Stored and exposed through the accessors only; no method shown here reads it.
     */
    private boolean shape;

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public EditContractPicAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    public int getMaxCount() {
        return SelectPhotosAction.maxnum;
    }

    @Override
    public int getCount() {
        // For example, with maxnum 9, three selected images give 4 cells (the last is the add
        // cell), and nine selected give 9 cells with no add cell.
        if (SelectPhotosAction.tempSelectBitmap.size() >= getMaxCount()) {
            return getMaxCount();
        } else {
            return (SelectPhotosAction.tempSelectBitmap.size() + 1);
        }
    }

    @Override
    public Object getItem(int position) {
        // Callers cannot get a model from the adapter and must index tempSelectBitmap directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public ImageView image;
    }

    @Override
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
        String path;
        // Only the cell just past the selected images takes this branch, and it shows the
        // icon_addpic_unfocused drawable.
        if (position == SelectPhotosAction.tempSelectBitmap.size()) {
            if (position == getMaxCount()) {
                holder.image.setVisibility(View.GONE);
            }
            path = "drawable://" + R.drawable.icon_addpic_unfocused;
        } else {
            path = SelectPhotosAction.tempSelectBitmap.get(position).imagePath;
            // The existing note means: when the path is not a web link, add the file scheme to the
            // local path.
            if (!Patterns.WEB_URL.matcher(path).matches()) {//没有网络链接给本地文件路径头部加上file
                path = "file://" + path;
            }
        }
        imageLoader.displayImage(path, holder.image, options);
        return convertView;
    }

}
