/*
 * Fills a grid of menu cells from AppMenuModel items, each showing menuName and an icon loaded
 * from menuImg. The constructor sets up the shared image loader and its options once. getView
 * reuses cells through a ViewHolder stored in the tag and rebinds text and image on each call.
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
import com.cyberix.newframing.model.AppMenuModel;

import java.util.List;

/**
 * 菜单宫格：每格显示菜单图标和名称。点击由宫格的 OnItemClickListener 处理。
 */
public class MyGridViewAdapter extends BaseAdapter {

    public Context mContext;
    public List<AppMenuModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public MyGridViewAdapter(Context context, List<AppMenuModel> mdata) {
        this.mContext = context;
        this.mdata = mdata;
        // Uses the library's shared ImageLoader, which must have been initialised with a
        // configuration before displayImage runs.
        imageLoader = ImageLoader.getInstance();
        // Built once and reused for every cell; the placeholder drawable is handed to
        // ServicePublishAction's options builder.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A new cell is inflated and its two views are looked up once; reused cells read them from
        // the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_grid_view_adapter, null);
            holder = new ViewHolder();
            holder.ivMenu = (ImageView) convertView.findViewById(R.id.ivMenu);
            holder.tvMenuName = (TextView) convertView.findViewById(R.id.tvMenuName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppMenuModel model = mdata.get(position);
        holder.tvMenuName.setText(model.menuName);
        // Runs on each bind, so a reused cell's ImageView is given this item's menuImg instead of
        // keeping the previous icon.
        imageLoader.displayImage(model.menuImg, holder.ivMenu, options);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivMenu;
        public TextView tvMenuName;
    }
}
