/*
 * Lists the users who visited a notice, one row per LoadNoticeModel.userInfo with a rounded head
 * image and the real name. Images go through the shared image loader with options built once in
 * the constructor, and a user without a head image URL gets the bundled farm_headimg drawable
 * instead. Rows are recycled by keeping a ViewHolder in each inflated view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.LoadNoticeModel;

import java.util.List;

/**
 * 访问用户列表
 *
 */
public class InformUserAdapter extends BaseAdapter {
    public Context context;
    public List<LoadNoticeModel.userInfo> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public InformUserAdapter(Context context, List<LoadNoticeModel.userInfo> mdata) {
        this.context = context;
        this.mdata = mdata;
        // getInstance hands back the library's one shared loader, so this adapter uses the same
        // loader configuration as every other caller of getInstance.
        imageLoader = ImageLoader.getInstance();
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_informuser_adapter, null);
            viewHolder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LoadNoticeModel.userInfo model = mdata.get(position);
        viewHolder.tvName.setText(model.realName);
        if (TextUtils.isEmpty(model.headImg)) {
            String path = "drawable://" + R.drawable.farm_headimg;
            imageLoader.displayImage(path, viewHolder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(model.headImg, viewHolder.ivHeadImageView, options);
        }
        return convertView;
    }


    /**
     * Caches the two child views of each inflated row.
     */
    public class ViewHolder {
        public RoundedImageView ivHeadImageView;
        public TextView tvName;
    }
}
