/*
 * Lists the user's service deals (MyDealModel) with beat type, beat user, time, title, a status
 * badge, a first image and an avatar, and opens FarmListRecordActivity for an entry when its
 * linDealProcess area is tapped. The badge's text and background come from the model's state code
 * and, for state "0", also from the "type" value read from FrmDBService configuration on each
 * bind. Images go through the shared Universal Image Loader instance with one options object built
 * in the constructor.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.model.MyDealModel;

import java.util.List;

/**
 * @Description 我的服务供求
 */
public class MyDealAdapter extends BaseAdapter {

	public Context context;
	public List<MyDealModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public MyDealAdapter(Context context, List<MyDealModel> mdata) {
		this.context = context;
		this.mdata = mdata;

		imageLoader = ImageLoader.getInstance();
		// Built once from img_camera_no_pictures and reused for every image this adapter loads.
		options = ServicePublishAction
				.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.farm_mydeal_list_adapter,
					null);
			holder.tvBeatType = (TextView) convertView
					.findViewById(R.id.tvBeatType);
			holder.tvBeatUser = (TextView) convertView
					.findViewById(R.id.tvBeatUser);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.tvContent);
			holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
			holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
			holder.ivHeadImageView = (RoundedImageView) convertView
					.findViewById(R.id.ivHeadImageView);
			holder.linDealProcess = (LinearLayout) convertView
					.findViewById(R.id.linDealProcess);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MyDealModel myDealModel = mdata.get(position);
		String[] img = myDealModel.img;
		String state = myDealModel.state;// 0:待确定 1:服务中2：无需处理 3.已完成
		// Read from the local configuration store on every bind; it only changes the wording of
		// the state "0" badge.
		String type = FrmDBService.getConfigValue("type");
		String headImg = myDealModel.headImg;
		holder.tvBeatType.setText(myDealModel.beatType);
		holder.tvBeatUser.setText(myDealModel.beatUser);
		holder.tvTime.setText(myDealModel.time);
		holder.tvContent.setText(myDealModel.title);
		// Traced mapping: "0" gives 待服务 when type is "1" or "4" and 待确定 otherwise, on green; "1"
		// gives 服务中 and "2" gives 无需处理, on red; "3" 已完成, "4" 等待评价 and "5" 已评价 are on gray. Writing
		// "x".equals(state) keeps a null state from throwing.
		if ("0".equals(state)) {
			if ("1".equals(type) || "4".equals(type)) {
				holder.tvState.setText("待服务");
			} else {
				holder.tvState.setText("待确定");
			}
			holder.tvState
					.setBackgroundResource(R.drawable.textview_green_background);
		} else if ("1".equals(state)) {
			holder.tvState.setText("服务中");
			holder.tvState.setBackgroundResource(R.drawable.textview_red_background);
		} else if ("2".equals(state)) {
			holder.tvState.setText("无需处理");
			holder.tvState.setBackgroundResource(R.drawable.textview_red_background);
		} else if ("3".equals(state)) {
			holder.tvState.setText("已完成");
			holder.tvState.setBackgroundResource(R.drawable.textview_gray_background);
		} else if ("4".equals(state)) {
			holder.tvState.setText("等待评价");
			holder.tvState.setBackgroundResource(R.drawable.textview_gray_background);
		} else if ("5".equals(state)) {
			holder.tvState.setText("已评价");
			holder.tvState.setBackgroundResource(R.drawable.textview_gray_background);
		}
		if (img.length > 0) {
			imageLoader.displayImage(img[0], holder.ivImg, options);
		} else {
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImg,
					options);
		}
		// TextUtils.isEmpty treats a null and an empty headImg the same, both falling back to
		// farm_headimg.
		if (TextUtils.isEmpty(headImg)) {
			imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, holder.ivHeadImageView,
					options);
		}else{
			imageLoader.displayImage(headImg, holder.ivHeadImageView, options);
		}
		
		// Set on every bind and capturing the final myDealModel, so a recycled row opens the
		// record list of the entry it now shows; supplyId travels as the supplydemandId extra.
		holder.linDealProcess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FarmListRecordActivity.class);
				intent.putExtra("supplydemandId", myDealModel.supplyId);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	public class ViewHolder {
		public TextView tvBeatType;
		public TextView tvBeatUser;
		public TextView tvTime;
		public TextView tvContent;
		public TextView tvState;
		public ImageView ivImg;
		public LinearLayout linDealProcess;
		public RoundedImageView ivHeadImageView;
	}
}
