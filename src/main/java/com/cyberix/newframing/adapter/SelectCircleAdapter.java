/*
 * Shows ListTopicModel topics in a ListView as rows of an image and a name, reusing inflated rows
 * through a ViewHolder kept in the view tag. Images load through the Universal Image Loader
 * singleton, with display options built once from ServicePublishAction around a no-picture
 * drawable and shared by all rows.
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
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

public class SelectCircleAdapter extends BaseAdapter {

    public List<ListTopicModel> mdata;
    public Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    public SelectCircleAdapter(Context context, List<ListTopicModel> data) {
        mContext = context;
        this.mdata = data;
        imageLoader = ImageLoader.getInstance();
        // Built once in the constructor and reused by every getView call, so the options are not
        // rebuilt for each row.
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // First use of this view: inflate it and cache its two views; later binds take the holder
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.circleitem_adapter, null);
            holder = new ViewHolder();
            holder.ivCircle = (ImageView) view.findViewById(R.id.ivCircle);
            holder.tvCircle = (TextView) view.findViewById(R.id.tvCircle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ListTopicModel m = mdata.get(position);
        holder.tvCircle.setText(m.topicName);
        // Runs on every bind, reused rows included, so a recycled row's ImageView gets the new
        // row's topicImg.
        imageLoader.displayImage(m.topicImg,holder.ivCircle,options);
        return view;
    }

    public class ViewHolder {
        public ImageView ivCircle;
        public TextView tvCircle;
    }


}
