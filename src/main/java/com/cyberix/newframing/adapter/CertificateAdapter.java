/*
 * Binds a list of CertificateModel entries to an AdapterView, one row per entry showing its
 * diplomaName and diplomaNo. Each row is inflated once and later recycled, with its two TextViews
 * cached in a ViewHolder stored as the view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.CertificateModel;

import java.util.List;

public class CertificateAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Stored by reference, so edits to the caller's list appear after notifyDataSetChanged; a null
	 * list fails in getCount.
	 */
	public List<CertificateModel> mdata;

	public CertificateAdapter(Context context, List<CertificateModel> data) {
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
		final LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the row is inflated and its
		// views cached; otherwise the cached holder is reused and only the text is rebound.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.certificate_adapter, null);
			viewHolder.diplomaName = (TextView) convertView.findViewById(R.id.diplomaName);
			viewHolder.diplomaNo = (TextView) convertView.findViewById(R.id.diplomaNo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CertificateModel certificate = mdata.get(position);
		viewHolder.diplomaName.setText(certificate.diplomaName);
		viewHolder.diplomaNo.setText(certificate.diplomaNo);

		return convertView;
	}

	public class ViewHolder {// adapter通用表达实例
		public TextView diplomaName, diplomaNo;
	}

}
