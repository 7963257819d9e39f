/*
 * Lists the bookings for one item, each row showing an organisation-type icon and the organisation
 * name. Tapping a row's info text opens BespokeDetailActivity with that row's bespokeId and the
 * title given to the constructor. Rows are recycled through a ViewHolder kept in each view's tag,
 * and all icons load through the shared ImageLoader with the img_camera_no_pictures placeholder
 * options.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cyberix.newframing.actys.BespokeDetailActivity;
import com.cyberix.newframing.model.ListBespokeByItemModel;

import java.util.List;

/**
 * 功能：管理员商业计划书预约列表适配器
 */
public class ManagerReportDetailAdapter extends BaseAdapter {

    public Context context;
    public List<ListBespokeByItemModel> mdata;
    /**
     * Passed unchanged as the "title" extra to every detail screen this adapter opens.
     */
    public String title;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ManagerReportDetailAdapter(Context context,
                                      List<ListBespokeByItemModel> mdata, String title) {
        this.context = context;
        this.mdata = mdata;
        this.title = title;
        //初始化ImageLoader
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
        // The inflater is looked up on each call but used only when a new row has to be inflated.
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row is built without layout params from the list.
            convertView = mInflater.inflate(R.layout.manager_reportdetail_adapter, null);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.tvInfo = (TextView) convertView
                    .findViewById(R.id.tvInfo);
            holder.ivHead = (RoundedImageView) convertView
                    .findViewById(R.id.ivHead);
            convertView.setTag(holder); // 绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
        }

        // Final so the click listener can capture it; the listener is replaced on each bind, so a
        // recycled row opens the booking it currently shows.
        final ListBespokeByItemModel model = mdata.get(position);
        //组织类型（0供应商，1农企，2集团）
        if ("0".equals(model.orgType)) {
            imageLoader.displayImage("drawable://" + R.drawable.icon_org, holder.ivHead, options);
        } else if ("1".equals(model.orgType)) {
            imageLoader.displayImage("drawable://" + R.drawable.icon_gov, holder.ivHead, options);
        } else if ("2".equals(model.orgType)) {
            imageLoader.displayImage("drawable://" + R.drawable.icon_farm, holder.ivHead, options);
        }
        holder.tvName.setText(model.orgName);
        holder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BespokeDetailActivity.class);
                intent.putExtra("bespokeId", model.bespokeId);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs only once for each inflated row.
     */
    public class ViewHolder {
        public TextView tvName, tvInfo;
        public RoundedImageView ivHead;
    }

}
