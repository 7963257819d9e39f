/*
 * Lists users who applied, each row showing a rounded head image, user name, department name and
 * agree and refuse buttons. The buttons do no work themselves: each click posts a Message to the
 * Handler passed in by the owner, which decides what agree or refuse means for that userId. Head
 * images go through the shared image loader and fall back to the bundled farm_headimg drawable
 * when the URL is empty. Rows are recycled through a ViewHolder in the view tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.model.ListApplyModel;

import java.util.List;

/**
 * 申请用户列表（同意 / 拒绝）
 *
 */
public class ListApplyUserAdapter extends BaseAdapter {

    public Context mContext;
    public List<ListApplyModel> mdata;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Receives the click messages and must be non-null, since each click calls obtainMessage on
     * it.
     */
    private Handler handler;

    public ListApplyUserAdapter(Context context, List<ListApplyModel> mdata,
                                Handler handler) {
        this.mContext = context;
        this.mdata = mdata;
        this.handler = handler;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listapply_user_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvDeptName = (TextView) convertView.findViewById(R.id.tvDeptName);
            viewHolder.tvAgree = (TextView) convertView.findViewById(R.id.tvAgree);
            viewHolder.tvRefuse = (TextView) convertView.findViewById(R.id.tvRefuse);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture it; each listener therefore
        // sends the userId of the row as bound at that moment.
        final ListApplyModel m = mdata.get(position);
        String url = m.headImg;
        viewHolder.tvName.setText(m.userName);
        viewHolder.tvDeptName.setText(m.departmentName);

        if (TextUtils.isEmpty(url)) {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, viewHolder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(url, viewHolder.ivHeadImageView, options);
        }

        // what = 0: agree, obj = userId
        viewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // obtainMessage takes a Message from the system pool with this handler as its
                // target, and sendMessage queues it for the handler's own thread. The owner's
                // handling therefore runs there, not inside the click callback.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = m.userId;
                handler.sendMessage(message);
            }
        });

        // what = 1: refuse, obj = userId
        viewHolder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = m.userId;
                handler.sendMessage(message);
            }
        });


        return convertView;
    }


    public class ViewHolder {
        public RoundedImageView ivHeadImageView;
        public TextView tvName;
        public TextView tvDeptName;
        public TextView tvAgree;
        public TextView tvRefuse;
    }
}
