/*
 * Binds InquiryModel records into treat_record_adapter rows showing name, inquiry time,
 * description, a state label and a round portrait. getView reuses recycled rows through a
 * ViewHolder kept in the row tag. It maps the state code to one of four labels with their own text
 * colours, then loads the portrait through the shared ImageLoader. A bundled head image is used
 * when no URL is present. The list passed in is read directly on every call, so it must stay
 * non-null.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.cyberix.newframing.model.InquiryModel;

import java.util.List;

/**
 * 诊疗记录
 */
public class TreatRecordAdapter extends BaseAdapter {

	public Context context;
	public List<InquiryModel> mdata;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public TreatRecordAdapter( Context context,List<InquiryModel> mdata) {
		this.context = context;
		this.mdata = mdata;
		
		imageLoader = ImageLoader.getInstance();
		// Display options are built once here with img_camera_no_pictures as the placeholder and
		// shared by all rows.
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
		// Position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		// A null convertView means a new row: inflate, look up the views once and store them in
		// the tag; otherwise the stored holder is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.treat_record_adapter, null);
			holder.tvName = convertView.findViewById(R.id.tvName);
			holder.tvTime = convertView.findViewById(R.id.tvTime);
			holder.tvState = convertView.findViewById(R.id.tvState);
			holder.tvDescribe = convertView.findViewById(R.id.tvDescribe);
			holder.ivHead = convertView.findViewById(R.id.ivHead);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		InquiryModel inquiryModel = mdata.get(position);
		
		holder.tvName.setText(inquiryModel.name);
		holder.tvTime.setText(inquiryModel.inquiry_time);
		holder.tvDescribe.setText(inquiryModel.describes);
		
		// Only state codes "1" to "4" set a label and colour. For any other value, including null,
		// the tvState label is cleared. Comparing with the
		// constant first means a null state cannot throw.
		String state = inquiryModel.state;
		
		if ("1".equals(state)) {//问诊
			holder.tvState.setText("问诊");
			// Each of the four state branches sets its own colour, so a recycled row takes the
			// colour of the state it now shows.
			holder.tvState.setTextColor(Color.parseColor("#ff4500"));
		}else if("2".equals(state)) {//诊疗
			holder.tvState.setText("诊疗");
			holder.tvState.setTextColor(Color.parseColor("#1E9BFF"));
		}else if("3".equals(state)) {//结束
			holder.tvState.setText("结束");
			holder.tvState.setTextColor(Color.parseColor("#808080"));
		}else if("4".equals(state)) {//评价
			holder.tvState.setText("评价");
			holder.tvState.setTextColor(Color.parseColor("#228D1B"));
		}else {
			holder.tvState.setText("");
		}
		
		String img = inquiryModel.img;
		
		if (TextUtils.isEmpty(img)) {
			
			String imgUri = "drawable://" + R.drawable.farm_headimg;
			imageLoader.displayImage(imgUri, holder.ivHead, options);
		}else {
			imageLoader.displayImage(img, holder.ivHead, options);
		}

		return convertView;
	}
	
	/**
	 * Row view cache kept in the row tag between getView calls.
	 */
	public class ViewHolder {
		public RoundedImageView ivHead;

		public TextView tvName;
		public TextView tvTime;
		public TextView tvState;
		public TextView tvDescribe;
		
	}
	
}
