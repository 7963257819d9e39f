/*
 * Shows points records as rows with an operation description, a time and a points amount. The
 * amount text decides the styling: text containing "-" is shown unchanged, and anything else gets
 * a "+" prefix in a different colour. Rows are recycled through a ViewHolder kept as the view's
 * tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.IntegralRecordModel;

import java.util.List;

/**
 *农务管理-积分
 *
 */
public class FarmJFAdapter extends BaseAdapter {

	public Context context;
	public List<IntegralRecordModel> mdata;

	public FarmJFAdapter(Context context,
			List<IntegralRecordModel> mdata) {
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
		public TextView tvOptdes;
		public TextView tvTime;
		public TextView tvJF;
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
			view = mInflater.inflate(R.layout.farm_jf_adapter, null);
			holder.tvOptdes = (TextView) view.findViewById(R.id.tvOptdes);//操作描述
			holder.tvTime = (TextView) view.findViewById(R.id.tvTime);//时间
			holder.tvJF = (TextView) view.findViewById(R.id.tvJF);//积分数量
			view.setTag(holder);
		} 
		else{
			holder = (ViewHolder) view.getTag();
		}
		IntegralRecordModel model = mdata.get(position);
		String integralNum =model.integralNum;
		holder.tvOptdes.setText(model.optdes);//操作描述
		holder.tvTime.setText(model.time);//时间
		// For example, "-20" is shown as "-20" in grey, "15" as "+15" in red, and "0" as "+0" in
		// red; a null integralNum throws here. Both branches set the colour because a recycled row
		// keeps the colour from its last bind.
		if(integralNum.contains("-")){
			//减积分
			holder.tvJF.setText(model.integralNum);
			holder.tvJF.setTextColor(Color.parseColor("#A8A8A8"));
		}
		else{
			//加积分
			holder.tvJF.setText("+"+model.integralNum);
			holder.tvJF.setTextColor(Color.parseColor("#FF0000"));
		}
		return view;
	}

}
