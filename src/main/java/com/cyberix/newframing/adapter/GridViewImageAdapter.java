/*
 * Shows the images of a list of OrgImageModel entries as grid tiles loaded through the shared
 * Universal Image Loader. Each tile is sized as a square from the parent's current width. Rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pellatra.frame.core.utils.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.OrgImageModel;

import java.util.List;

/**
 * 评论
 * 
 * 
 */
public class GridViewImageAdapter extends BaseAdapter {

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	public GridViewImageAdapter(Context context, List<OrgImageModel> mdata) {
		super();
		mContext = context;
		this.mdata = mdata;
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	/**
	 * Kept by reference, so the caller must call notifyDataSetChanged after changing the list.
	 */
	public Context mContext;

	public List<OrgImageModel> mdata;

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

	public class ViewHolder {
		public ImageView ivImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_image_adapter,
					null);
			holder = new ViewHolder();
			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.farm_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrgImageModel model = mdata.get(position);
		// imgPath is passed straight to the loader, so it must already carry a URI scheme the
		// library accepts.
		imageLoader.displayImage(model.imgPath, holder.ivImage, options);
		// Width and height both get the parent width less 40dp, divided by three. For example, a
		// parent 1080 px wide at density 3 gives (1080 - 120) / 3 = 320 px per side.
		holder.ivImage.getLayoutParams().height = (parent.getWidth() - DensityUtil.dip2px(mContext, 40))/3;
		holder.ivImage.getLayoutParams().width = (parent.getWidth() - DensityUtil.dip2px(mContext, 40))/3;

		return convertView;
	}

}
