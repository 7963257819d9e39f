/*
 * Lets the user rate each ordered good: a row shows the goods image, an editable review text and
 * three level buttons. Input is written straight back into the row's OrderGoodsAssessModel. Typing
 * updates disContent through a TextWatcher, and a button tap sets disLevel to "1", "2" or "3" and
 * calls notifyDataSetChanged so the visible rows rebind and the highlight moves. The caller reads
 * the results from the same List it passed in. Rows are recycled through a ViewHolder in the row
 * tag, and each EditText keeps its current watcher in its own tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.OrderGoodsAssessModel;

import java.util.List;

public class PubAssessAdapter extends BaseAdapter {
	public Context context;
	public List<OrderGoodsAssessModel> mdata;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public PubAssessAdapter(Context context,
			List<OrderGoodsAssessModel> data) {
		this.context = context;
		this.mdata = data;
		imageLoader = ImageLoader.getInstance();
		options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
	}

	public int getCount() {
		return this.mdata.size();
	}

	public Object getItem(int position) {
		return this.mdata.get(position);
	}

	public class ViewHolder {
		public ImageView ivIcon;
		public EditText etContent;
		public Button btnMY;
		public Button btnJMY;
		public Button btnBMY;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The position is final because the watcher and click listeners created below capture it to
	 * find their model.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pub_assess_adapter, null);
			
			holder.ivIcon = ((ImageView) convertView.findViewById(com.epoint.resource.R.id.ivIcon));
			holder.etContent = ((EditText) convertView.findViewById(R.id.etContent));
			holder.btnMY = ((Button) convertView.findViewById(R.id.btnMY));
			holder.btnJMY = ((Button) convertView.findViewById(R.id.btnJMY));
			holder.btnBMY = ((Button) convertView.findViewById(R.id.btnBMY));
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		OrderGoodsAssessModel assess = this.mdata.get(position);
		// The watcher from this row's previous binding must be removed before setText; otherwise
		// loading this item's text would fire it and write that text into the earlier position's
		// model. The new watcher is only added after setText, so loading the text does not write
		// anything back.
		if (holder.etContent.getTag() instanceof TextWatcher) {
			holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
		}
		holder.etContent.setText(assess.disContent);
		// Only an exact empty string counts as no image and loads the bundled farm_noimage
		// drawable; any other value is passed to the loader as the image path.
		if (!"".equals(assess.imgPath)) {
			imageLoader.displayImage(assess.imgPath, holder.ivIcon, options);
		}else{
			imageLoader.displayImage("drawable://" + R.drawable.farm_noimage, holder.ivIcon, options);
		}
		// "1" highlights btnMY and "2" highlights btnJMY; any other value, null included,
		// highlights btnBMY. Each branch sets all three backgrounds so a recycled row keeps no
		// earlier highlight.
		if ("1".equals(assess.disLevel)) {
			holder.btnMY.setBackgroundResource(R.drawable.textview_orange_background);
			holder.btnJMY.setBackgroundResource(R.drawable.textview_gray_background);
			holder.btnBMY.setBackgroundResource(R.drawable.textview_gray_background);
		}else if ("2".equals(assess.disLevel)) {
			holder.btnJMY.setBackgroundResource(R.drawable.textview_orange_background);
			holder.btnMY.setBackgroundResource(R.drawable.textview_gray_background);
			holder.btnBMY.setBackgroundResource(R.drawable.textview_gray_background);
		}else{
			holder.btnBMY.setBackgroundResource(R.drawable.textview_orange_background);
			holder.btnJMY.setBackgroundResource(R.drawable.textview_gray_background);
			holder.btnMY.setBackgroundResource(R.drawable.textview_gray_background);
		}
		//监听评论内容
		TextWatcher contentWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The edit goes to the position captured at bind time; for example, text typed in
				// row 2 is stored in mdata.get(2).disContent.
				mdata.get(position).disContent = s.toString();
			}
		};
		holder.etContent.addTextChangedListener(contentWatcher);
		// The watcher is kept in the EditText's own tag, separate from the row tag that holds the
		// ViewHolder, so the next bind of this row can find and remove it.
		holder.etContent.setTag(contentWatcher);
		holder.btnMY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model is changed first and the list is then rebound, and during that rebind
				// the branch above recolours the three buttons from the new disLevel.
				mdata.get(position).disLevel = "1";
				notifyDataSetChanged();
			}
		});
		holder.btnJMY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdata.get(position).disLevel = "2";
				notifyDataSetChanged();
			}
		});
		holder.btnBMY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdata.get(position).disLevel = "3";
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
}
