/*
 * Binds ZFServiceModel service requests into farm_zfservice_list_adapter rows and wires two
 * navigation taps. Each bind sets type, organisation, time and title text, an organisation-type
 * icon, and a state label whose background depends on the state text. It also loads a cover image
 * from the first URL in the model's img array. Tapping the process area opens
 * FarmListRecordActivity with the supply id. Tapping the icon opens NewFWDetailActivity or
 * NewNCDetailActivity with the organisation id, chosen by the same orgType code that picks the
 * icon.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.actys.NewFWDetailActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.model.ZFServiceModel;

import java.util.List;

public class ZFServiceAdapter extends BaseAdapter {

    public Context context;
    public List<ZFServiceModel> mdata;
    Handler handle;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ZFServiceAdapter(Context context, List<ZFServiceModel> mdata, Handler handle) {
        this.context = context;
        this.mdata = mdata;

        imageLoader = ImageLoader.getInstance();
        // Options with img_camera_no_pictures as the placeholder are built once and shared by
        // every row.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
        this.handle = handle;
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

        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Only new rows are inflated and searched for their eight views; recycled rows get their
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_zfservice_list_adapter, null);
            holder.tvTypeName = convertView.findViewById(R.id.tvTypeName);
            holder.tvOrgName = convertView.findViewById(R.id.tvOrgName);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvState = convertView.findViewById(R.id.tvState);
            holder.ivImg = convertView.findViewById(R.id.ivImg);
            holder.ivOrgType = convertView.findViewById(R.id.ivOrgType);
            holder.linDealProcess = convertView.findViewById(R.id.linDealProcess);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These values are held in final locals so the click listeners created below capture this
        // row's model and orgType.
        final ZFServiceModel zfServiceModel = mdata.get(position);
        final String[] img = zfServiceModel.img;
        String state = zfServiceModel.state;
        final String orgType = zfServiceModel.orgType;

        holder.tvTypeName.setText(zfServiceModel.typeName);
        holder.tvOrgName.setText(zfServiceModel.orgName);
        holder.tvTime.setText(zfServiceModel.createtime);
        holder.tvTitle.setText(zfServiceModel.title);

        if ("0".equals(orgType)) {// 服务组织
            imageLoader.displayImage("drawable://" + R.drawable.icon_org, holder.ivOrgType, options);
        } else if ("2".equals(orgType)) {// 农场
            imageLoader.displayImage("drawable://" + R.drawable.icon_farm, holder.ivOrgType, options);
        }

        // Only the exact text 等待响应 gets the gray background; every other state, including null,
        // gets the red one, because a constant-first equals cannot throw.
        if ("等待响应".equals(state)) {
            holder.tvState.setBackgroundResource(R.drawable.textview_gray_background);
        } else {
            holder.tvState.setBackgroundResource(R.drawable.textview_red_background);
        }

        holder.tvState.setText(state);

        // img must be non-null here. When it has entries, only the first URL is shown, so three
        // URLs display img[0]. An empty array shows the bundled farm_noimage picture.
        if (img.length > 0) {
            imageLoader.displayImage(img[0], holder.ivImg, options);
        } else {
            String imgUri = "drawable://" + R.drawable.farm_noimage;
            imageLoader.displayImage(imgUri, holder.ivImg, options);
        }

        // Listeners are set again on every bind so a recycled row opens the record list for its
        // current model.
        holder.linDealProcess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FarmListRecordActivity.class);
                // The supply id travels under the key supplydemandId, which the opened activity
                // has to read by that exact name.
                intent.putExtra("supplydemandId", zfServiceModel.supplyId);
                context.startActivity(intent);
            }
        });

        holder.ivOrgType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same orgType codes as the icon decide the screen: 0 opens
                // NewFWDetailActivity, 2 opens NewNCDetailActivity, and any other code makes the
                // tap do nothing.
                if ("0".equals(orgType)) {
                    Intent intent = new Intent(context, NewFWDetailActivity.class);
                    intent.putExtra("orgId", zfServiceModel.orgId);
                    context.startActivity(intent);
                } else if ("2".equals(orgType)) {
                    Intent intent = new Intent(context, NewNCDetailActivity.class);
                    intent.putExtra("orgId", zfServiceModel.orgId);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * View cache for one row, stored as the row's tag.
     */
    public class ViewHolder {
        public TextView tvTypeName;
        public TextView tvOrgName;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvState;
        public ImageView ivImg;
        public ImageView ivOrgType;
        public LinearLayout linDealProcess;

    }

}
