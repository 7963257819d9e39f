/*
 * Shows the user's published buy entries (BuyInfoModel) with title, describe text, address and
 * time in rows of the mylist_buy_adapter layout. Row views are inflated once and kept in a
 * ViewHolder stored as the row's tag. A tap on a row's linRecycle area is not handled here: it
 * goes to the owner's Handler as a message with what 0 and the row position as obj, and the owner
 * decides what to do with the entry.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.BuyInfoModel;

import java.util.List;

/**
 * @Description 买家信息发布列表
 */

public class MyListBuyAdapter extends BaseAdapter {

	public Context context;
	public List<BuyInfoModel> mdata;
	/**
	 * Receives linRecycle tap messages; it has to be non-null by the time a row is tapped, since
	 * obtainMessage is called on it.
	 */
	private Handler handle;

	public MyListBuyAdapter(Context context, List<BuyInfoModel> mdata,
			Handler handle) {
		this.context = context;
		this.mdata = mdata;
		this.handle = handle;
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
			convertView = mInflater.inflate(R.layout.mylist_buy_adapter, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			holder.tvInfoDetail = (TextView) convertView
					.findViewById(R.id.tvInfoDetail);
			holder.linRecycle = (LinearLayout) convertView
					.findViewById(R.id.linRecycle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BuyInfoModel m = mdata.get(position);
		holder.tvTitle.setText(m.title);
		holder.tvInfoDetail.setText(m.describe);
		holder.tvAddress.setText(m.address);
		holder.tvTime.setText(m.time);
		// The listener is replaced on every bind so it captures the current position; obj holds
		// that position boxed as an Integer, so the owner has to look the entry up in the same
		// list.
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
		public TextView tvTitle;
		public TextView tvInfoDetail;
		public TextView tvAddress;
		public TextView tvTime;
		public LinearLayout linRecycle;
	}

}
