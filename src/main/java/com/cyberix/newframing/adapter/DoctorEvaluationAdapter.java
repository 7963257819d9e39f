/*
 * Fills a ListView with evaluation entries, one row each, showing the user name, the creation
 * time, the text and a round avatar. Rows are reused through a ViewHolder stored in the view tag.
 * An empty text shows a fixed message instead, and an empty avatar path loads the bundled
 * farm_headimg drawable. Tapping the avatar opens FarmUserInfoActivity for the entry's
 * create_user.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.model.DoctorEvaluationModel;

import java.util.List;

public class DoctorEvaluationAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    public Context context;
    /**
     * Read directly on every getCount and getView call. After the list changes, the owner must
     * call notifyDataSetChanged so the ListView does not read a size it no longer matches.
     */
    public List<DoctorEvaluationModel> mdata;

    public DoctorEvaluationAdapter(Context context, List<DoctorEvaluationModel> mdata) {
        super();
        this.context = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        // Display options are built once and shared by every avatar load.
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params declared on the layout's root element
            // are not applied.
            convertView = inflater.inflate(R.layout.doctor_evaluation_adapter, null);

            holder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the avatar click listener below can capture this row's entry.
        final DoctorEvaluationModel doctorEvaluation = mdata.get(position);

        holder.tvUserName.setText(doctorEvaluation.user_name);
        holder.tvTime.setText(doctorEvaluation.create_time);
        String describes = doctorEvaluation.describes;
        // TextUtils.isEmpty is true for both null and "", so either one shows "该用户未填写评价信息".
        if (TextUtils.isEmpty(describes)) {
            holder.tvContent.setText("该用户未填写评价信息");
        } else {
            holder.tvContent.setText(describes);
        }
        String img = doctorEvaluation.img;
        if (TextUtils.isEmpty(img)) {//未设置头像显示默认图
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, holder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(img, holder.ivHeadImageView, options);
        }
        // A new listener is set on every bind, so a recycled row never opens the user of the entry
        // it showed before.
        holder.ivHeadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FarmUserInfoActivity.class);
                intent.putExtra("userId", doctorEvaluation.create_user);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView tvUserName;
        public TextView tvTime;
        public TextView tvContent;
        public RoundedImageView ivHeadImageView;
    }
}
