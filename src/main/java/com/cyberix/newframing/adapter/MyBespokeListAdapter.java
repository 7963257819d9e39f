/*
 * Shows MyBespokeModel entries (title and orgName) in rows of the mybespoke_list_adapter layout
 * and reports taps on a row's tvBack view to a Handler supplied by the owner. One adapter-wide
 * state string decides whether every row shows its linBack area: "1", the default, shows it and
 * any other value hides it. changeState only stores the new value, so rows change on their next
 * bind, after the owner refreshes the list.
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
import com.cyberix.newframing.model.MyBespokeModel;

import java.util.List;

/**
 * @Description 我的预约
 */

public class MyBespokeListAdapter extends BaseAdapter{
	
	public Context mContext;
	public List<MyBespokeModel> mdata;
	public String state = "1";
	Handler handler;
	/**
	 * Affects only rows bound after the call; rows already on screen keep their visibility until
	 * getView runs for them again.
	 */
	public void changeState(String state){
		this.state = state;
	}
	public MyBespokeListAdapter(Context mContext,List<MyBespokeModel> mdata,Handler handler){
		this.mContext = mContext;
		this.mdata = mdata;
		this.handler = handler;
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
		final LayoutInflater mInflater = LayoutInflater.from(mContext);
		final ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.mybespoke_list_adapter, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			holder.tvOrgName = (TextView)convertView.findViewById(R.id.tvOrgName);
			holder.linBack = (LinearLayout)convertView.findViewById(R.id.linBack);
			holder.tvBack = (TextView)convertView.findViewById(R.id.tvBack);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		final MyBespokeModel m = mdata.get(position);
		holder.tvTitle.setText(m.title);
		holder.tvOrgName.setText(m.orgName);
		// The check uses the adapter's state, not a field of the model, so every row shows or
		// hides linBack together.
		if("1".equals(state)){
			holder.linBack.setVisibility(View.VISIBLE);
		}else{
			holder.linBack.setVisibility(View.GONE);
		}
		// A fresh listener is set on every bind so a recycled row reports the bespokeId of the
		// entry it now shows, not the one it was inflated for; the Handler gets what 0 with that
		// id as obj.
		holder.tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = 0;
				message.obj = m.bespokeId;
				handler.sendMessage(message);
			}
		});
		return convertView;
	}
	
	public class ViewHolder{
		public TextView tvTitle;
		public TextView tvOrgName;
		public TextView tvBack;
		public LinearLayout linBack;
		
	}

}
