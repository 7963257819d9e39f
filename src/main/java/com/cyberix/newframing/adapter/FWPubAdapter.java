/*
 * Binds a list of PubModel entries to rows that show type, creation time, state and title, plus a
 * thumbnail loaded through the shared Universal Image Loader instance. On first inflation, a
 * ViewHolder caches the row's child views and is stored as the row's tag. A recycled row reads the
 * holder back instead of searching the views again. Tapping a row's process area opens
 * FarmListRecordActivity for that entry's supplyId. The list is kept by reference, so the caller
 * must call notifyDataSetChanged after changing it.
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
import com.cyberix.newframing.model.PubModel;

import java.util.List;

/**
 *服务发布
 *
 */
public class FWPubAdapter extends BaseAdapter {

	public Context context;
	public List<PubModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	

	public FWPubAdapter(Context context,
			List<PubModel> mdata) {
		super();
		this.context = context;
		this.mdata = mdata;
		imageLoader = ImageLoader.getInstance();
		// Built once and reused for every thumbnail load in this adapter.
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

	public class ViewHolder {
       public TextView tvTitle;
       public TextView tvTime;
       public TextView tvState;
       public TextView tvBeatType;
       public ImageView ivImage;
       public LinearLayout linProcess;
	}
	
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an entry when the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = convertView;
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.publish_service_adapter, null);
			holder.tvTime = (TextView) view.findViewById(R.id.tvTime);//发布时间
			holder.tvState = (TextView) view.findViewById(R.id.tvState);//状态
			holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);//发布标题
			holder.tvBeatType = (TextView) view.findViewById(R.id.tvBeatType);//类型
			holder.ivImage = (ImageView) view.findViewById(R.id.ivImg);
			holder.linProcess = (LinearLayout) view.findViewById(R.id.linProcess);
			view.setTag(holder);
		} 
		else{
			holder = (ViewHolder) view.getTag();
		}
		// model is final so the click listener below captures this row's entry; each bind installs
		// a new listener, so a recycled row never opens the previous entry's record.
		final PubModel model = mdata.get(position);
		final String [] img = model.img;
		holder.tvBeatType.setText(model.type);//类型
		holder.tvTime.setText(model.createtime);//时间
		holder.tvState.setText(model.state);//状态
		holder.tvTitle.setText(model.title);//标题
		if(img.length>0){
			imageLoader.displayImage(img[0], holder.ivImage, options);
		}
		else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivImage, options);
		}
		holder.linProcess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(context,FarmListRecordActivity.class);
				// The receiving activity looks the value up by this key string, so both sides must
				// use the same key.
				intent.putExtra("supplydemandId", model.supplyId);
				context.startActivity(intent);
			}
		});
		return view;
	}

}
