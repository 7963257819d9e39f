/*
 * Shows contacts as rows with an avatar and real name, and switches the trailing action by the
 * isEdit flag. One mode shows a dial button that opens the phone dialer with the contact's number.
 * The other shows an edit button that opens ChangeUserDeptActivity for that contact, forwarding
 * the org and department given to the constructor. Row views are recycled through a ViewHolder in
 * the tag, and their listeners are set again on each bind.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.ChangeUserDeptActivity;
import com.cyberix.newframing.model.ContactInfoModel;

import java.util.List;

public class ContactItemAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private String deptId, deptName;
	private String orgId, orgName;
	/**
	 * Mode switch: 1 shows the edit button; any other value shows the dial button.
	 */
	private int isEdit;
	private Context context;
	private List<ContactInfoModel> mdata;

	public ContactItemAdapter(Context context, List<ContactInfoModel> data, int isEdit, String orgId, String orgName,
			String deptId, String deptName) {
		this.context = context;
		this.mdata = data;
		this.isEdit = isEdit;
		this.orgId = orgId;
		this.orgName = orgName;
		this.deptId = deptId;
		this.deptName = deptName;
		this.imageLoader = ImageLoader.getInstance();
		this.options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.contact_phone_list, null);
			viewHolder.contactName = (TextView) convertView.findViewById(R.id.contactName);
			viewHolder.contactPhone = (ImageView) convertView.findViewById(R.id.contactPhone);
			viewHolder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.contactImageView);
			viewHolder.ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ContactInfoModel contactItem = mdata.get(position);
		// Both visibilities are set in each branch because a recycled row may still carry the
		// other mode's state.
		if (isEdit == 1) {
			viewHolder.contactPhone.setVisibility(View.GONE);
			viewHolder.ivEdit.setVisibility(View.VISIBLE);
		} else {
			viewHolder.contactPhone.setVisibility(View.VISIBLE);
			viewHolder.ivEdit.setVisibility(View.GONE);
		}
		viewHolder.contactName.setText(contactItem.realName);
		// An empty headImg uses the bundled farm_headimg drawable; other values, null included, go
		// to displayImage as the URI.
		if("".equals(contactItem.headImg)) {
			imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, viewHolder.ivHeadImageView, options);
		} else {
			imageLoader.displayImage(contactItem.headImg, viewHolder.ivHeadImageView, options);
		}
		// Listeners are replaced on every bind, so a recycled row's buttons act on the contactItem
		// of its current position, which is captured as a final local.
		viewHolder.contactPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactItem.phone));
				// NEW_TASK is needed because starting an activity from a context that is not an
				// Activity throws without it.
				myIntentDial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(myIntentDial);
			}
		});
		viewHolder.ivEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, ChangeUserDeptActivity.class);
				// The contact model is sent as an extra, so ContactInfoModel must be Serializable
				// or Parcelable for this overload to compile.
				it.putExtra("contactItem", contactItem);
				it.putExtra("orgId", orgId);
				it.putExtra("orgName", orgName);
				// Department extras are added only when deptId has content; a null or empty deptId
				// sends just the org, leaving deptId and deptName absent in the started activity.
				if (!TextUtils.isEmpty(deptId)) {
					it.putExtra("deptId", deptId);
					it.putExtra("deptName", deptName);
				}
				context.startActivity(it);
			}
		});

		return convertView;
	}

	public class ViewHolder {// adapter通用表达实例
		public ImageView contactPhone;
		public TextView contactName;
		public ImageView ivEdit;
		public RoundedImageView ivHeadImageView;
	}

}
