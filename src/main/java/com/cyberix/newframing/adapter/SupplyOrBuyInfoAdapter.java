/*
 * Lists BuyInfoModel entries in rows of the supplyorbuy_adapter layout, recycling row views
 * through a ViewHolder kept in the tag. Each bind sets title, description, address and time, then
 * picks a buy or supply icon from the entry's seektype and loads that drawable through the shared
 * ImageLoader with options built in the constructor.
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
import com.cyberix.newframing.model.BuyInfoModel;

import java.util.List;

public class SupplyOrBuyInfoAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Held by reference; the caller owns the list and refreshes the adapter after changing it.
	 */
	public List<BuyInfoModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public SupplyOrBuyInfoAdapter(Context context, List<BuyInfoModel> buyOrSupplyList) {
		super();
		this.context = context;
		this.mdata = buyOrSupplyList;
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
		// Position serves as the id, so ids are only meaningful for the current list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// Fresh rows are inflated and their views looked up once; recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.supplyorbuy_adapter, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvTime = (TextView) convertView
					.findViewById(R.id.tvTime);
			viewHolder.tvAddress=(TextView)convertView.findViewById(R.id.tvAddress);
			viewHolder.tvInfoDetail=(TextView) convertView.findViewById(R.id.tvInfoDetail);
		    // This view's id comes from a different R class than the other views in the row, so
		    // the layout must declare the id from that class.
		    viewHolder.ivIcon=(ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final BuyInfoModel model=mdata.get(position);
		viewHolder.tvTitle.setText(model.title);
		viewHolder.tvInfoDetail.setText(model.describe);
		viewHolder.tvAddress.setText(model.address);
		viewHolder.tvTime.setText(model.time);
		// Only the exact value "求购" gets type_buy; every other value, null included, gets
		// type_supply, so a recycled row's icon is always replaced.
		if("求购".equals(model.seektype)){
			imageLoader.displayImage("drawable://" + R.drawable.type_buy, viewHolder.ivIcon,options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.type_supply, viewHolder.ivIcon,options);
		}
		return convertView;
	}
	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvAddress;
		public TextView tvInfoDetail;
		public TextView tvTime;
		public ImageView ivIcon;
	}
}
