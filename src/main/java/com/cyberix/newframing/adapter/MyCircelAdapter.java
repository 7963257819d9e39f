/*
 * Lists circle posts (ListCircleModel) with avatar, user name, time, message, up to three
 * thumbnails and an optional video preview, loading images through the shared Universal Image
 * Loader instance. Each bind creates an ImageClick that registers itself on the row's three image
 * views, linRecycle and rlVideo, so taps act on the entry at the current position. Image taps open
 * a full-screen viewer through FarmMainAppAction.showFullImage or, for a slot with no image behind
 * it, FarmListCircleDetailActivity; the video area starts VideoPlayActivity; linRecycle sends what
 * 0 with the position to the owner's Handler.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListCircleDetailActivity;
import com.cyberix.newframing.actys.VideoPlayActivity;
import com.cyberix.newframing.model.ListCircleModel;

import java.util.List;

public class MyCircelAdapter extends BaseAdapter{
	
	public Context context;
	public List<ListCircleModel> mdata;
	/**
	 * The owner's Handler, which receives linRecycle taps as messages.
	 */
	private Handler handle;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public MyCircelAdapter(Context context,List<ListCircleModel> mdata,Handler handle){
		this.context = context;
		this.mdata = mdata;
		this.handle = handle;
		imageLoader = ImageLoader.getInstance();
		// Built once from img_camera_no_pictures and shared by every displayImage call in this
		// adapter.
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.mycircle_list_adapter, null);
			holder.ivHeadImageView = (RoundedImageView)convertView.findViewById(R.id.ivHeadImageView);
			holder.tvUserName = (TextView)convertView.findViewById(R.id.tvUserName);
			holder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);
			holder.tvMessage = (TextView)convertView.findViewById(R.id.tvMessage);
			holder.ivImage1 = (ImageView)convertView.findViewById(R.id.ivImage1);
			holder.ivImage2 = (ImageView)convertView.findViewById(R.id.ivImage2);
			holder.ivImage3 = (ImageView)convertView.findViewById(R.id.ivImage3);
			holder.linImage = (LinearLayout)convertView.findViewById(R.id.linImage);
			holder.linRecycle = (LinearLayout)convertView.findViewById(R.id.linRecycle);
			holder.rlVideo = (RelativeLayout)convertView.findViewById(R.id.rlVideo);
			holder.ivVideo = (ImageView)convertView.findViewById(R.id.ivVideo);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Listeners are rebound on every call because a recycled row keeps the holder of its
		// earlier entry; the new ImageClick replaces the old listeners with one that carries this
		// position.
		new ImageClick(holder,position);
		ListCircleModel m = mdata.get(position);
		if("".equals(m.headImg)){
			imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, holder.ivHeadImageView, options);
		}else{
			imageLoader.displayImage(m.headImg, holder.ivHeadImageView, options);
		}
		holder.tvUserName.setText(m.userName);
		holder.tvTime.setText(m.time);
		holder.tvMessage.setText(m.message);
		String[] imgpaths = m.imgpaths;
		String[] soundpaths = m.soundpaths;
		// Only the first sound path is used: its preview URI is that path with
		// FarmMainAppAction.soundPath appended, and the video area is hidden when the array is
		// empty.
		if(soundpaths.length == 0){
			holder.rlVideo.setVisibility(View.GONE);
		}else{
			holder.rlVideo.setVisibility(View.VISIBLE);
			imageLoader.displayImage(soundpaths[0] + FarmMainAppAction.soundPath, holder.ivVideo, options);
		}
		
		if(imgpaths.length == 0){
			holder.linImage.setVisibility(View.GONE);
		}else{
			// All three slots are made visible first so a recycled row that hid some of them
			// starts from a known state; unused slots then become INVISIBLE rather than GONE, so
			// they still take their space inside linImage.
			holder.linImage.setVisibility(View.VISIBLE);
			holder.ivImage1.setVisibility(View.VISIBLE);
			holder.ivImage2.setVisibility(View.VISIBLE);
			holder.ivImage3.setVisibility(View.VISIBLE);
			if(imgpaths.length == 1){
				imageLoader.displayImage(imgpaths[0], holder.ivImage1, options);
				holder.ivImage2.setVisibility(View.INVISIBLE);
				holder.ivImage3.setVisibility(View.INVISIBLE);
			}else if(imgpaths.length == 2){
				imageLoader.displayImage(imgpaths[0], holder.ivImage1, options);
				imageLoader.displayImage(imgpaths[1], holder.ivImage2, options);
				holder.ivImage3.setVisibility(View.INVISIBLE);
			}else if(imgpaths.length == 3){
				imageLoader.displayImage(imgpaths[0], holder.ivImage1, options);
				imageLoader.displayImage(imgpaths[1], holder.ivImage2, options);
				imageLoader.displayImage(imgpaths[2], holder.ivImage3, options);
			}
		}
		
		return convertView;
	}
	
	public class ViewHolder{
		public RoundedImageView ivHeadImageView;
		public TextView tvUserName;
		public TextView tvTime;
		public TextView tvMessage;
		public LinearLayout linImage;
		public ImageView ivImage1;
		public ImageView ivImage2;
		public ImageView ivImage3;
		public LinearLayout linRecycle;
		public RelativeLayout rlVideo;
		public ImageView ivVideo;
	}
	
	/**
	 * Holds the holder and position of one bind and routes each tap by comparing the clicked view
	 * with the holder's fields.
	 */
	class ImageClick implements View.OnClickListener{
		ViewHolder holder;
		int position;
		ImageClick(ViewHolder holder,int position){
			this.holder = holder;
			this.position = position;
			holder.ivImage1.setOnClickListener(this);
			holder.ivImage2.setOnClickListener(this);
			holder.ivImage3.setOnClickListener(this);
			holder.linRecycle.setOnClickListener(this);
			holder.rlVideo.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			// size and circleId are read from mdata at tap time. Example: with two images, tapping
			// ivImage2 opens the viewer at index 1, while ivImage3 (size 2 is not greater than 2)
			// opens FarmListCircleDetailActivity with the circleId extra.
			int size = mdata.get(position).imgpaths.length;
			String circleId = mdata.get(position).circleId;
			if(v == holder.ivImage1){
				FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 0);
			}else if(v == holder.ivImage2){
				if(size > 1){
					FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 1);
				}else{
					Intent intent = new Intent(context, FarmListCircleDetailActivity.class);
					intent.putExtra("circleId",circleId);
					context.startActivity(intent);  
				}
			}else if(v == holder.ivImage3){
				if(size > 2){
					FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 2);
				}else{
					Intent intent = new Intent(context, FarmListCircleDetailActivity.class);
					intent.putExtra("circleId",circleId);
					context.startActivity(intent);
				}
			}else if(v == holder.linRecycle){
				Message message = handle.obtainMessage();
				message.what = 0;
				message.obj = position;
				handle.sendMessage(message);
			}else if(v == holder.rlVideo){
				Intent intent = new Intent(context, VideoPlayActivity.class);
				// Passes the first sound path itself, without the soundPath suffix used for the
				// preview image.
				intent.putExtra("path", mdata.get(position).soundpaths[0]);
				context.startActivity(intent);
			}
		}
		
	}
}
