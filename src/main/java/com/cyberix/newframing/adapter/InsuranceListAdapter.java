/*
 * Lists insurance or finance products from one shared list of ApplyListItemModel, switching the
 * row layout by a mode flag. Each row holds both a finance block and an insurance block; getView
 * shows one, hides the other and fills only the visible block's fields, with the organization name
 * set in both modes. Calling change sets the mode and asks the list to rebind, and the finance
 * block also loads a head image through the shared image loader. Rows are recycled through a
 * ViewHolder in the view tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ApplyListItemModel;

import java.util.List;

/**
 * 保险、金融列表
 *
 */
public class InsuranceListAdapter extends BaseAdapter {
    public Context mContext;
    public List<ApplyListItemModel> mdata;
    /**
     * Mode flag read by every getView: 1 selects the finance block, and any other value, including
     * the default 0 before change is called, selects the insurance block.
     */
    public int state;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public InsuranceListAdapter(Context context, List<ApplyListItemModel> mdata) {
        this.mContext = context;
        this.mdata = mdata;
        imageLoader = ImageLoader.getInstance();
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    /**
     * Call this after switching between finance and insurance data; notifyDataSetChanged makes
     * visible rows rebind so they pick up the new mode.
     */
    public void change(int state) {
        this.state = state;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.insurance_list_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvText1 = (TextView) convertView.findViewById(R.id.tvText1);
            viewHolder.tvText4 = (TextView) convertView.findViewById(R.id.tvText4);
            viewHolder.tvText2 = (TextView) convertView.findViewById(R.id.tvText2);
            viewHolder.ivHead = (RoundedImageView) convertView.findViewById(R.id.ivHead);
            viewHolder.tvJrTitle = (TextView) convertView.findViewById(R.id.tvJrTitle);
            viewHolder.tvJrTxt6 = (TextView) convertView.findViewById(R.id.tvJrTxt6);
            viewHolder.linJr = (LinearLayout) convertView.findViewById(R.id.linJr);
            viewHolder.linBx = (LinearLayout) convertView.findViewById(R.id.linBx);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ApplyListItemModel model = mdata.get(position);
        viewHolder.tvOrgName.setText(model.orgName);
        // Both blocks have their visibility set on every bind, so a recycled row that last showed
        // the other mode switches over correctly.
        if (state == 1) {//金融
            viewHolder.linJr.setVisibility(View.VISIBLE);
            viewHolder.linBx.setVisibility(View.GONE);
            viewHolder.tvJrTitle.setText(model.title);
            viewHolder.tvJrTxt6.setText(model.txt6);
            // An empty or null imgurl falls back to the bundled farm_noimage drawable.
            if (TextUtils.isEmpty(model.imgurl)) {
                String path = "drawable://" + R.drawable.farm_noimage;
                imageLoader.displayImage(path, viewHolder.ivHead, options);
            } else {
                imageLoader.displayImage(model.imgurl, viewHolder.ivHead, options);
            }
        } else {
            viewHolder.linJr.setVisibility(View.GONE);
            viewHolder.linBx.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(model.title);
            // Labels are prefixed in code, so a txt1 of "10万" shows as "保额:10万". The fee rate text
            // comes from txt3 and goes into tvText2.
            viewHolder.tvText1.setText("保额:" + model.txt1);
            viewHolder.tvText2.setText("费率:" + model.txt3);
            viewHolder.tvText4.setText(model.txt4);
        }


        return convertView;
    }


    /**
     * Holds the views of both blocks, since one inflated row serves either mode.
     */
    public class ViewHolder {
        public TextView tvOrgName;
        public TextView tvTitle;
        public TextView tvText1;
        public TextView tvText4;
        public TextView tvText2;

        public RoundedImageView ivHead;
        public TextView tvJrTitle;
        public TextView tvJrTxt6;

        public LinearLayout linJr;
        public LinearLayout linBx;
    }
}
