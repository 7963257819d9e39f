/*
 * Turns a list of StaBeatListModel records into rows of the stabeat_list_adapter layout for a list
 * widget. getView reuses recycled rows through a ViewHolder kept as the view's tag, fills four
 * text fields from the model, and loads the row picture and an org-type icon through the shared
 * ImageLoader with one options object built in the constructor. Each bind installs two click
 * listeners that capture that row's model: one opens FarmListRecordActivity with the supply id,
 * the other opens a detail screen chosen by orgType.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.actys.NewFWDetailActivity;
import com.cyberix.newframing.actys.NewNCDetailActivity;
import com.cyberix.newframing.model.StaBeatListModel;

import java.util.List;

public class StaBeatListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Held by reference, so edits to the caller's list show up here once the adapter is told to
	 * refresh.
	 */
	public List<StaBeatListModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public StaBeatListAdapter(Context context, List<StaBeatListModel> list) {
		super();
		this.context = context;
		this.mdata = list;
		imageLoader = ImageLoader.getInstance();
		 // Built once and reused for every displayImage call in getView.
		 options=ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		// The position doubles as the id, so ids follow list order and shift when items are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
		// back from the tag set below.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.stabeat_list_adapter, null);
			viewHolder.tvTypeName = (TextView) convertView
					.findViewById(R.id.tvTypeName);
			viewHolder.tvOrgName = (TextView) convertView
					.findViewById(R.id.tvOrgName);
			viewHolder.tvTime=(TextView)convertView.findViewById(R.id.tvTime);
			viewHolder.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
		    viewHolder.ivImg=(ImageView)convertView.findViewById(R.id.ivImg);
		    viewHolder.ivOrgType=(ImageView) convertView.findViewById(R.id.ivOrgType);
		    viewHolder.linDealProcess=(LinearLayout)convertView.findViewById(R.id.linDealProcess);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final StaBeatListModel model=mdata.get(position);
		final String[] img=model.img;
		final String orgType=model.orgType;
		viewHolder.tvTypeName.setText(model.typeName);
		viewHolder.tvOrgName.setText(model.orgName);
		viewHolder.tvTime.setText(model.createtime);
		viewHolder.tvTitle.setText(model.title);
		// The icon and its click target are both keyed on orgType: "0" shows icon_org and "2"
		// shows icon_farm.
		if("0".equals(orgType)){
			imageLoader.displayImage("drawable://" + R.drawable.icon_org, viewHolder.ivOrgType,options);
		}else if("2".equals(orgType)){
			imageLoader.displayImage("drawable://" + R.drawable.icon_farm, viewHolder.ivOrgType,options);
		}else{
			// Any other orgType cancels a load still pending on this recycled view and clears it,
			// so the previous row's icon cannot show here.
			imageLoader.cancelDisplayTask(viewHolder.ivOrgType);
			viewHolder.ivOrgType.setImageDrawable(null);
		}
		
		// Only the first image is shown; model.img is read without a null check, and an empty
		// array falls back to farm_noimage.
		if(img.length>0){
			imageLoader.displayImage(img[0], viewHolder.ivImg,options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, viewHolder.ivImg, options);
		}
		// Listeners are set on every bind, not once at inflation, so a row view recycled from
		// position 0 to position 5 opens position 5's record.
		viewHolder.linDealProcess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,FarmListRecordActivity.class);
				intent.putExtra("supplydemandId",model.supplyId);
				context.startActivity(intent);
			}
		});
	    viewHolder.ivOrgType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For orgType values other than "0" and "2" the tap does nothing.
				if("0".equals(orgType)){
					Intent intent=new Intent(context,NewFWDetailActivity.class);
			    	intent.putExtra("orgId", model.orgId);
			    	context.startActivity(intent);
				}else if("2".equals(orgType)){
					 Intent intent = new Intent(context,NewNCDetailActivity.class);
					 intent.putExtra("orgId", model.orgId);
					 context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	public class ViewHolder {
		public TextView tvTypeName;
		public TextView tvOrgName;
		public TextView tvTime;
		public TextView tvTitle;
		public ImageView ivImg;
		public ImageView ivOrgType;
		public LinearLayout linDealProcess;
	}
}
