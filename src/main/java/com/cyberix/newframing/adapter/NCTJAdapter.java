/*
 * Binds a list of NCTJModel.OrgNCModel records to rows of the zftj_list_adapter layout. getCount,
 * getItem and getItemId read straight from the mdata list passed to the constructor, which the
 * adapter keeps rather than copies, so the caller owns that list and must call
 * notifyDataSetChanged after changing it. getView reuses recycled rows through a ViewHolder stored
 * as the view tag. It then fills four text fields and loads an image through the shared
 * GlideImageLoader.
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
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.NCTJModel;

import java.util.List;

/**
 * Description:农产统计适配器
 * <p/>
 */
public class NCTJAdapter extends BaseAdapter {

    public Context mContext;
    public List<NCTJModel.OrgNCModel> mdata;
    private DisplayImageOptions options;
    /**
     * A single loader instance is created in the constructor and reused for every row's image.
     */
    private GlideImageLoader glide;

    public NCTJAdapter(Context context, List<NCTJModel.OrgNCModel> mdata) {
        mContext = context;
        this.mdata = mdata;
        glide=new GlideImageLoader();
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
        // The row id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final ViewHolder holder;
        // A null convertView means no recycled row is available. Only then is the layout inflated
        // and its children looked up; the holder is attached with setTag so later recycles skip
        // findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zftj_list_adapter, null);
            holder = new ViewHolder();
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvFwcs = (TextView) convertView.findViewById(R.id.tvFwcs);
            holder.tvMycs = (TextView) convertView.findViewById(R.id.tvMycs);
            holder.tvBmycs = (TextView) convertView.findViewById(R.id.tvBmycs);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NCTJModel.OrgNCModel model = mdata.get(position);
        holder.tvOrgName.setText(model.orgName);

        // The second line has three cases. A non-empty tapCompany is shown as is; otherwise a
        // kindName of exactly "畜牧业" shows the responsible user, and every other kind shows the
        // scale. For example, an empty tapCompany with kindName "水产" shows "产业规模: " followed by
        // scale.
        if (TextUtils.isEmpty(model.tapCompany)) {
            if ("畜牧业".equals(model.kindName)) {
                holder.tvFwcs.setText("负责人: " + model.userName);
            } else {
                holder.tvFwcs.setText("产业规模: " + model.scale);
            }
        } else {
            holder.tvFwcs.setText(model.tapCompany);
        }
        holder.tvMycs.setText("产业类型: " + model.kindName);
        holder.tvBmycs.setText("地址: " + model.orgAddress);

        // Both branches set an image, so a recycled row never keeps the previous row's picture. An
        // empty or null orgImg falls back to the bundled homefarm drawable.
        if (TextUtils.isEmpty(model.orgImg)) {
            // 加载默认图片
            glide.displayImage(mContext, R.drawable.homefarm, holder.ivImage);
        } else {
            // 加载网络图片
            glide.displayImage(mContext, model.orgImg, holder.ivImage);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so they are looked up once per inflated row.
     */
    public class ViewHolder {
        public TextView tvOrgName, tvFwcs, tvMycs, tvBmycs;
        public ImageView ivImage;
    }

}
