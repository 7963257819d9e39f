/*
 * Shows ListTopicModel entries as rows of new_topic_adapter, each with the topic name and a
 * rounded image. Count, items and position-based ids all come from the mdata list given to the
 * constructor. The adapter keeps that list rather than copying it, so the caller must notify the
 * adapter after changing it. getView reuses recycled rows through a ViewHolder kept in the view
 * tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

/**
 * Description:专题，二级列表
 * <p/>
 */
public class NewTopicAdapter extends BaseAdapter {
    private GlideImageLoader glide ;
    public Context context;
    public List<ListTopicModel> mdata;

    public NewTopicAdapter(Context context, List<ListTopicModel> mdata) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHolder holder = null;
        // Inflation and view lookup happen only for new rows; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.new_topic_adapter, null);
            holder.tvTopicName = (TextView) convertView.findViewById(R.id.tvTopicName);
            holder.ivTopicImg = (RoundedImageView) convertView.findViewById(R.id.ivTopicImg);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListTopicModel model = mdata.get(position);
        holder.tvTopicName.setText(model.topicName);
        // The image is loaded on every bind, which replaces whatever a recycled row showed.
        // topicImg is passed as given, with no fallback for an empty value.
        glide.displayImage(context, model.topicImg, holder.ivTopicImg);

        return convertView;
    }

    /**
     * Holds the two views of a row so getView can skip findViewById on reuse.
     */
    public class ViewHolder {
        public TextView tvTopicName;
        public RoundedImageView ivTopicImg;
    }

}
