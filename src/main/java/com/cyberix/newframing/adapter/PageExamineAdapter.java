/*
 * Lists PageExamineModel survey entries as rows of nongqing_list_adapter. Each row shows a status
 * label, a star icon, the title and the end time, plus a submit marker for unanswered entries
 * only. Count, items and position ids come from the mdata list the caller passes in. getView
 * reuses rows through a tagged ViewHolder and sets status text, color, submit visibility and icon
 * in both branches, so no state carries over between recycled rows.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.PageExamineModel;

import java.util.List;

/**
 * Description:调查问卷适配器
 * <p/>
 */
public class PageExamineAdapter extends BaseAdapter {

    public Context mContext;
    public List<PageExamineModel> mdata;
    private DisplayImageOptions options;
    private GlideImageLoader glide;

    public PageExamineAdapter(Context context, List<PageExamineModel> mdata) {
        mContext = context;
        this.mdata = mdata;
        glide = new GlideImageLoader();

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.nongqing_list_adapter, null);
            holder = new ViewHolder();
            holder.tvNew = (TextView) convertView.findViewById(R.id.tvNew);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvSubmit = (TextView) convertView.findViewById(R.id.tvSubmit);
           // ivIcon is looked up with the id from com.epoint.resource.R, which the
           // nongqing_list_adapter layout must contain.
           holder.ivIcon=(ImageView)convertView.findViewById(com.epoint.resource.R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PageExamineModel model = mdata.get(position);
        // Only an isAnswer of exactly "0" counts as new; any other value, null included, is
        // treated as completed. For example, "1" shows "已完成" with the blue star and hides
        // tvSubmit.
        if ("0".equals(model.isAnswer)) {
            holder.tvNew.setText("新调查");
            holder.tvNew.setTextColor(Color.parseColor("#FF0000"));
            holder.tvSubmit.setVisibility(View.VISIBLE); // 设置提交可见
            glide.displayImage(mContext, R.drawable.red_star, holder.ivIcon);
        } else {
            holder.tvNew.setText("已完成");
            holder.tvNew.setTextColor(Color.parseColor("#1E9BFF"));
            holder.tvSubmit.setVisibility(View.GONE); // 设置提交为隐藏
           glide.displayImage(mContext, R.drawable.blue_star, holder.ivIcon);
        }
        holder.tvTitle.setText(model.title);
        // endtime is shown as given, with no date parsing or formatting.
        holder.tvTime.setText(model.endtime);

        return convertView;
    }

    public class ViewHolder {
        public TextView tvNew, tvTitle, tvTime, tvSubmit;
        public ImageView  ivIcon;
    }

}
