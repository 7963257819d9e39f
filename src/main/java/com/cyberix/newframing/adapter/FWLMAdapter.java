/*
 * Binds organisation entries (NCTJModel.OrgNCModel) to rows of the zftj_list_adapter layout. Each
 * row shows the name, the kindName after "产业类型: " and the address after "地址: ". The image is
 * loaded through GlideImageLoader, using the fwlmimg drawable when orgImg is empty. Rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.newframing.model.NCTJModel;

import java.util.List;

public class FWLMAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Read directly on every call. After it changes, notifyDataSetChanged must be called so the
     * ListView stays in step with its size.
     */
    public List<NCTJModel.OrgNCModel> mdata;
    /**
     * One loader instance per adapter, reused for every row.
     */
    private GlideImageLoader glide;

    public FWLMAdapter(Context context, List<NCTJModel.OrgNCModel> mdata) {
        super();
        mContext=context;
        this.mdata=mdata;
        glide=new GlideImageLoader();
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.zftj_list_adapter, null);
            holder = new ViewHolder();
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.tvFwcs = (TextView) convertView.findViewById(R.id.tvFwcs);
            holder.tvMycs = (TextView) convertView.findViewById(R.id.tvMycs);
            holder.tvBmycs = (TextView) convertView.findViewById(R.id.tvBmycs);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NCTJModel.OrgNCModel model = mdata.get(position);
        holder.tvOrgName.setText(model.orgName);
        // tvFwcs is hidden on every bind, so this adapter never shows it, even in a reused row.
        holder.tvFwcs.setVisibility(View.GONE);
        holder.tvMycs.setText("产业类型: "+model.kindName);
        holder.tvBmycs.setText("地址: "+model.orgAddress);
        // TextUtils.isEmpty is true for both null and "", so either one loads the bundled fwlmimg
        // resource instead of a remote image.
        if (TextUtils.isEmpty(model.orgImg)) {
            glide.displayImage(mContext,R.drawable.fwlmimg,holder.ivImage);
        }else{
            glide.displayImage(mContext,model.orgImg,holder.ivImage);
        }

        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView tvOrgName;
        public TextView tvFwcs;
        public TextView tvMycs;
        public TextView tvBmycs;
        public ImageView ivImage;

    }
}
