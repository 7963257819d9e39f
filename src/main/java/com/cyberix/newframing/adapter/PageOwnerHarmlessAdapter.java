/*
 * Shows harmless-treatment records as list rows, each with epidemic-prevention text, a head count
 * with a unit suffix, an address and a creation time. The constructor keeps the caller's List by
 * reference, so the caller changes that list and then calls notifyDataSetChanged. Rows are
 * recycled by keeping a ViewHolder in each row's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.HarmlessModel;

import java.util.List;

public class PageOwnerHarmlessAdapter extends BaseAdapter {
	public Context context;
	public List<HarmlessModel> mdata;

	public PageOwnerHarmlessAdapter(Context context,
			List<HarmlessModel> data) {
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
		public TextView tvAntiepidemic;
		public TextView tvNum;
		public TextView tvAddress;
		public TextView tvTime;
	}

	/**
	 * The id is the row position, so it is not stable across changes to the list.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		// Only a brand-new row is inflated and searched with findViewById; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pageownharmless_list_adapter, null);
			holder.tvAntiepidemic = ((TextView)convertView.findViewById(R.id.tvAntiepidemic));
			holder.tvNum = ((TextView)convertView.findViewById(R.id.tvNum));
			holder.tvAddress = ((TextView)convertView.findViewById(R.id.tvAddress));
			holder.tvTime = ((TextView) convertView.findViewById(R.id.tvTime));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		HarmlessModel harmless = this.mdata.get(position);
		holder.tvAntiepidemic.setText(harmless.antiepidemic);
		// The count is joined to a fixed unit suffix by string concatenation, so the model value
		// is shown as written.
		holder.tvNum.setText(harmless.num+"头/只");
		holder.tvAddress.setText(harmless.harmlessAddress);
		holder.tvTime.setText(harmless.createTime);
		
		return convertView;
	}
}
