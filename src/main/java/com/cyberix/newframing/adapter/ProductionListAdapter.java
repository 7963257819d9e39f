/*
 * Lists harvest records as rows showing a fill-in date, a season type, a name and a set of area,
 * output, count, money and profit figures. Each row has a "more" control that starts
 * AddProductionActivity with that row's HarvestModel as an Intent extra. Values go straight from
 * the model getters to the TextViews. The caller's List is held by reference, and rows are
 * recycled through a ViewHolder stored in the row tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.actys.AddProductionActivity;
import com.cyberix.newframing.model.HarvestModel;

import java.util.List;

public class ProductionListAdapter extends BaseAdapter {
	public Context context;
	public List<HarvestModel> mdata;

	public ProductionListAdapter(Context context,
			List<HarvestModel> data) {
		this.context = context;
		this.mdata = data;
	}

	public int getCount() {
		return this.mdata.size();
	}

	public Object getItem(int position) {
		return this.mdata.get(position);
	}

	/**
	 * The fields are private, but the enclosing adapter can still set and read them because the
	 * holder is a nested class.
	 */
	public class ViewHolder {
		private TextView tvTime;
		private TextView tvType;
		private TextView tvName;
		private TextView tvArea;
		private TextView tvSOut;
		private TextView tvPOut;
		private TextView tvAOut;
		private TextView tvPCount;
		private TextView tvSCount;
		private TextView tvSMoney;
		private TextView tvProfit;
		private TextView tvMore;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		// Inflation and the twelve lookups happen only for a new row; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.production_list_adapter, null);
			holder.tvTime = ((TextView) convertView.findViewById(R.id.tvTime));
			holder.tvType = ((TextView) convertView.findViewById(R.id.tvType));
			holder.tvName = ((TextView) convertView.findViewById(R.id.tvName));
			holder.tvArea = ((TextView) convertView.findViewById(R.id.tvArea));
			holder.tvSOut = ((TextView) convertView.findViewById(R.id.tvSOut));
			holder.tvPOut = ((TextView) convertView.findViewById(R.id.tvPOut));
			holder.tvAOut = ((TextView) convertView.findViewById(R.id.tvAOut));
			holder.tvPCount = ((TextView) convertView.findViewById(R.id.tvPCount));
			holder.tvSCount = ((TextView) convertView.findViewById(R.id.tvSCount));
			holder.tvSMoney = ((TextView) convertView.findViewById(R.id.tvSMoney));
			holder.tvProfit = ((TextView) convertView.findViewById(R.id.tvProfit));
			holder.tvMore = ((TextView) convertView.findViewById(R.id.tvMore));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The model is final so the click listener below can capture the item of this exact
		// binding.
		final HarvestModel m = this.mdata.get(position);
		holder.tvTime.setText("填报日期:  "+m.getCreateTime());
		// Type 1 and 2 each map to their own season label; any other value, for example 0 or 3,
		// shows the "other" label.
		if (m.getType() == 1) {
			holder.tvType.setText("夏收夏种");
		}else if (m.getType() == 2) {
			holder.tvType.setText("秋收秋种");
		}else{
			holder.tvType.setText("其他");
		}
		holder.tvName.setText(m.getName());
		holder.tvArea.setText(m.getArea());
		holder.tvSOut.setText(m.getSOut());
		holder.tvPOut.setText(m.getPOut());
		holder.tvAOut.setText(m.getAOut());
		holder.tvPCount.setText(m.getPCount());
		holder.tvSCount.setText(m.getSCount());
		holder.tvSMoney.setText(m.getSMoney());
		holder.tvProfit.setText(m.getProfit());
		// A new listener is set on every bind, so a recycled row's button always refers to the
		// model it is currently showing, not the one it was first created for.
		holder.tvMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AddProductionActivity.class);
				// The whole model is sent under the key "harvestModel", so the started activity
				// can read it back by that key.
				intent.putExtra("harvestModel", m);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
}
