/*
 * Fills a ListView with one row per ZFTJModel: the organisation name, three counts that each carry
 * a fixed label prefix, and a logo. getView inflates a row only when no recycled one is given and
 * caches its child views in a ViewHolder kept as the row's tag. Images go through the shared
 * ImageLoader with options built once in the constructor.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyberix.newframing.model.ZFTJModel;

import java.util.List;

public class ZFTJAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * Held by reference and read on every call, so the owner must notify the adapter after
     * changing it.
     */
    public List<ZFTJModel> mdata;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ZFTJAdapter(Context mContext, List<ZFTJModel> mdata) {
        this.mContext = mContext;
        this.mdata = mdata;

        imageLoader = ImageLoader.getInstance();
        // img_camera_no_pictures is the placeholder for every image load, and these options are
        // shared by all rows.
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
        // The id is just the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        // Inflation and findViewById run only for a new row; a recycled row gets its holder back
        // from the tag set in this branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zftj_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            viewHolder.tvFwcs = (TextView) convertView.findViewById(R.id.tvFwcs);
            viewHolder.tvMycs = (TextView) convertView.findViewById(R.id.tvMycs);
            viewHolder.tvBmycs = (TextView) convertView.findViewById(R.id.tvBmycs);
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten because a recycled row still shows the values of the item it
        // last displayed.
        ZFTJModel zftjModel = mdata.get(position);
        viewHolder.tvOrgName.setText(zftjModel.orgName);
        viewHolder.tvFwcs.setText("本周服务: " + zftjModel.fwcs);
        viewHolder.tvMycs.setText("满意次数: " + zftjModel.mycs);
        viewHolder.tvBmycs.setText("不满意数: " + zftjModel.bmycs);

        if (TextUtils.isEmpty(zftjModel.orgImg)) {
            imageLoader.displayImage("drawable://" + R.drawable.govimg, viewHolder.ivImage, options);

        } else {
            imageLoader.displayImage(zftjModel.orgImg, viewHolder.ivImage, options);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvOrgName;
        public TextView tvFwcs;
        public TextView tvMycs;
        public TextView tvBmycs;
        public ImageView ivImage;
    }
}
