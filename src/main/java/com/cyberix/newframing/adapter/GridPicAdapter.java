/*
 * Drives a picture-picker grid from the static SelectPicAction.tempSelectBitmap list. It shows one
 * tile per selected picture plus a trailing add tile until SelectPicAction.num is reached. Images
 * go through the shared Universal Image Loader with options built once, and the inflater is
 * created once in the constructor. The selection lives in static state, so callers must call
 * notifyDataSetChanged after changing it.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.photo.action.SelectPicAction;

/**
 * 我要发布
 * 
 */
public class GridPicAdapter extends BaseAdapter {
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


	private LayoutInflater inflater;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	public GridPicAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	public class ViewHolder {
		public ImageView image;
	}

	public int getMaxCount() {
		return SelectPicAction.num;
	}

	@Override
	public int getCount() {
		// With num 6: two pictures selected gives 3 tiles (two pictures plus the add tile), and
		// six or more gives 6 tiles with no add tile.
		if (SelectPicAction.tempSelectBitmap.size() >= getMaxCount()) {
			return getMaxCount();
		}

		return (SelectPicAction.tempSelectBitmap.size()+1);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.farm_published_grida,
					parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.farm_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == SelectPicAction.tempSelectBitmap.size()) {
			if (position == getMaxCount()) {
				holder.image.setVisibility(View.GONE);
			}
			imageLoader
					.displayImage("drawable://" + R.drawable.icon_addpic_unfocused,
							holder.image, options);
		} else {

			imageLoader.displayImage(
					"file://" + SelectPicAction.tempSelectBitmap.get(position).imagePath,
					holder.image, options);
		}

		return convertView;
	}
}
