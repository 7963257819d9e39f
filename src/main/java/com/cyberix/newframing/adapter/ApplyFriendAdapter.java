/*
 * Backs a list of pending friend requests, one row per ListryByClickModel, showing the requester's
 * avatar and name with agree and refuse buttons. Rows reuse views through a ViewHolder stored as
 * the row's tag. Taps are not acted on here: each one posts a Message to the Handler given to the
 * constructor. The message has what set to 0 for agree or 1 for refuse, and obj set to the
 * requester's userId, so the Handler's owner performs the action.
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
import com.cyberix.newframing.model.ListryByClickModel;

import java.util.List;

public class ApplyFriendAdapter extends BaseAdapter {

    /**
     * The constructor stores this list reference as given. Edits made by the owner show up after
     * notifyDataSetChanged, and getCount throws NullPointerException if the list is null.
     */
    private List<ListryByClickModel> mdata;
    private Context mContext;
    private Handler handler;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public ApplyFriendAdapter(Context context, List<ListryByClickModel> data, Handler handler) {
        this.mContext = context;
        this.mdata = data;
        this.handler = handler;
        imageLoader = ImageLoader.getInstance();
        // The options are built once here and shared by every row instead of being rebuilt in each
        // getView call.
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so the root's layout_ attributes in the XML are
            // not applied and the list gives it default row params.
            convertView = inflater.inflate(R.layout.listapply_user_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvAgree = (TextView) convertView.findViewById(R.id.tvAgree);
            viewHolder.tvRefuse = (TextView) convertView.findViewById(R.id.tvRefuse);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ListryByClickModel model = mdata.get(position);
        String imgUrl = model.headImg;
        viewHolder.tvName.setText(model.realName);
        if (TextUtils.isEmpty(imgUrl)) {
            imageLoader.displayImage("drawable://" + R.drawable.default_head, viewHolder.ivHeadImageView, options);
        } else {
            imageLoader.displayImage(imgUrl, viewHolder.ivHeadImageView, options);
        }
        // Listeners are replaced on every bind, so a recycled row reports the requester at its
        // current position. The final model captured here supplies that userId.
        viewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // obtainMessage takes a pooled Message already targeted at this handler. The
                // refuse button below sends what 1 with the same userId.
                Message ms = handler.obtainMessage();
                ms.what = 0;
                ms.obj = model.userId;
                handler.sendMessage(ms);
            }
        });
        viewHolder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message ms = handler.obtainMessage();
                ms.what = 1;
                ms.obj = model.userId;
                handler.sendMessage(ms);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public RoundedImageView ivHeadImageView;
        public TextView tvName;
        public TextView tvAgree;
        public TextView tvRefuse;
    }
}
