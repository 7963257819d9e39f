/*
 * Drives a photo-picker grid from the static SelectPhotosAction.tempSelectBitmap list. It shows
 * one tile per selected photo plus a trailing add tile until the limit in SelectPhotosAction.num
 * is reached. The adapter holds no data of its own, so any change to the static selection needs
 * notifyDataSetChanged to be shown. Images are loaded with GlideImageLoader.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.photo.action.SelectPhotosAction;

/**
 * 我要发布
 * 
 * 
 */
public class GridAdapter extends BaseAdapter {

	/**
	 * Only stored and exposed through the accessors below; getView does not read it.
	 */
	private boolean shape;

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	public Context mContext;

	public GridAdapter(Context mContext) {
		this.mContext = mContext;
		glide = new GlideImageLoader();
	}

	public class ViewHolder {
		public ImageView image;
	}

	public int getMaxCount() {
		return SelectPhotosAction.num;
	}

	@Override
	public int getCount() {
		// With num 9: three photos selected gives 4 tiles (three photos plus the add tile), and
		// nine selected gives 9 tiles with no add tile.
		if (SelectPhotosAction.tempSelectBitmap.size() >= getMaxCount()) {
			return getMaxCount();
		}

		return (SelectPhotosAction.tempSelectBitmap.size()+1);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private GlideImageLoader glide;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the item layout's own layout
			// parameters for the grid cell.
			convertView = inflater.inflate(R.layout.farm_published_grida,
					parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.farm_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tile just after the last selected photo is the add tile.
		if (position == SelectPhotosAction.tempSelectBitmap.size()) {
			// 快用Glide加载图片
			if (position == getMaxCount()) {
				holder.image.setVisibility(View.GONE);
			}
			glide.displayImage(mContext,R.drawable.icon_addpic_unfocused,holder.image);
		} else {
			// 快用Glide加载图片
			String imagePath = SelectPhotosAction.tempSelectBitmap.get(position).imagePath;
			glide.displayImage(mContext,imagePath,holder.image);
		}
		return convertView;
	}
}
