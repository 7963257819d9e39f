/*
 * Binds a list of ListContentModel items to rows inflated from farm_listcontent_adapter. Each row
 * holds three alternative blocks, and getView shows exactly one of them, chosen by how many image
 * URLs the item carries. Images are fetched through the shared ImageLoader instance with options
 * built once in the constructor. Tapping any image opens the item's whole URL array in the
 * full-image viewer at that image's index. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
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
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListContentModel;

import java.util.List;

public class ListContentAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public Context context;
	public List<ListContentModel> mdata;

	public ListContentAdapter(Context context, List<ListContentModel> mdata) {
		this.context = context;
		this.mdata = mdata;
		imageLoader = ImageLoader.getInstance();
		// Built once here and reused for every displayImage call this adapter makes.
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
		// The row id is just the position, so ids are not stable when mdata changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder holder = null;
		// View lookups run only when a new row is inflated; a recycled convertView reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout params are not resolved against
			// the list.
			convertView = inflater.inflate(R.layout.farm_listcontent_adapter, null);

			holder.linImage1 = (LinearLayout) convertView.findViewById(R.id.linImage1);
			holder.linImage2 = (LinearLayout) convertView.findViewById(R.id.linImage2);
			holder.linImage3 = (LinearLayout) convertView.findViewById(R.id.linImage3);

			holder.tvTitle1 = (TextView) convertView.findViewById(R.id.tvTitle1);
			holder.tvTitle2 = (TextView) convertView.findViewById(R.id.tvTitle2);
			holder.tvTitle3 = (TextView) convertView.findViewById(R.id.tvTitle3);

			holder.tvTime1 = (TextView) convertView.findViewById(R.id.tvTime1);
			holder.tvTime2 = (TextView) convertView.findViewById(R.id.tvTime2);
			holder.tvTime3 = (TextView) convertView.findViewById(R.id.tvTime3);

			holder.ivImage1 = (ImageView) convertView.findViewById(R.id.ivImage1);
			holder.ivImage31 = (ImageView) convertView.findViewById(R.id.ivImage31);
			holder.ivImage32 = (ImageView) convertView.findViewById(R.id.ivImage32);
			holder.ivImage33 = (ImageView) convertView.findViewById(R.id.ivImage33);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ListContentModel model = mdata.get(position);
		// The titleImg length picks the layout: 0 shows the text-only block (linImage2), 1 the
		// single-image block (linImage1), and 2 or more the three-image block (linImage3).
		final String[] imgUrl = model.titleImg;
		if (imgUrl.length == 0) {
			// Every branch sets all three blocks' visibility, because a recycled row may still
			// show the block of the item it last displayed.
			holder.linImage1.setVisibility(View.GONE);
			holder.linImage2.setVisibility(View.VISIBLE);
			holder.linImage3.setVisibility(View.GONE);
			holder.tvTitle2.setText(model.title);
			holder.tvTime2.setText(model.publishTime);
		} else if (imgUrl.length == 1) {
			holder.linImage1.setVisibility(View.VISIBLE);
			holder.linImage2.setVisibility(View.GONE);
			holder.linImage3.setVisibility(View.GONE);
			holder.tvTitle1.setText(model.title);
			holder.tvTime1.setText(model.publishTime);
			imageLoader.displayImage(imgUrl[0], holder.ivImage1,options);
		} else {
			holder.linImage1.setVisibility(View.GONE);
			holder.linImage2.setVisibility(View.GONE);
			holder.linImage3.setVisibility(View.VISIBLE);
			holder.tvTitle3.setText(model.title);
			holder.tvTime3.setText(model.publishTime);
			// Only the first three URLs are shown; with 5 URLs, indices 0 to 2 are loaded, though
			// the viewer still receives all 5.
			if (imgUrl.length > 2) {
				imageLoader.displayImage(imgUrl[0], holder.ivImage31,options);
				imageLoader.displayImage(imgUrl[1], holder.ivImage32,options);
				// Reset to VISIBLE because a recycled row may have had this slot hidden by the
				// two-image case below.
				holder.ivImage33.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imgUrl[2], holder.ivImage33,options);
			} else {
				// With exactly two URLs the third slot is INVISIBLE rather than GONE, so it keeps
				// its space and the first two images stay where they are.
				holder.ivImage33.setVisibility(View.INVISIBLE);
				imageLoader.displayImage(imgUrl[0], holder.ivImage31,options);
				imageLoader.displayImage(imgUrl[1], holder.ivImage32,options);
			}
		}
		// Listeners are reassigned on each bind so a recycled row opens the current item's images;
		// each passes the index of the image it shows, e.g. ivImage32 opens at index 1.
		holder.ivImage1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FarmMainAppAction.showFullImage(context, imgUrl, 0);
			}
		});
		holder.ivImage31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FarmMainAppAction.showFullImage(context, imgUrl, 0);
			}
		});
		holder.ivImage32.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FarmMainAppAction.showFullImage(context, imgUrl, 1);
			}
		});
		holder.ivImage33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FarmMainAppAction.showFullImage(context, imgUrl, 2);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's views so findViewById runs once per inflated row.
	 */
	public class ViewHolder {
		public LinearLayout linImage1, linImage2, linImage3;
		public TextView tvTitle1, tvTitle2, tvTitle3;
		public TextView tvTime1, tvTime2, tvTime3;
		public ImageView ivImage1, ivImage31, ivImage32, ivImage33;
	}
}
