/*
 * Shows at most the first eight PetKindModel entries as cells of the treamment_kind_adapter
 * layout, each with the kind name and its img2 picture. Views are cached in a ViewHolder in the
 * row tag. Pictures are loaded by the shared ImageLoader with options built once.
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
import com.cyberix.newframing.model.PetKindModel;

import java.util.List;

/**
 * 诊疗种类adapter
 */
public class TreatmentKindAdapter extends BaseAdapter {

	public Context mContext;
	public List<PetKindModel> mdata;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public TreatmentKindAdapter(Context context, List<PetKindModel> mdata) {

		this.mContext = context;
		this.mdata = mdata;

		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);

	}

	@Override
	public int getCount() {

		// The count is capped at eight. For example, a list of 12 kinds shows positions 0 to 7,
		// and a list of 5 shows all five. getView and getItem are then only asked for positions
		// below this count.
		if (mdata.size() > 8) {
			return 8;
		} else {
			return mdata.size();
		}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.treamment_kind_adapter, null);
			holder = new ViewHolder();
			holder.tvMenuName = convertView.findViewById(R.id.tvMenuName);
			holder.ivMenu = convertView.findViewById(R.id.ivMenu);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PetKindModel petKindModel = mdata.get(position);

		holder.tvMenuName.setText(petKindModel.kind_name);

		// img2 is handed to the loader without a fallback check, so what shows for a missing URL
		// depends on the options from ServicePublishAction.
		imageLoader.displayImage(petKindModel.img2, holder.ivMenu, options);

		return convertView;
	}

	public class ViewHolder {

		public TextView tvMenuName;
		public ImageView ivMenu;

	}

}
