/*
 * Supplies exactly two rows whose only content is a numbered title, built from position alone
 * rather than from any data list. Rows use the treatment_video_adapter layout with their TextView
 * cached in a ViewHolder tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListTopicModel;

import java.util.List;

/**
 * 养殖视频
 */
public class TreatmentVideoAdapter extends BaseAdapter{
	
	public Context context;
	public List<ListTopicModel> mdata;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public TreatmentVideoAdapter(Context context) {
		this.context = context;
		
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}
	
	@Override
	public int getCount() {
		// Always two rows, whatever mdata holds.
		return 2;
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
		
		ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.treatment_video_adapter, null);
			holder.tvTopicName = convertView.findViewById(R.id.tvTopicName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Titles are numbered from one: position 0 shows 养殖视频1 and position 1 shows 养殖视频2.
		holder.tvTopicName.setText("养殖视频" + (position + 1));
		
		
		return convertView;
	}
	
	/**
	 * Cache for the single title view, stored as the row tag.
	 */
	public class ViewHolder {
		public TextView tvTopicName;
	}

}
