/*
 * Feeds a list view with one row per DoctorModel, built from the treat_expert_adapter layout. Each
 * new row's views are found once and kept in a ViewHolder stored as the row's tag, so recycled
 * rows skip the lookups. Count, items and ids come straight from the list given to the
 * constructor, which is kept by reference. Portraits are drawn by the shared ImageLoader with
 * options built once, and a bundled head image is used when the model has no image URL.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.DoctorModel;

import java.util.List;

/**
 * 诊疗专家
 */
public class TreatExpertAdapter extends BaseAdapter {

	public Context mContext;
	/**
	 * Backing list, read directly by getCount, getItem and getView, so it must not be null.
	 */
	public List<DoctorModel> mdata;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public TreatExpertAdapter(Context context, List<DoctorModel> mdata) {
		this.mContext = context;
		this.mdata = mdata;

		imageLoader = ImageLoader.getInstance();
		// One options object with img_camera_no_pictures as its placeholder resource is built here
		// and reused for every row.
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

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
		// The id is simply the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Only a fresh row is inflated and searched; a recycled convertView already carries its
		// ViewHolder in its tag, set just below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.treat_expert_adapter, null);
			holder = new ViewHolder();

			holder.ivHead = convertView.findViewById(R.id.ivHead);

			holder.tvName = convertView.findViewById(R.id.tvName);
			holder.tvTypeName = convertView.findViewById(R.id.tvTypeName);
			holder.tvOrgName = convertView.findViewById(R.id.tvOrgName);
			holder.tvExperience = convertView.findViewById(R.id.tvExperience);
			holder.tvLab1 = convertView.findViewById(R.id.tvLab1);
			holder.tvLab2 = convertView.findViewById(R.id.tvLab2);
			holder.tvLab3 = convertView.findViewById(R.id.tvLab3);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DoctorModel doctorModel = mdata.get(position);

		holder.tvName.setText(doctorModel.doctor_name);
		holder.tvOrgName.setText(doctorModel.org_name);
		holder.tvTypeName.setText(doctorModel.type_name);
		holder.tvExperience.setText(doctorModel.experience);
		
		// tvLab1 is always shown and filled, even when level_name is empty.
		holder.tvLab1.setText(doctorModel.level_name);
		
		// tvLab2 and tvLab3 are hidden when their text is null or empty, and each branch sets
		// visibility both ways because a recycled row may still show an earlier doctor's state.
		if (TextUtils.isEmpty(doctorModel.work)) {
			holder.tvLab2.setVisibility(View.GONE);
		}else {
			holder.tvLab2.setVisibility(View.VISIBLE);
			holder.tvLab2.setText(doctorModel.work);
		}
		
		if (TextUtils.isEmpty(doctorModel.evaluation)) {
			holder.tvLab3.setVisibility(View.GONE);
		}else {
			holder.tvLab3.setVisibility(View.VISIBLE);
			holder.tvLab3.setText(doctorModel.evaluation);
		}

		if (TextUtils.isEmpty(doctorModel.img)) {
			String imgUri = "drawable://" + R.drawable.farm_headimg;
			imageLoader.displayImage(imgUri, holder.ivHead, options);
		}else {
			imageLoader.displayImage(doctorModel.img, holder.ivHead, options);
		}

		return convertView;
	}

	/**
	 * Holds the row's views so rebinding a recycled row needs no findViewById calls.
	 */
	public class ViewHolder {
		public RoundedImageView ivHead;

		public TextView tvName;
		public TextView tvTypeName;
		public TextView tvOrgName;
		public TextView tvExperience;
		public TextView tvLab1;
		public TextView tvLab2;
		public TextView tvLab3;

	}

}
