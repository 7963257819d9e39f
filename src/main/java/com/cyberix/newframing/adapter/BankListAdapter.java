/*
 * Fills a bank picker list with one row per BankModel, showing the bank's name and icon. Rows
 * reuse views through a ViewHolder kept as the row's tag. Icons load through the shared
 * ImageLoader with options built once in the constructor.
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
import com.cyberix.newframing.model.BankModel;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    /**
     * This field is public and holds the caller's list reference, so callers can edit it directly
     * and then call notifyDataSetChanged to refresh.
     */
    public List<BankModel> mdata;
    public Context context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public BankListAdapter(Context context, List<BankModel> list) {
        this.context = context;
        this.mdata = list;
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // The row is inflated with no parent, so the root's layout_ attributes in
            // choose_banklist_adapter are ignored and the list supplies default params.
            convertView = inflater.inflate(R.layout.choose_banklist_adapter, null);
            vh.tvBankName = (TextView) convertView.findViewById(R.id.tvBankName);
            vh.ivBank = (ImageView) convertView.findViewById(R.id.ivBank);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final BankModel model = mdata.get(position);
        vh.tvBankName.setText(model.bankName);
        imageLoader.displayImage("drawable://" + model.bankIcon, vh.ivBank, options);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvBankName;
        public ImageView ivBank;
    }
}
