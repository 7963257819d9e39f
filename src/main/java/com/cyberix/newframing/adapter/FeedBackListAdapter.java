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
	public Object getItem(int arg0) {
		return mdata.get(arg0);
	}

	public class ViewHolder {
		public TextView tvContent;// 反馈内容

		public TextView tvBackTime;

		public TextView tvReply;

		public TextView tvReplytime;

	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = arg1;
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
		FeedBackModel model = mdata.get(arg0);
		// Labels are added here by concatenation, so a null content displays as "反馈内容:null".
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
			// replytime is shown whenever reply is present, even if replytime itself is empty.
			holder.tvReplytime.setText("回复时间:"+model.replytime);
			holder.tvReply.setVisibility(View.VISIBLE);
			holder.tvReplytime.setVisibility(View.VISIBLE);
		}

		
		return view;
	}

}
