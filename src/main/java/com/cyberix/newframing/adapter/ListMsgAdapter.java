/*
 * Binds ListMsgTypeModel entries to rows showing an icon loaded through the shared ImageLoader, a
 * name, the latest message text and an unread-count badge. Rows are recycled via a ViewHolder kept
 * in the view's tag, so each bind must set every view it may change.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListMsgTypeModel;

import java.util.List;

/**
 * 消息中心
 */
public class ListMsgAdapter extends BaseAdapter {

	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	public Context context;
	public List<ListMsgTypeModel> mdata;

	public ListMsgAdapter(Context context, List<ListMsgTypeModel> mdata) {
		this.context = context;
		this.mdata = mdata;
		imageLoader = ImageLoader.getInstance();
        // Built once here and reused for every row's image load.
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
		// The position doubles as the id, so ids shift when mdata changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder=null;
		// Lookups happen only for a freshly inflated row; recycled rows take the holder from their
		// tag.
		if (convertView==null) {
			holder  = new ViewHolder();
			convertView=inflater.inflate(R.layout.list_msg_adapter, null);
			
			holder.ivImage=(ImageView)convertView.findViewById(R.id.ivImage);
			holder.tvUnread=(TextView)convertView.findViewById(R.id.tvUnread);
			holder.tvName=(TextView)convertView.findViewById(R.id.tvName);
			holder.tvNewMsg=(TextView)convertView.findViewById(R.id.tvNewMsg);
			
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		ListMsgTypeModel model=mdata.get(position);
		
		// Runs on every bind so a recycled row's ImageView is pointed at the current item's URL.
		imageLoader.displayImage(model.imgurl, holder.ivImage,options);
		
		// Only the exact string "0" hides the badge; any other value, such as "5", shows it with
		// that text. Both branches set visibility because a recycled row may carry the previous
		// item's badge state.
		if ("0".equals(model.noreads)) {
			holder.tvUnread.setVisibility(View.GONE);
		}else {
			holder.tvUnread.setVisibility(View.VISIBLE);
			holder.tvUnread.setText(model.noreads);
		}
		holder.tvName.setText(model.name);
		holder.tvNewMsg.setText(model.txt);
		return convertView;
	}


	/**
	 * Caches the row's views so findViewById runs once per inflated row.
	 */
	public class ViewHolder {
		public ImageView ivImage;
		public TextView tvUnread,tvName,tvNewMsg;
	}
}
