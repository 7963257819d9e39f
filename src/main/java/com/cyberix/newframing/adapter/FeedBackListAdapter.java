/*
 * Lists feedback entries with their content and submission time, and shows a reply and reply time
 * only when a reply exists. Rows are recycled through a ViewHolder kept in the view tag. Because
 * of that, each bind must set both visibility states explicitly.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.newframing.model.FeedBackModel;

import java.util.List;

/**
 * 意见反馈列表
 * 
 * 
 */
public class FeedBackListAdapter extends BaseAdapter {

	public Context context;
	public List<FeedBackModel> mdata;

	public FeedBackListAdapter(Context context, List<FeedBackModel> mdata) {
		super();
		this.context = context;
		this.mdata = mdata;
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
		public TextView tvContent;// 反馈内容

		public TextView tvBackTime;

		public TextView tvReply;

		public TextView tvReplytime;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.feedback_list_adapter, null);
			holder.tvContent = (TextView) view.findViewById(R.id.tvContent);// 反馈内容
			holder.tvBackTime = (TextView) view.findViewById(R.id.tvBackTime);
			holder.tvReply = (TextView) view.findViewById(R.id.tvReply);
			holder.tvReplytime = (TextView) view.findViewById(R.id.tvReplytime);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		FeedBackModel model = mdata.get(position);
		holder.tvContent.setText("反馈内容:"+model.content);// 反馈内容
		holder.tvBackTime.setText("反馈时间:"+model.backtime);
		//reply 是回复内容   replytime 回复时间
		if(TextUtils.isEmpty(model.reply)){
			//未被回复
			holder.tvReply.setVisibility(View.GONE);
			holder.tvReplytime.setVisibility(View.GONE);
		}
		else{
			//已被回复
			holder.tvReply.setText("回复内容:"+model.reply);// 回复内容
			// Reply time is shown whenever a reply exists, even if replytime itself is empty; then
			// only the "回复时间:" prefix appears.
			holder.tvReplytime.setText("回复时间:"+model.replytime);
			holder.tvReply.setVisibility(View.VISIBLE);
			holder.tvReplytime.setVisibility(View.VISIBLE);
		}

		
		return view;
	}

}
