/*
 * Lists organizations for the industry map: each row shows the organization name, address and a
 * type label with a matching icon. The type string from OrgMapModel picks one of three icon and
 * label pairs, and every icon is a bundled drawable loaded through the shared image loader with
 * the options built in the constructor. Rows are recycled through a ViewHolder kept in the view
 * tag.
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
import com.cyberix.newframing.model.OrgMapModel;

import java.util.List;

/**
 * 产业地图
 *
 */
public class IndustryMapAdapter extends BaseAdapter {
    public Context context;
    public List<OrgMapModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public IndustryMapAdapter(Context context, List<OrgMapModel> mdata) {
        this.context = context;
        this.mdata = mdata;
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
            convertView = inflater.inflate(R.layout.industry_map_adapter, null);
            viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            viewHolder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.ivType = (ImageView) convertView.findViewById(R.id.ivType);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrgMapModel detailModel = mdata.get(position);
        String type = detailModel.type;
        // Type "0" selects icon_org and 服务联盟, and "1" selects icon_gov and 政府组织. Comparing with
        // the literal first returns false for a null type rather than throwing, so null falls
        // through to the final branch.
        if ("0".equals(type)) {
            String path = "drawable://" + R.drawable.icon_org;
            imageLoader.displayImage(path, viewHolder.ivType, options);
            viewHolder.tvType.setText("服务联盟");
        } else if ("1".equals(type)) {
            String path = "drawable://" + R.drawable.icon_gov;
            imageLoader.displayImage(path, viewHolder.ivType, options);
            viewHolder.tvType.setText("政府组织");
        } else {
            String path = "drawable://" + R.drawable.icon_farm;
            imageLoader.displayImage(path, viewHolder.ivType, options);
            viewHolder.tvType.setText("新型农业经营主体");
        }

        // Name and address are set on every bind, after the type branch, so a recycled row never
        // keeps the previous organization's text.
        viewHolder.tvOrgName.setText(detailModel.orgName);
        viewHolder.tvAddress.setText(detailModel.address);

        return convertView;
    }


    public class ViewHolder {
        public TextView tvOrgName;
        public TextView tvType;
        public TextView tvAddress;
        public ImageView ivType;
    }
}
