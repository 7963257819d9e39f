/*
 * Binds ListRecordModel entries to rows of an operation record list showing organization,
 * operation, time, user name, optional record text, an operation icon and a head image. Rows are
 * recycled through a tagged ViewHolder, and every shown property is set again on each bind so
 * nothing carries over from the previous item. The top and bottom strips of each row are coloured
 * by position: white at the list ends and fram_bg between. The operation string picks both the
 * icon and the operation text colour.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListRecordModel;

import java.util.List;

public class ListRecordAdapter extends BaseAdapter {
    public Context context;
    public List<ListRecordModel> mdata;
    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    public ListRecordAdapter(Context context,List<ListRecordModel> mdata) {
        super();
        this.context = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction
                .getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the field holds the caller's list itself.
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
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ListRecordAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listrecord_adapter,
                    null);
            holder.tvOrgName = convertView.findViewById(R.id.tvOrgName);
            holder.tvOperate = convertView.findViewById(R.id.tvOperate);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvUserName = convertView.findViewById(R.id.tvUserName);
            holder.tvRecord = convertView.findViewById(R.id.tvRecord);
            holder.linBottom = convertView.findViewById(R.id.linBottom);
            holder.linTop = convertView.findViewById(R.id.linTop);
            holder.ivImage = convertView.findViewById(R.id.ivImage);
            holder.ivHeadImageView = convertView.findViewById(R.id.ivHeadImageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListRecordModel m = mdata.get(position);
        holder.tvOrgName.setText(m.orgname);
        holder.tvOperate.setText(m.operate);
        holder.tvTime.setText(m.time);
        // An empty or null record hides the text view. The VISIBLE branch is needed so a recycled
        // row that was hidden earlier shows its text again.
        if (TextUtils.isEmpty(m.record)) {
            holder.tvRecord.setVisibility(View.GONE);
        } else {
            holder.tvRecord.setVisibility(View.VISIBLE);
            holder.tvRecord.setText(m.record);
        }
        // The first row gets a white top strip and the last row a white bottom strip. A
        // single-item list gets both, since position 0 is also size - 1.
        if (position == 0) {
            holder.linTop
                    .setBackgroundResource(com.epoint.resource.R.color.white);
        } else {
            holder.linTop.setBackgroundResource(R.color.fram_bg);
        }
        if (position == mdata.size() - 1) {
            holder.linBottom
                    .setBackgroundResource(com.epoint.resource.R.color.white);
        } else {
            holder.linBottom.setBackgroundResource(R.color.fram_bg);
        }
        String oper = m.operate;
        // Operation text is matched exactly. "响应" and "确定" share the respond icon and blue text,
        // and anything unmatched, including null, gets the generic icon and grey.
        if ("响应".equals(oper)||"确定".equals(oper)){
            imageLoader.displayImage(
                    "drawable://" + R.drawable.record_respond,
                    holder.ivImage, options);
            holder.tvOperate.setTextColor(Color.parseColor("#1E9BFF"));
        } else if("反馈".equals(oper)){
            imageLoader.displayImage(
                    "drawable://" + R.drawable.record_feedback,
                    holder.ivImage, options);
            holder.tvOperate.setTextColor(Color.parseColor("#ffa07a"));
        } else if ("转发".equals(oper)){
            imageLoader.displayImage(
                    "drawable://" + R.drawable.record_forward,
                    holder.ivImage, options);
            holder.tvOperate.setTextColor(Color.parseColor("#ff4500"));
        } else if ("已评价".equals(oper)){
            imageLoader.displayImage(
                    "drawable://" + R.drawable.record_assessed,
                    holder.ivImage, options);
            holder.tvOperate.setTextColor(Color.parseColor("#9370db"));
        } else {
            imageLoader.displayImage(
                    "drawable://" + R.drawable.record_other,
                    holder.ivImage, options);
            holder.tvOperate.setTextColor(Color.parseColor("#808080"));
        }
        String headImage = m.headImg;
        // With no head image URL, the bundled farm_headimg drawable is loaded instead of handing
        // the loader an empty address.
        if (TextUtils.isEmpty(headImage)){
            imageLoader.displayImage(
                    "drawable://" + R.drawable.farm_headimg,
                    holder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(
                    headImage,
                    holder.ivHeadImageView, options);
        }
        holder.tvUserName.setText(m.userName);
        return convertView;
    }

    /**
     * Holds the nine child views, found once per inflated row.
     */
    public class ViewHolder {
        public TextView tvOrgName;
        public TextView tvOperate;
        public TextView tvTime;
        public TextView tvUserName;
        public TextView tvRecord;
        public LinearLayout linBottom;
        public LinearLayout linTop;
        public ImageView ivImage;
        public RoundedImageView ivHeadImageView;
    }
}
