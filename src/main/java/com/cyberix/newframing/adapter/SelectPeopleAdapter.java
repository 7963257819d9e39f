/*
 * Lists OrgModel organisation names in a ListView, one text row per item, using getOrgName. Rows
 * are inflated once and reused through a ViewHolder in the view tag; the count is the list size
 * and each item id is its position.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.OrgModel;

import java.util.List;

public class SelectPeopleAdapter extends BaseAdapter {
	
	public Context context;
	public List<OrgModel> mdata;

	public SelectPeopleAdapter(Context context, List<OrgModel> data) {
		this.context = context;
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
		 LayoutInflater inflater = LayoutInflater.from(context);
		// Inflate and cache the holder only for a new row; a reused convertView already has its
		// holder on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.farm_selectpeople_adapter, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrgModel m = mdata.get(position);
		holder.tvName.setText(m.getOrgName());
		return convertView;
	}

	public class ViewHolder { 
		public TextView tvName;
	}

}
