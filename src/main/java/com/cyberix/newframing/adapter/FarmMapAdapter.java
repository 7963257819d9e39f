/*
 * Lists FJSupplyModel entries as rows showing organisation name, address and title, recycling each
 * row through a ViewHolder stored as its tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.FJSupplyModel;

import java.util.List;

/**
 *农务管理-地图组织列表
 *
 */
public class FarmMapAdapter extends BaseAdapter {

	public Context context;
	public List<FJSupplyModel> mdata;

	public FarmMapAdapter(Context context,
			List<FJSupplyModel> mdata) {
		super();
		this.context = context;
		this.mdata = mdata;
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	public class ViewHolder {
		public TextView tvOrgName;
		public TextView tvAddress;
		public TextView tvType;
	}
	
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the root layout parameters declared in the XML,
			// so the list applies its own defaults.
			view = mInflater.inflate(R.layout.farm_map_adapter, null);
			holder.tvOrgName = (TextView) view.findViewById(R.id.tvOrgName);//名称
			holder.tvType= (TextView) view.findViewById(R.id.tvType);//类型
			holder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);//地址
			view.setTag(holder);
		} 
		else{
			holder = (ViewHolder) view.getTag();
		}
		FJSupplyModel model = mdata.get(position);
		holder.tvOrgName.setText(model.orgName);//名称
		holder.tvAddress.setText(model.address);//地址
		// The view cached as tvType receives the model's title field, not a separate type value.
		holder.tvType.setText(model.title);//类型
		return view;
	}
	

}
