/*
 * Renders AddressModel entries as selectable rows showing consignee, phone and address, plus a
 * main-address marker. A check image is on only for the row whose addressId matches the id given
 * to the constructor. Rows reuse a ViewHolder kept in the view tag. Check images load through the
 * shared Universal Image Loader instance with options from ServicePublishAction.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.AddressModel;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
    /**
     * Id of the selected address, set once in the constructor; no method here changes it, so a
     * different selection needs a new adapter.
     */
    private String addressId;
	private Context context;
	private List<AddressModel> mdata;

	public ChooseAddressAdapter(Context context, List<AddressModel> data,String addressId) {
		this.context = context;
		this.mdata = data;
        this.addressId = addressId;
		this.imageLoader = ImageLoader.getInstance();
		this.options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.choose_addresslist_adapter, null);
			
			viewHolder.rlAddress = (RelativeLayout) convertView.findViewById(R.id.rlAddress);
			viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
			viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			viewHolder.tvIsMain = (TextView) convertView.findViewById(R.id.tvIsMain);
			viewHolder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final AddressModel initAddressItem = mdata.get(position);
		// Only the exact string "1" shows the main marker; null, "0" or any other value hides it,
		// and setting GONE explicitly resets a recycled row that showed it before.
		if("1".equals(initAddressItem.isMain)) {
			viewHolder.tvIsMain.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvIsMain.setVisibility(View.GONE);
		}
		// equals is called on the constructor's addressId, so it must not be null. For example,
		// addressId "12" gives check_on only to the row whose item addressId is "12"; every other
		// row gets check_off.
		if(addressId.equals(initAddressItem.addressId)) {
			imageLoader.displayImage("drawable://" + R.drawable.check_on, viewHolder.checkbox, options);
		} else {
			imageLoader.displayImage("drawable://" + R.drawable.check_off, viewHolder.checkbox, options);
		}
		viewHolder.tvAddress.setText(initAddressItem.address);
		viewHolder.tvPhone.setText(initAddressItem.phone);
		viewHolder.tvUserName.setText(initAddressItem.consignee);

		return convertView;
	}

	public class ViewHolder {// adapter通用表达实例
		public TextView tvUserName, tvPhone, tvAddress, tvIsMain;
		public RelativeLayout rlAddress;
		public ImageView checkbox;
	}
}
