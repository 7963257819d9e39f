/*
 * Binds StatisticsSupplyModel records to rows of the statistics_supplylist_adapter layout, reusing
 * recycled rows through a ViewHolder kept in the view tag. Each bind sets type, time, title and
 * user name, then loads the first listing image and the poster's avatar through the shared
 * ImageLoader, with default drawables when either is missing. Two taps capture the row's model:
 * one opens FarmListRecordActivity for the supply id, the other opens a chat with the poster
 * unless the poster is the signed-in chat user.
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

import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.model.StatisticsSupplyModel;

import java.util.List;

public class StatisticsSupplyListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Stored by reference; callers change this list and then refresh the adapter.
	 */
	public List<StatisticsSupplyModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public StatisticsSupplyListAdapter(Context context, List<StatisticsSupplyModel> list) {
		super();
		this.context = context;
		this.mdata = list;
		imageLoader = ImageLoader.getInstance();
		 // One options object, created here, serves every image load in getView.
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
		// Ids are plain positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// A null convertView means a new row must be inflated; otherwise the recycled row's holder
		// is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.statistics_supplylist_adapter, null);
			viewHolder.tvTime=(TextView)convertView.findViewById(R.id.tvTime);
			viewHolder.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
		    viewHolder.tvBeatType=(TextView) convertView.findViewById(R.id.tvBeatType);
		    viewHolder.tvUserName=(TextView) convertView.findViewById(R.id.tvUserName);
		    viewHolder.ivImage=(ImageView)convertView.findViewById(R.id.ivImg);
		    viewHolder.ivHeadImageView=(RoundedImageView)convertView.findViewById(R.id.ivHeadImageView);
		    viewHolder.linProcess=(LinearLayout)convertView.findViewById(R.id.linProcess);
		    viewHolder.linAccess=(LinearLayout)convertView.findViewById(R.id.linAccess);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final StatisticsSupplyModel model=mdata.get(position);
		final String[] img=model.img;
		final String headImg=model.headImg;
		viewHolder.tvBeatType.setText(model.typeName);
		viewHolder.tvTime.setText(model.createtime);
		viewHolder.tvTitle.setText(model.title);
		viewHolder.tvUserName.setText(model.userName);
		// Only img[0] is shown; model.img must be a non-null array, and an empty one falls back to
		// farm_noimage.
		if(img.length>0){
			imageLoader.displayImage(img[0], viewHolder.ivImage,options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, viewHolder.ivImage, options);
		}
		// TextUtils.isEmpty treats both null and "" as missing, so either gives the farm_headimg
		// default avatar.
		if(TextUtils.isEmpty(headImg)){
			imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, viewHolder.ivHeadImageView, options);
		}else{
			imageLoader.displayImage(headImg, viewHolder.ivHeadImageView,options);
		}
		// Set on each bind so the captured model always matches the row now shown, even after the
		// view is recycled.
		viewHolder.linProcess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,FarmListRecordActivity.class);
				intent.putExtra("supplydemandId",model.supplyId);
				context.startActivity(intent);
			}
		});
	    viewHolder.linAccess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current chat user id from EMClient is compared with the poster's userId;
				// equals is called on model.userId, so that field must be non-null.
				String huanxinId=EMClient.getInstance().getCurrentUser();
				if(model.userId.equals(huanxinId)){
					// When the poster is the signed-in user, a short toast saying you cannot chat
					// with yourself replaces opening the chat.
					ToastUtil.toastShort(context, "不能和自己聊天");
				}else{
					Intent intent = new Intent(context, ChatActivity.class);
					intent.putExtra("userId", model.userId);
					intent.putExtra("userName", model.userName);
					// The chat screen gets an empty headImg extra, not the row's headImg value.
					intent.putExtra("headImg", "");
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	public class ViewHolder {
		public TextView tvTime;
		public TextView tvTitle;
		public TextView tvBeatType;
		public TextView tvUserName;
		public RoundedImageView ivHeadImageView;
		public ImageView ivImage;
		public TextView tvState;
		public LinearLayout linProcess;
		public LinearLayout linAccess;
	}
}
