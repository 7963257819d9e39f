/*
 * Shows CertificateModel certificates as rows with the certificate image and its number, and
 * routes two taps. Tapping the choose label sends a message carrying the row position to the
 * Handler supplied by the caller. Tapping the image opens a full-screen viewer on that
 * certificate's URL. The caller's Handler is therefore where selections arrive, as messages with
 * what 0 and an Integer position in obj.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.CertificateModel;

import java.util.List;

/**
 * web证书列表
 */
public class WebCertListAdapter extends BaseAdapter{
	
	public Context context;
	public List<CertificateModel> mdata;
	private Handler handle;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * One-element array shared by all rows; its single slot is overwritten with the tapped
	 * certificate's URL just before the viewer is opened.
	 */
	private String[] img = new String[1];

	public WebCertListAdapter(Context context,List<CertificateModel> mdata,Handler handle) {
		this.context = context;
		this.mdata = mdata;
		this.handle = handle;
		
		imageLoader = ImageLoader.getInstance();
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.webcert_list_adapter, null);
			
			holder.ivCert = (ImageView) convertView.findViewById(R.id.ivCert);
			holder.tvCertNo = (TextView) convertView.findViewById(R.id.tvCertNo);
			holder.choose = (TextView) convertView.findViewById(R.id.choose);
			
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
			
		}
		
		// Final so the click listeners below capture this row's model and position.
		final CertificateModel m = mdata.get(position);
		
		imageLoader.displayImage(m.diplomaUrl, holder.ivCert, options);

		holder.tvCertNo.setText("证书编号：" + m.diplomaNo);
		
		// Listeners are replaced on every bind, so a recycled row reports its current position,
		// not the one it was first created for.
		holder.choose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// obtainMessage takes a pooled Message already targeted at this Handler; obj
				// receives the position autoboxed to an Integer.
				Message message = handle.obtainMessage();
				message.what = 0;
	            message.obj = position;
	            handle.sendMessage(message);
			}
		});
		
		holder.ivCert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				img[0] = m.diplomaUrl;
				// Index 0 points the viewer at the only entry, the URL just stored.
				FarmMainAppAction.showFullImage(context ,img,0);
			}
		});
		
		return convertView;
	}
	
	public class ViewHolder {
		 public ImageView ivCert;
		 public TextView tvCertNo;
		 public TextView choose;
	}

}
