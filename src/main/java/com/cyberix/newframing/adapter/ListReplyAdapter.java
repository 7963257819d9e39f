/*
 * Binds a list of reply records to rows showing avatar, name, time, content, like count and an
 * optional delete link, and turns row taps into actions. Each getView call reuses or builds a row
 * through the ViewHolder tag, fills it from the model at that position, and attaches fresh click
 * listeners that capture that position. Like and delete taps are not handled here. They are posted
 * to the Handler given at construction as messages whose what is 1 or 2 and whose obj is the boxed
 * row position, so the Handler's owner must index the same list.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.model.ListReplyModel;

import java.util.List;

/**
 * 回复列表
 * 
 */
public class ListReplyAdapter extends BaseAdapter
{
    public Context context;

    /**
     * Shared with the caller by reference; getCount and getView read it live, so the caller must
     * follow any change with notifyDataSetChanged on the UI thread.
     */
    public List<ListReplyModel> mdata;

    private DisplayImageOptions options;

    private ImageLoader imageLoader;

    /**
     * Receives like (what 1) and delete (what 2) requests, so it must be non-null before any of
     * those taps happen.
     */
    Handler handle;

    public ListReplyAdapter(Context context, List<ListReplyModel> mdata,Handler handle)
    {
        this.context = context;
        this.mdata = mdata;
        this.handle = handle;
        imageLoader = ImageLoader.getInstance();
        // One options object, built with a placeholder drawable, is reused for every avatar load.
        options = ServicePublishAction.getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount()
    {
        return mdata.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; otherwise the holder stored in
        // the tag avoids repeating findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listreply_adapter, null);
            holder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvSupport = (TextView) convertView.findViewById(R.id.tvSupport);
            holder.ivSupport = (ImageView) convertView.findViewById(R.id.ivSupport);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final ListReplyModel model = mdata.get(position);
        holder.tvUserName.setText(model.userName);
        holder.tvTime.setText(model.time);
        holder.tvContent.setText(model.contant);
        holder.tvSupport.setText(model.sumclicklike);
        final String headImg = model.headImg;
        // Only the exact string "0" hides the delete link; any other value shows it.
        if("0".equals(model.isDel)){
        	holder.tvDelete.setVisibility(View.GONE);
        }else{
        	holder.tvDelete.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(headImg))
        {
            imageLoader.displayImage("drawable://" + R.drawable.farm_headimg, holder.ivHeadImageView, options);
        }
        else
        {
            imageLoader.displayImage(headImg, holder.ivHeadImageView, options);
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.ivSupport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
             	// An empty or null stored userId opens the login screen instead of posting a like
             	// request; the delete tap has no such check.
             	String userId = FrmDBService.getConfigValue("userId");
                if (TextUtils.isEmpty(userId)){
		            Intent i=new Intent(context,FarmLoginActivity.class);
		            context.startActivity(i);
                }else{
                    Message msg = handle.obtainMessage();
                    msg.what=1;
                    msg.obj = position;
                    handle.sendMessage(msg);
                }
            }
        });
        
        holder.tvDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Message msg = handle.obtainMessage();
                msg.what=2;
                msg.obj = position;
                handle.sendMessage(msg);
            }
        });
        
        
        // Opens the profile screen, passing the model's userId under the extra key "userId".
        holder.ivHeadImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context,FarmUserInfoActivity.class);
                intent.putExtra("userId", model.userId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder
    {
        public RoundedImageView ivHeadImageView;

        public TextView tvUserName;

        public TextView tvTime, tvContent, tvSupport,tvDelete;

        public ImageView ivSupport;

    }
}
