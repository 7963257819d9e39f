/*
 * Shows pollution-control entries as rows of two lines: the breeding type, and one detail line
 * whose source field is chosen by the tag string passed to the constructor. Because the tag is
 * fixed per adapter, every row of a list shows the same kind of detail. The caller's List is
 * shared by reference, and rows are recycled through a ViewHolder kept in the row tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.PolluteModel;

import java.util.List;

public class PolluetListAdapter extends BaseAdapter {
	public Context context;
	public List<PolluteModel> mdata;
	/**
	 * The tag selects the detail line: "0" shows whether a public notice board exists, "1" sewage
	 * handling, "2" manure-cleaning method, and "3" manure treatment.
	 */
	public String tag;

	public PolluetListAdapter(Context context,
			List<PolluteModel> data, String tag) {
		this.context = context;
		this.mdata = data;
		this.tag = tag;
	}

	public int getCount() {
		return this.mdata.size();
	}

	public Object getItem(int position) {
		return this.mdata.get(position);
	}

	public class ViewHolder {
		public TextView tvType;
		public TextView tvDeal;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		// Views are looked up only when a row is first inflated; a reused row takes its holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pollute_list_adapter, null);
			holder.tvType = ((TextView)convertView.findViewById(R.id.tvType));
			holder.tvDeal = ((TextView)convertView.findViewById(R.id.tvDeal));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		PolluteModel pollute = this.mdata.get(position);
		holder.tvType.setText("养殖品种：  "+pollute.type);
		// For "0" only emptiness of publicityCard matters: null or "" gives the "none" text and
		// any other value gives the "yes" text. For a tag outside "0" to "3" this method does not
		// set tvDeal.
		if("0".equals(tag)) {
			if(TextUtils.isEmpty(pollute.publicityCard)) {
				holder.tvDeal.setText("环保公示牌：  无");
			}else {
				holder.tvDeal.setText("环保公示牌：  有");
			}
		}else if("1".equals(tag)) {
			holder.tvDeal.setText("污水处理：  "+pollute.sewageU);
		}else if("2".equals(tag)) {
			holder.tvDeal.setText("清粪工艺：  "+pollute.clean);
		}else if("3".equals(tag)) {
			holder.tvDeal.setText("粪便处理：  "+pollute.fecesU);
		}
		
		return convertView;
	}
}
