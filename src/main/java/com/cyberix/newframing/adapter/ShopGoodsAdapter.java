/*
 * Lists goods for sale, one row per SellModel, with a thumbnail, title and lowest price. Rows are
 * recycled through a ViewHolder. Each thumbnail is loaded with GlideImageLoader from the model's
 * first image path, or from a bundled no-image drawable when there are no paths.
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
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.ListAllSellModel;

import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter {
	public Context context;
	public List<ListAllSellModel.SellModel> mdata;
	private DisplayImageOptions options;
	/**
	 * One loader instance serves every row; it takes either a URL string or a drawable resource
	 * id.
	 */
	private GlideImageLoader glide;

	public ShopGoodsAdapter(Context context, List<ListAllSellModel.SellModel> data) {
		super();
		this.context = context;
		this.mdata = data;
		this.glide = new GlideImageLoader();
	}

	@Override
	public int getCount() {
		// mdata must not be null; the list is held by reference, so outside changes show up after
		// notifyDataSetChanged.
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
	public View getView(final int position, View contentView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = inflater.inflate(R.layout.shop_goods_adapter, null);
			holder.tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
			holder.tvLowPrice = (TextView) contentView.findViewById(R.id.tvLowPrice);
			holder.ivIcon = (ImageView) contentView.findViewById(R.id.ivIcon);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		ListAllSellModel.SellModel model = mdata.get(position);
		// imgPaths must be non-null; only the first path is shown, e.g. {"a.jpg","b.jpg"} shows
		// a.jpg.
		String[] paths = model.imgPaths;
		if (paths.length > 0) {
			glide.displayImage(context, paths[0], holder.ivIcon);
		} else {
			glide.displayImage(context, R.drawable.farm_noimage, holder.ivIcon);
		}
		holder.tvTitle.setText(model.title);
		// Shows the price with a yen sign in front, e.g. lowPrice 12.5 gives "￥12.5".
		holder.tvLowPrice.setText("￥" + model.lowPrice);
		return contentView;
	}

	public class ViewHolder {
		public ImageView ivIcon;
		public TextView tvTitle;
		public TextView tvLowPrice;
	}
}
