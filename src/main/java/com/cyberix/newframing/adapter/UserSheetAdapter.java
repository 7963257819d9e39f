/*
 * Lists ZjfxModel area statistics in user_sheet_adapter rows: area name, three counts each
 * followed by 人, and one time string. The time is fixed at construction and shown unchanged in
 * every row. Recycled rows keep their views in a ViewHolder tag, and count and items come from the
 * list passed in.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ZjfxModel;

import java.util.List;

public class UserSheetAdapter extends BaseAdapter{

	
	private Context mContext;
	private List<ZjfxModel> mdata;
	/**
	 * Same text for every row; this class has no setter, so changing it means building a new
	 * adapter.
	 */
	private String time;
	
	public UserSheetAdapter(Context context,List<ZjfxModel> data,String time) {
		
		this.mContext = context;
		this.mdata = data;
		this.time = time;
		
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_sheet_adapter, null);
			holder = new ViewHolder();
				
			holder.tvAreaName = convertView.findViewById(R.id.tvAreaName);
			holder.tvCyNum = convertView.findViewById(R.id.tvCyNum);
			holder.tvFwNum = convertView.findViewById(R.id.tvFwNum);
			holder.tvZfNum = convertView.findViewById(R.id.tvZfNum);
			holder.tvTime = convertView.findViewById(R.id.tvTime);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
			
		ZjfxModel zjfxModel = mdata.get(position);
		holder.tvAreaName.setText(zjfxModel.areaName);
		
		// Concatenating with 人 yields a String for setText whatever the field's type; for example,
		// a cy value of 12 displays as 12人.
		holder.tvCyNum.setText(zjfxModel.cy + "人");
		holder.tvFwNum.setText(zjfxModel.fw + "人");
		holder.tvZfNum.setText(zjfxModel.zf + "人");
		
		holder.tvTime.setText(time);
			
		return convertView;
		
	}
	
	/**
	 * Row view cache stored as the row tag.
	 */
	public class ViewHolder{
		
		public TextView tvAreaName;
		public TextView tvCyNum;
		public TextView tvFwNum;
		public TextView tvZfNum;
		public TextView tvTime;
		
	}

}
