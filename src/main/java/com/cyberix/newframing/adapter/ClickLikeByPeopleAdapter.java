/*
 * Lists ListryByClickModel people as rows with a rounded avatar and realName, inflating each row
 * layout once and recycling it through a ViewHolder in the view tag. Avatars load through the
 * shared Universal Image Loader with options from ServicePublishAction. A bundled default head
 * drawable is used when the item's image path is empty.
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
import com.cyberix.newframing.model.ListryByClickModel;

import java.util.List;

public class ClickLikeByPeopleAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public Context context;
	public List<ListryByClickModel> mdata;

	public ClickLikeByPeopleAdapter(Context context, List<ListryByClickModel> mdata) {
		this.context = context;
		this.mdata = mdata;
		this.imageLoader = ImageLoader.getInstance();
		this.options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		// The inflater is fetched from the constructor's context on every call, but it is used
		// only when a new row must be inflated.
		final LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.farm_selectpeople_adapter, null);
			viewHolder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ListryByClickModel model = mdata.get(position);
		viewHolder.tvName.setText(model.realName);
		String headImg = model.headImg;
		if("".equals(headImg)) {
			imageLoader.displayImage("drawable://" + R.drawable.default_head, viewHolder.ivHeadImageView, options);
		} else {
			imageLoader.displayImage(headImg, viewHolder.ivHeadImageView, options);
		}

		return convertView;
	}

	public class ViewHolder {// adapter通用表达实例
		public RoundedImageView ivHeadImageView;
		public TextView tvName;
	}
}
