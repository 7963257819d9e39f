/*
 * Shows ExtractModel records as rows of title, shortened time, formatted amount and status, with
 * the state field choosing how amount and status appear. Callers switch modes through change,
 * which redraws the visible rows; rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.ExtractModel;

import java.text.DecimalFormat;
import java.util.List;

public class ListExtractAdapter extends BaseAdapter {

	public Context mContext;
	public List<ExtractModel> mdata;
	/**
	 * Starts in mode 1; the switch in getView reads it on every bind.
	 */
	public int state = 1;

	public ListExtractAdapter(Context mContext, List<ExtractModel> mdata) {
		this.mContext = mContext;
		this.mdata = mdata;
	}

	public void change(int mState) {
		state = mState;
		// Makes the list rebind its visible rows so the new mode applies at once.
		notifyDataSetChanged();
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
		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.extract_list_adapter, null);
			holder = new ViewHolder();

			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvState = (TextView) convertView.findViewById(R.id.tvState);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExtractModel model = mdata.get(position);
		holder.tvTitle.setText(model.info);
		// Keeps the characters at indices 5 to 9, so extracTime must be at least 10 characters
		// long or substring throws StringIndexOutOfBoundsException.
		holder.tvTime.setText(model.extracTime.substring(5, 10));
		// extracMoney must be numeric text; parseDouble throws NumberFormatException on input such
		// as "abc".
		double money = Double.parseDouble(model.extracMoney);
		// Always gives two decimals: "12.5" becomes "12.50" and "3" becomes "3.00".
		DecimalFormat df = new DecimalFormat("0.00");
		String d = df.format(money);
		// Mode 1 signs the amount by type ("收" gives "+", anything else "-"). Mode 2 clears
		// money and state text; any unlisted mode sets neither. Mode 3 always shows "-" with
		// model.state.
		switch (state) {
		case 1:
			if ("收".equals(model.type))
				holder.tvMoney.setText("+" + d);
			else
				holder.tvMoney.setText("-" + d);
			holder.tvState.setText(model.type);
			break;
		case 2:
			holder.tvMoney.setText("");
			holder.tvState.setText("");
			break;
		case 3:
			holder.tvMoney.setText("-" + d);
			holder.tvState.setText(model.state);
			break;
		}
		return convertView;
	}

	/**
	 * Caches the four text views of each inflated row.
	 */
	public class ViewHolder {
		public TextView tvTitle, tvMoney, tvTime, tvState;
	}
}
