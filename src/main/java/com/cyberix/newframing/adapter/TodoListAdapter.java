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

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmListRecordActivity;
import com.cyberix.newframing.model.TodoModel;

import java.util.List;

/**
 * 类描述：待办事项列表适配器
 */
public class TodoListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Stored by reference, so caller edits appear after the adapter is refreshed.
	 */
	public List<TodoModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public TodoListAdapter(Context context, List<TodoModel> list) {
		super();
		this.context = context;
		this.mdata = list;
		imageLoader = ImageLoader.getInstance();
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
		// Ids equal positions and change whenever items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final ViewHolder viewHolder;
		// New rows are inflated and looked up once; recycled rows reuse the holder stored by
		// setTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.farm_todo_list_adapter, null);
			viewHolder.tvCreateUser = (TextView) convertView
					.findViewById(R.id.tvCreateUser);
			viewHolder.tvState = (TextView) convertView
					.findViewById(R.id.tvState);
			viewHolder.tvTime=(TextView)convertView.findViewById(R.id.tvTime);
			viewHolder.tvIsLower=(TextView) convertView.findViewById(R.id.tvIsLower);
			viewHolder.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
			viewHolder.tvReply=(TextView) convertView.findViewById(R.id.tvReply);
		    viewHolder.ivImg=(ImageView)convertView.findViewById(R.id.ivImg);
			viewHolder.ivHeadImageView=(RoundedImageView)convertView.findViewById(R.id.ivHeadImageView);
			viewHolder.linDealProcess=(LinearLayout)convertView.findViewById(R.id.linDealProcess);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TodoModel todoModel=mdata.get(position);
		viewHolder.tvCreateUser.setText(todoModel.createUser);
		viewHolder.tvTime.setText(todoModel.time);
		viewHolder.tvTitle.setText(todoModel.title);
		String isLower=todoModel.isLower; //0待办 1反馈 2质询
		// Only "2" switches the action text to 质询回复; "0" and "1" both use 查看详情. Values other than
		// these three set neither text.
		if("0".equals(isLower)){
			viewHolder.tvIsLower.setText("待办");
			viewHolder.tvReply.setText("查看详情");
		}else if("1".equals(isLower)){
			viewHolder.tvIsLower.setText("反馈");
			viewHolder.tvReply.setText("查看详情");
		}else if("2".equals(isLower)){
			viewHolder.tvIsLower.setText("质询");
			viewHolder.tvReply.setText("质询回复");
		}
		// Only an exact empty string picks the default farm_headimg; any other value, null
		// included, goes to displayImage as it is.
		if("".equals(todoModel.headImg)){
			imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, viewHolder.ivHeadImageView, options);
		}else{
			imageLoader.displayImage(todoModel.headImg, viewHolder.ivHeadImageView, options);
		}
		final String[] img=todoModel.img;
		if(img.length>0){
			imageLoader.displayImage(img[0], viewHolder.ivImg, options);
		}else{
			// This fallback is loaded through ImageLoader.getInstance() without the options object
			// used by every other load in this method.
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.farm_noimage, viewHolder.ivImg);
		}
		
		viewHolder.linDealProcess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,FarmListRecordActivity.class);
				intent.putExtra("supplydemandId",todoModel.supplydemandId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	public class ViewHolder {
		public TextView tvCreateUser;
		public TextView tvState;
		public TextView tvIsLower;
		public TextView tvTime;
		public TextView tvTitle;
		public TextView tvReply;
		public RoundedImageView ivHeadImageView;
		public ImageView ivImg;
		public LinearLayout linDealProcess;
	}
}
