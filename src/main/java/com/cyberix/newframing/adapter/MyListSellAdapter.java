/*
 * Shows the user's published sell entries (MySellModel) with a first image, title, price and time
 * in rows of the mylist_sell_adapter layout. Images go through the shared Universal Image Loader
 * instance with one options object built in the constructor. A tap on a row's linRecycle area goes
 * to the owner's Handler with what 0 and the row position, the same message form MyListBuyAdapter
 * sends.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.MySellModel;

import java.util.List;

/**
 * @Description 卖家信息发布列表
 */

public class MyListSellAdapter extends BaseAdapter {

	public Context context;
	public List<MySellModel> mdata;
	private Handler handle;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MyListSellAdapter(Context context, List<MySellModel> mdata,
			Handler handle) {
		this.context = context;
		this.mdata = mdata;
		this.handle = handle;
		imageLoader = ImageLoader.getInstance();
		// Built once from img_camera_no_pictures and reused for every image load in getView.
		options = ServicePublishAction
				.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mylist_sell_adapter, null);
			holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.linRecycle = (LinearLayout) convertView
					.findViewById(R.id.linRecycle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MySellModel m = mdata.get(position);
		String[] url = m.imgPaths;
		if (url.length > 0) {
			imageLoader.displayImage(url[0], holder.ivImage, options);
		} else {
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImage,
					options);
		}

		holder.tvTitle.setText(m.title);
		holder.tvTime.setText(m.time);
		// m.price is appended unformatted after a fixed symbol character.
		holder.tvPrice.setText("\uffe5" + m.price);
		// Replaced on every bind so a recycled row reports the position it now shows; for example,
		// the row at position 3 sends what 0 with obj 3.
		holder.linRecycle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = handle.obtainMessage();
				message.what = 0;
				message.obj = position;
				handle.sendMessage(message);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public ImageView ivImage;
		public TextView tvTitle;
		public TextView tvPrice;
		public TextView tvTime;
		public LinearLayout linRecycle;
	}

}
