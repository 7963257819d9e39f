/*
 * Shows ListTopicModel topics in rows of the farm_topiccenter_adapter layout, reusing recycled
 * rows through a ViewHolder kept in the view tag. Each bind sets the topic name, a count caption
 * and the topic picture, loaded through the shared ImageLoader with options built once in the
 * constructor.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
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
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

/**
 * 类描述：专题中心 列表适配器
 */
public class TopicAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Held by reference; the caller's list is what the adapter reads at each refresh.
	 */
	public List<ListTopicModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public TopicAdapter(Context context, List<ListTopicModel> list) {
		super();
		this.context = context;
		this.mdata = list;
		imageLoader=ImageLoader.getInstance();
	    options=ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		// The id is the position, so it is not tied to a particular topic.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// Inflation and view lookups run only for new rows; recycled rows take the holder from
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.farm_topiccenter_adapter, null);
			viewHolder.tvTopicName=(TextView)convertView.findViewById(R.id.tvTopicName);
			viewHolder.tvCountMessage=(TextView)convertView.findViewById(R.id.tvCountMessage);
			viewHolder.ivTopicImg=(RoundedImageView) convertView.findViewById(R.id.ivTopicImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ListTopicModel model=mdata.get(position);
		viewHolder.tvTopicName.setText(model.topicName);
		// The count is prepended to a fixed caption, so a countMessage of 3 reads "3个相关经验/分享".
		viewHolder.tvCountMessage.setText(model.countMessage+"个相关经验/分享");
		// There is no empty-value branch here: topicImg goes to displayImage as it is, with the
		// shared options.
		imageLoader.displayImage(model.topicImg, viewHolder.ivTopicImg, options);
		
		return convertView;
	}

	 public class ViewHolder {
		 public TextView tvTopicName;
		 public TextView tvCountMessage;
		 public RoundedImageView ivTopicImg;
	}
}
