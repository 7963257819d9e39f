/*
 * Shows SupplyModel listings in rows of the supply_adapter layout, reusing recycled rows through a
 * ViewHolder kept as the view tag. getView loads the first listing image through the shared
 * ImageLoader, falling back to farm_noimage, and fills title, price, address, time and
 * description; rows get no click handling here.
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
import com.cyberix.newframing.model.SupplyModel;

import java.util.List;

public class SupplyAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Kept by reference, so the adapter shows whatever the caller's list holds at the next
	 * refresh.
	 */
	public List<SupplyModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public SupplyAdapter(Context context, List<SupplyModel> list) {
		super();
		this.context = context;
		this.mdata = list;
		imageLoader = ImageLoader.getInstance();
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
		// The id is just the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// Inflation and view lookups happen only for new rows; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.supply_adapter, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.tvTime);
			viewHolder.tvAddress=(TextView)convertView.findViewById(R.id.tvAddress);
			viewHolder.ivImg=(ImageView)convertView.findViewById(R.id.ivImg);
			viewHolder.tvPrice=(TextView)convertView.findViewById(R.id.tvPrice);
			viewHolder.tvDescribe=(TextView)convertView.findViewById(R.id.tvDescribe);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SupplyModel model=mdata.get(position);
		final String[] imgPaths=model.imgPaths;
		// imgPaths must be a non-null array; only index 0 is displayed, and an empty array shows
		// farm_noimage.
		if(imgPaths.length>0){
			imageLoader.displayImage(imgPaths[0], viewHolder.ivImg, options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, viewHolder.ivImg, options);
		}
		viewHolder.tvTitle.setText(model.title);
		// Price and unit are joined by plain string concatenation, so price 12 with unit "kg"
		// reads "￥12/kg", and a null field appears as the text "null".
		viewHolder.tvPrice.setText("￥"+model.price+"/"+model.unit);
		viewHolder.tvAddress.setText(model.address);
		viewHolder.tvTime.setText(model.time);
		viewHolder.tvDescribe.setText(model.describe);
		return convertView;
	}
	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvAddress;
		public TextView tvTime;
		public TextView tvPrice;
		public TextView tvDescribe;
		public ImageView ivImg;
	}
}
