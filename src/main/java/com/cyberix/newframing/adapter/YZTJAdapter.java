/*
 * Lists YZTJModel records in zftj_list_adapter rows showing organisation name, breeding variety,
 * industry type and address, each text after a fixed label. Rows reuse their views through a
 * ViewHolder kept in the row tag. The list from the constructor backs count, items and ids.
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
import com.cyberix.newframing.model.YZTJModel;

import java.util.List;

/**
 * 养殖统计
 */
public class YZTJAdapter extends BaseAdapter {

	public Context mContext;
	public List<YZTJModel> mdata;
	private GlideImageLoader glide;
	private DisplayImageOptions options;

	public YZTJAdapter(Context context, List<YZTJModel> mdata) {
		this.mContext = context;
		this.mdata = mdata;
		glide = new GlideImageLoader();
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
		// Position serves as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		LayoutInflater inflater = LayoutInflater.from(mContext);

		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.zftj_list_adapter, null);
			holder = new ViewHolder();

			holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
			holder.tvFwcs = (TextView) convertView.findViewById(R.id.tvFwcs);
			holder.tvMycs = (TextView) convertView.findViewById(R.id.tvMycs);
			holder.tvBmycs = (TextView) convertView.findViewById(R.id.tvBmycs);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		YZTJModel model = mdata.get(position);

		holder.tvOrgName.setText(model.orgName);
		// String concatenation means a null type or address appears as the text null after its
		// label.
		holder.tvFwcs.setText("养殖品种: " + model.type);
		// The industry type is the same constant for every row; no model field feeds it.
		holder.tvMycs.setText("产业类型: " + "畜牧业");
		holder.tvBmycs.setText("地址: " + model.address);

		return convertView;
	}

	public class ViewHolder {
		public ImageView ivImage;
		public TextView tvOrgName;
		public TextView tvFwcs;
		public TextView tvMycs;
		public TextView tvBmycs;
	}

}
