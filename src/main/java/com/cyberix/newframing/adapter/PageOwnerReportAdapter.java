/*
 * Shows the owner's claim reports as list rows: report number, insurance type with head count,
 * compensation amount and report time. The caller's List is held by reference and read by
 * getCount, getItem and getView, so edits to it need notifyDataSetChanged. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.PageOwnerReportModel;

import java.util.List;

public class PageOwnerReportAdapter extends BaseAdapter {
	public Context context;
	public List<PageOwnerReportModel> mdata;

	public PageOwnerReportAdapter(Context context,
			List<PageOwnerReportModel> data) {
		this.context = context;
		this.mdata = data;
	}

	public int getCount() {
		return this.mdata.size();
	}

	public Object getItem(int position) {
		return this.mdata.get(position);
	}

	public class ViewHolder {
		public TextView tvReportNum;
		public TextView tvDeathInfo;
		public TextView tvMoney;
		public TextView tvTime;
	}

	/**
	 * The row position doubles as the id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		// A new row is inflated only when none is offered for recycling; otherwise its tag
		// supplies the holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pageownreport_list_adapter, null);
			holder.tvReportNum = ((TextView)convertView.findViewById(R.id.tvReportNum));
			holder.tvDeathInfo = ((TextView)convertView.findViewById(R.id.tvDeathInfo));
			holder.tvMoney = ((TextView)convertView.findViewById(R.id.tvMoney));
			holder.tvTime = ((TextView) convertView.findViewById(R.id.tvTime));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		PageOwnerReportModel report = this.mdata.get(position);
		holder.tvReportNum.setText(report.reportNo);
		// Type name and count are separated by two spaces and followed by a unit; for example, a
		// type name "A" with billnum 3 gives "A  3头/只".
		holder.tvDeathInfo.setText(report.insurancetypeName+"  "+report.billnum+"头/只");
		// The amount gets a fixed currency suffix through string concatenation.
		holder.tvMoney.setText(report.compensatemoney+"元");
		holder.tvTime.setText(report.reportTime);
		
		return convertView;
	}
}
