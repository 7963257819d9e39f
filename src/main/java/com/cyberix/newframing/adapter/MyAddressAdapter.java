/*
 * Binds a list of AddressModel entries to rows of the myaddress_list_adapter layout for an Android
 * list view. getView inflates a row once, keeps its child views in a ViewHolder stored as the
 * row's tag, and on each bind fills consignee, phone and address from the entry at that position.
 * An entry whose isMain equals "1" is drawn as the main address, with a dark background, white
 * text and a "[默认]" prefix on the address.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.AddressModel;

import java.util.List;

public class MyAddressAdapter extends BaseAdapter{
	
	public Context context;
	public List<AddressModel> mdata;
	public String addressId;
	/**
	 * The list is kept by reference, so rows reflect the caller's later changes once the list view
	 * binds them again.
	 */
	public MyAddressAdapter(Context context,List<AddressModel> mdata){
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

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they follow the list order rather than any address key.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		final ViewHolder holder;
		// Inflation and findViewById run only for a brand-new row; a recycled row gets its holder
		// back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.myaddress_list_adapter, null);
			holder.rlAddress = (RelativeLayout)convertView.findViewById(R.id.rlAddress);
			holder.tvUserName = (TextView)convertView.findViewById(R.id.tvUserName);
			holder.tvPhone = (TextView)convertView.findViewById(R.id.tvPhone);
			holder.tvAddress = (TextView)convertView.findViewById(R.id.tvAddress);
			holder.tvIsMain = (TextView)convertView.findViewById(R.id.tvIsMain);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final AddressModel m = mdata.get(position);
		// Both branches set the background and all three text colours, because a recycled row may
		// still carry the other style from its previous entry; writing "1".equals(...) makes a
		// null isMain count as not main.
		if("1".equals(m.isMain)){
			holder.rlAddress.setBackgroundColor(Color.parseColor("#5D6B84"));
			holder.tvAddress.setTextColor(Color.WHITE);
			holder.tvUserName.setTextColor(Color.WHITE);
			holder.tvPhone.setTextColor(Color.WHITE);
			holder.tvAddress.setText("[默认]"+m.address);
		}else{
			holder.rlAddress.setBackgroundColor(Color.WHITE);
			holder.tvAddress.setTextColor(Color.BLACK);
			holder.tvUserName.setTextColor(Color.BLACK);
			holder.tvPhone.setTextColor(Color.BLACK);
			holder.tvAddress.setText(m.address);
		}
		holder.tvPhone.setText(m.phone);
		holder.tvUserName.setText(m.consignee);
		return convertView;
	}
	public class ViewHolder{
		public RelativeLayout rlAddress;
		public TextView tvUserName;
		public TextView tvPhone;
		public TextView tvAddress;
		public TextView tvIsMain;
	}
}
