/*
 * Shows government organisations as rows with an image, name, phone and address. The constructor
 * prepares a shared ImageLoader and display options once. getView then binds each GovModel into a
 * new or recycled row cached in a ViewHolder, and asks the loader to fetch orgImg into that row's
 * ImageView.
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
import com.cyberix.newframing.model.ZFTJNewModel;

import java.util.List;

/**
 * 政府组织数据统计列表：组织图片、名称、电话和地址。
 */
public class GovAdapter extends BaseAdapter {

    public Context mContext;
    public List<ZFTJNewModel.GovModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public GovAdapter(Context context, List<ZFTJNewModel.GovModel> mdata) {
        this.mContext = context;
        this.mdata = mdata;
        // ImageLoader.getInstance returns the library's shared loader; displayImage later needs it
        // to have been initialised with a configuration.
        imageLoader = ImageLoader.getInstance();
        // The options are built once here and reused for every row instead of being rebuilt on
        // each bind.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gov_adapter, null);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZFTJNewModel.GovModel model = mdata.get(position);
        holder.tvOrgName.setText(model.orgName);
        // String concatenation prints a null phone or address as the word null after the label.
        holder.tvPhone.setText("电话: " + model.phone);
        holder.tvAddress.setText("地址: " + model.orgAddress);
        // 图片为空时由 options 显示默认图片
        imageLoader.displayImage(model.orgImg, holder.ivImage, options);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivImage;
        public TextView tvOrgName, tvPhone, tvAddress;
    }
}
