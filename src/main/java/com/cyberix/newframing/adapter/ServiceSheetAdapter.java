/*
 * Shows TjsupModel statistics per area in a ListView: the area name, three counts with a "个"
 * suffix, and a time on the first row only. Rows reuse inflated views through a ViewHolder in the
 * tag, and tapping a row's service area opens StatisticsZFListActivity for that row's areaCode.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.actys.StatisticsZFListActivity;
import com.cyberix.newframing.model.TjsupModel;

import java.util.List;

public class ServiceSheetAdapter extends BaseAdapter {

	private Context mContext;

	private List<TjsupModel> mdata;

	public ServiceSheetAdapter(Context context, List<TjsupModel> data) {
		this.mContext = context;
		this.mdata = data;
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
		ViewHolder holder;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.service_sheet_adapter, null);
			holder = new ViewHolder();
			holder.tvAreaName = (TextView) convertView.findViewById(R.id.tvAreaName);
			holder.tvAllNum = (TextView) convertView.findViewById(R.id.tvAllNum);
			holder.tvFwzNum = (TextView) convertView.findViewById(R.id.tvFwzNum);
			holder.tvWcNum = (TextView) convertView.findViewById(R.id.tvWcNum);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.linService = (LinearLayout) convertView.findViewById(R.id.linService);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TjsupModel m = mdata.get(position);
		holder.tvAreaName.setText(m.areaName);
		// Each count is joined to the "个" suffix as is; for example, zs 12 shows "12个".
		holder.tvAllNum.setText(m.zs+"个");
		holder.tvFwzNum.setText(m.fwz+"个");
		holder.tvWcNum.setText(m.wc+"个");
		// Only the first row shows the time. Other rows clear tvTime so a reused view shows none.
		if(position == 0){
			holder.tvTime.setText(m.time);
		} else {
			holder.tvTime.setText("");
		}
		// Set again on each bind so the captured m, and so the areaCode sent, belong to the row
		// now shown in this reused view.
		holder.linService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, StatisticsZFListActivity.class);
				// The detail list receives only the area code under the key "areaCode".
				intent.putExtra("areaCode", m.areaCode);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		public TextView tvAreaName,tvAllNum,tvFwzNum,tvWcNum,tvTime;
		public LinearLayout linService;
	}

}
