/*
 * Lists followed users with a rank number, name, topic count, avatar and follow-state icon, loaded
 * through GlideImageLoader. Taps on the follow icon do not change any data here. Instead they post
 * a message to the Handler supplied by the caller: what 3 for an already-followed user, what 2
 * otherwise, with the row position as obj. The caller must act on that message, update the list
 * and refresh the adapter.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.FoucsUserModel;

import java.util.List;

/**
 * 我关注的用户
 *
 */
public class FoucsUserAdapter extends BaseAdapter {

	public Context context;
	public List<FoucsUserModel> mdata;
	private GlideImageLoader glide;
	/**
	 * Supplied by the caller and used on every follow-icon tap, so it must not be null once rows
	 * can be tapped.
	 */
	Handler handle;

	public FoucsUserAdapter(Context context, List<FoucsUserModel> mdata,Handler handle) {
		super();
		this.context = context;
		this.mdata = mdata;
		this.handle = handle;
		glide = new GlideImageLoader();
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	public class ViewHolder {
		public TextView tvPH;
		public TextView tvCountNum;
		public TextView tvUserName;
		public RoundedImageView ivTopicImg;
		public ImageView ivFocus;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.foucs_user_adapter, null);
			holder.tvUserName = (TextView) view.findViewById(R.id.tvUserName);
			holder.tvCountNum = (TextView) view.findViewById(R.id.tvCountNum);
			holder.tvPH = (TextView) view.findViewById(R.id.tvPH);
			holder.ivTopicImg = ((RoundedImageView) view.findViewById(R.id.ivTopicImg));
			holder.ivFocus = ((ImageView) view.findViewById(R.id.ivFocus));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final FoucsUserModel model = mdata.get(position);
		// The rank shown is one-based: position 0 shows "1", position 4 shows "5".
		holder.tvPH.setText("" + (position + 1));
		holder.tvUserName.setText(model.userName);
		holder.tvCountNum.setText("发布了" + model.countPush + "个话题");
		// Only the exact string "1" counts as followed; null or any other value is treated as not
		// followed.
		final String isFollow = model.isFollow;//1是已经关注了
		final String headImg = model.headImg;
		// A null or empty headImg falls back to the bundled farm_headimg drawable.
		if (TextUtils.isEmpty(headImg)) {
			glide.displayImage(context,R.drawable.farm_headimg,holder.ivTopicImg);
		} else {
			glide.displayImage(context,headImg,holder.ivTopicImg);
		}

		if ("1".equals(isFollow)) {
			glide.displayImage(context,R.drawable.farm_isfoucs,holder.ivFocus);
		} 
		else {
			glide.displayImage(context,R.drawable.farm_focus,holder.ivFocus);
		}
		holder.ivFocus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isFollow is captured when the row is bound, so if the model changes without a
				// rebind, the tap reports the old state; position is autoboxed to Integer in
				// message.obj.
				if ("1".equals(isFollow)) {
					// 已关注
					Message message = handle.obtainMessage();
					message.what = 3;
					message.obj = position;
					handle.sendMessage(message);
				} else {
					// 未关注
					Message message = handle.obtainMessage();
					message.what = 2;
					message.obj = position;
					handle.sendMessage(message);
				}
			}
		});

		return view;
	}

}
