/*
 * Shows produce-for-sale items as list rows, each with a title, a price, a sales count, an address
 * and an icon loaded through the Universal Image Loader singleton. The List given to the
 * constructor is kept by reference, so getCount, getItem and getView all read the caller's list,
 * and any change to it needs notifyDataSetChanged to reach the screen. getView reuses rows by
 * keeping a ViewHolder in each row's tag.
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
import com.cyberix.newframing.model.ProduceSellModel;

import java.util.List;

public class PageFarmProduceAdapter extends BaseAdapter {
	public Context context;
	public List<ProduceSellModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public PageFarmProduceAdapter(Context context,
			List<ProduceSellModel> data) {
		this.context = context;
		this.mdata = data;
		imageLoader = ImageLoader.getInstance();
		// The display options are built once here and shared by every icon request in getView.
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	public int getCount() {
		return this.mdata.size();
	}

	public Object getItem(int position) {
		return this.mdata.get(position);
	}

	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvLowPrice;
		public TextView tvSellCount;
		public TextView tvAddress;
		public ImageView ivIcon;
	}

	/**
	 * The id is simply the row position, so it does not follow an item if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		// A null convertView means no row is available to recycle, so a new one is inflated and
		// its child views are looked up once; a recycled row gets its holder back from the tag
		// instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.produce_listsell_adapter, null);
			holder.tvTitle = ((TextView) convertView.findViewById(R.id.tvTitle));
			holder.tvLowPrice = ((TextView) convertView.findViewById(R.id.tvLowPrice));
			holder.tvSellCount = ((TextView) convertView.findViewById(R.id.tvSellCount));
			holder.tvAddress = ((TextView) convertView.findViewById(R.id.tvAddress));
			// This id is taken from the com.epoint.resource R class rather than the app's own R.
			holder.ivIcon = ((ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		ProduceSellModel produce = this.mdata.get(position);
		String[] imgpaths = produce.imgPaths;
		if (imgpaths.length > 0) {
			imageLoader.displayImage(imgpaths[0], holder.ivIcon, options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivIcon, options);
		}
		holder.tvTitle.setText(produce.title);
		// The price gets a currency-sign prefix and the sales count is wrapped in fixed label text
		// by plain string concatenation.
		holder.tvLowPrice.setText("￥"+produce.price);
		holder.tvSellCount.setText("销量"+produce.sellCount+"笔");
		holder.tvAddress.setText(produce.address);
		
		return convertView;
	}
}
