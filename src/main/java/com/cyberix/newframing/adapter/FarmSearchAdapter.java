/*
 * Shows search results as rows with keyword, title, an approximate result count and a fixed farm
 * icon. A ViewHolder stored as the row tag lets recycled rows skip the view lookups. The icon goes
 * through the shared Universal Image Loader with options built once in the constructor.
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
import com.cyberix.newframing.model.SearchModel;

import java.util.List;

/**
 * 农务管理 查询
 * 
 * 
 */
public class FarmSearchAdapter extends BaseAdapter {

	public Context context;
	public List<SearchModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public FarmSearchAdapter(Context context, List<SearchModel> mdata) {
		super();
		this.context = context;
		this.mdata = mdata;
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

	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvKeyWord;
		public ImageView ivIcon;
		public TextView tvCount;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.farm_search_adapter, null);
			holder.tvKeyWord = (TextView) view.findViewById(R.id.tvKeyWord);
			holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			holder.tvCount = (TextView) view.findViewById(R.id.tvCount);
			holder.ivIcon = (ImageView) view
					.findViewById(com.epoint.resource.R.id.ivIcon);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SearchModel model = mdata.get(position);
		imageLoader.displayImage("drawable://" + R.drawable.icon_farm,
				holder.ivIcon, options);
		holder.tvKeyWord.setText(model.keyword);
		holder.tvTitle.setText(model.title);
		// Built by string concatenation: a count of 12 gives "约12个结果", and a null count prints
		// "null" in its place.
		holder.tvCount.setText("约" + model.count + "个结果");
		return view;
	}

}
