/*
 * Renders a feed of ListCircleModel posts, each with avatar, name, time with short name, message,
 * up to three images, an optional video thumbnail and collect/like/comment counts. getView binds a
 * possibly recycled row through its ViewHolder, then builds an ImageClick that attaches itself to
 * that row's clickable views for the current position. Viewing images, playing the video and
 * opening comments work without login. Collecting, liking and opening a profile need a stored
 * userId; without one, the login screen opens. Collect and like taps switch the icon at once and
 * report the position to the supplied Handler with a what code for the action.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.utils.ToastUtil;
import com.makeramen.RoundedImageView;
import com.cyberix.framing.R;
import com.cyberix.framing.util.GlideImageLoader;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.actys.FarmListCircleDetailActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmUserInfoActivity;
import com.cyberix.newframing.actys.VideoPlayActivity;
import com.cyberix.newframing.model.ListCircleModel;

import java.util.List;

public class ListCircleAdapter extends BaseAdapter {
    public Context context;
    public List<ListCircleModel> mdata;
    /**
     * Receives Messages whose obj is the tapped position. what is 0 for a tap on an uncollected
     * item, 4 for a tap on a collected item, and 1 for a like on an unliked item.
     */
    private Handler handle;
    private GlideImageLoader glide;

    public ListCircleAdapter(Context context, List<ListCircleModel> mdata, Handler handle) {
        super();
        this.context = context;
        this.mdata = mdata;
        this.handle = handle;
        // One image loader serves every row of this adapter, for both URLs and drawable resources.
        glide = new GlideImageLoader();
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
        // The row id is the position, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // On first use the layout is inflated and its views are cached in a ViewHolder tag; later
        // binds reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.farm_listcircle_adapter, null);
            holder.ivHeadImageView = (RoundedImageView) convertView.findViewById(R.id.ivHeadImageView);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
            holder.ivImage1 = (ImageView) convertView.findViewById(R.id.ivImage1);
            holder.ivImage2 = (ImageView) convertView.findViewById(R.id.ivImage2);
            holder.ivImage3 = (ImageView) convertView.findViewById(R.id.ivImage3);
            holder.linCollect = (LinearLayout) convertView.findViewById(R.id.linCollect);
            holder.linSupport = (LinearLayout) convertView.findViewById(R.id.linSupport);
            holder.linDiscuss = (LinearLayout) convertView.findViewById(R.id.linDiscuss);
            holder.tvCollect = (TextView) convertView.findViewById(R.id.tvCollect);
            holder.tvSupport = (TextView) convertView.findViewById(R.id.tvSupport);
            holder.tvDiscuss = (TextView) convertView.findViewById(R.id.tvDiscuss);
            holder.ivCollect = (ImageView) convertView.findViewById(R.id.ivCollect);
            holder.ivSupport = (ImageView) convertView.findViewById(R.id.ivSupport);
            holder.linImage = (LinearLayout) convertView.findViewById(R.id.linImage);
            holder.rlVideo = (RelativeLayout) convertView.findViewById(R.id.rlVideo);
            holder.ivVideo = (ImageView) convertView.findViewById(R.id.ivVideo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Created on every bind so a recycled row's listener points at the current position. The
        // constructor registers itself on the views, so no reference needs to be kept here.
        new ImageClick(holder, position);
        ListCircleModel listCircleModel = mdata.get(position);
        // Falls back to the bundled default avatar when the post has no headImg.
        if (TextUtils.isEmpty(listCircleModel.headImg)) {
            glide.displayImage(context, R.drawable.farm_headimg, holder.ivHeadImageView);
        } else {
            glide.displayImage(context, listCircleModel.headImg, holder.ivHeadImageView);
        }
        holder.tvUserName.setText(listCircleModel.userName);
        holder.tvTime.setText(listCircleModel.time + " [" + listCircleModel.shortName + "]");
        holder.tvMessage.setText(listCircleModel.message);
        // Thumbnails come from imgpaths2, while image taps open imgpaths in the full viewer at
        // index 0, 1 or 2.
        String[] imgpaths = listCircleModel.imgpaths2;
        String[] soundpaths=listCircleModel.soundpaths;
        // Only the first sound path is used. Its thumbnail is loaded from that path with
        // FarmMainAppAction.soundPath appended, and the bare path is what plays on tap.
        if (soundpaths.length == 0) {
            holder.rlVideo.setVisibility(View.GONE);
        } else {
            holder.rlVideo.setVisibility(View.VISIBLE);
            glide.displayImage(context, soundpaths[0]+ FarmMainAppAction.soundPath,holder.ivVideo);
        }

        if (imgpaths.length == 0) {
            holder.linImage.setVisibility(View.GONE);
        } else {
            // All three images are made visible first because a recycled row may have hidden some
            // for a shorter list.
            holder.linImage.setVisibility(View.VISIBLE);
            holder.ivImage1.setVisibility(View.VISIBLE);
            holder.ivImage2.setVisibility(View.VISIBLE);
            holder.ivImage3.setVisibility(View.VISIBLE);
            // Only ivImage1's layout params change, so every branch sets them again. One image
            // gets a 180dp height, full width and center crop. Two or more images get a 90dp
            // height and a width of 0. For example, 2 paths show ivImage1 and ivImage2 at 90dp and
            // hide ivImage3, and 5 paths show only the first three.
            ViewGroup.LayoutParams params = holder.ivImage1.getLayoutParams();
            if (imgpaths.length == 1) {
                glide.displayImage(context, imgpaths[0], holder.ivImage1);
                params.height = Utils.dip2px(context, 180);
                holder.ivImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.ivImage1.setLayoutParams(params);
                holder.ivImage2.setVisibility(View.GONE);
                holder.ivImage3.setVisibility(View.GONE);
            } else if (imgpaths.length == 2) {
                params.height = Utils.dip2px(context, 90);
                params.width = 0;
                holder.ivImage1.setLayoutParams(params);
                glide.displayImage(context, imgpaths[0], holder.ivImage1);
                glide.displayImage(context, imgpaths[1], holder.ivImage2);
                holder.ivImage3.setVisibility(View.GONE);
            } else {
                params.height = Utils.dip2px(context, 90);
                params.width = 0;
                holder.ivImage1.setLayoutParams(params);
                glide.displayImage(context, imgpaths[0], holder.ivImage1);
                glide.displayImage(context, imgpaths[1], holder.ivImage2);
                glide.displayImage(context, imgpaths[2], holder.ivImage3);
            }
        }
        // Counts and flags arrive as strings and are compared as text, not parsed as numbers.
        String sumcollect = listCircleModel.sumcollect;
        String sumclicklike = listCircleModel.sumclicklike;
        String sumreply = listCircleModel.sumreply;
        String boolcollect = listCircleModel.boolcollect;
        String boolclicklike = listCircleModel.boolclicklike;
        // A count of "0" shows the action's label instead of a number. For example, sumclicklike
        // "0" shows the like label, while "12" shows 12.
        if ("0".equals(sumcollect)) {
            holder.tvCollect.setText("收藏");
        } else {
            holder.tvCollect.setText(sumcollect);
        }
        if ("0".equals(sumclicklike)) {
            holder.tvSupport.setText("赞");
        } else {
            holder.tvSupport.setText(sumclicklike);
        }
        if ("0".equals(sumreply)) {
            holder.tvDiscuss.setText("评论");
        } else {
            holder.tvDiscuss.setText(sumreply);
        }
        // A flag of "1" selects the highlighted icon. Any other value, null included, selects the
        // plain one.
        if ("1".equals(boolcollect)) {
            glide.displayImage(context, R.drawable.farm_followselect_normal, holder.ivCollect);
        } else {
            glide.displayImage(context, R.drawable.farm_follow, holder.ivCollect);
        }
        if ("1".equals(boolclicklike)) {
            glide.displayImage(context, R.drawable.farm_praiseselect_normal, holder.ivSupport);
        } else {
            glide.displayImage(context, R.drawable.farm_praise, holder.ivSupport);
        }
        return convertView;
    }

    /**
     * A plain cache of one row's views, kept as the view tag so recycled rows skip view lookups.
     */
    public class ViewHolder {
        public TextView tvUserName, tvTime, tvMessage, tvCollect, tvSupport, tvDiscuss;
        public RoundedImageView ivHeadImageView;
        public ImageView ivImage1, ivImage2, ivImage3, ivCollect, ivSupport, ivVideo;
        public LinearLayout linCollect, linSupport, linDiscuss, linImage;
        public RelativeLayout rlVideo;
    }

    /**
     * A single listener serves every clickable view of one row. It tells the views apart by
     * comparing the clicked view with the holder's fields.
     */
    class ImageClick implements View.OnClickListener {
        ViewHolder holder;
        int position;

        /**
         * Registering in the constructor replaces any listener left on the recycled views by an
         * earlier bind.
         */
        ImageClick(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
            holder.ivImage1.setOnClickListener(this);
            holder.ivImage2.setOnClickListener(this);
            holder.ivImage3.setOnClickListener(this);
            holder.linCollect.setOnClickListener(this);
            holder.linSupport.setOnClickListener(this);
            holder.linDiscuss.setOnClickListener(this);
            holder.ivHeadImageView.setOnClickListener(this);
            holder.rlVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int number = mdata.get(position).imgpaths.length;
            String circleId = mdata.get(position).circleId;
            // An empty stored userId counts as logged out. Only the collect, like and avatar taps
            // reach that check, because the image, video and discuss branches come first.
            String userId = FrmDBService.getConfigValue("userId");
            // Each image slot opens the full-size viewer on imgpaths, starting at that slot's
            // index.
            if (v == holder.ivImage1) {
                FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 0);
            } else if (v == holder.ivImage2) {
                FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 1);
            } else if (v == holder.ivImage3) {
                FarmMainAppAction.showFullImage(context, mdata.get(position).imgpaths, 2);
            } else if (v == holder.rlVideo) {//跳转到视频播放界面
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("path", mdata.get(position).soundpaths[0]);
                context.startActivity(intent);
            } else if (v==holder.linDiscuss){
                Intent intent = new Intent(context, FarmListCircleDetailActivity.class);
                intent.putExtra("circleId",mdata.get(position).circleId);
                context.startActivity(intent);
            }else if (TextUtils.isEmpty(userId)) {
                // 未登录时先跳转登录
                Intent intent = new Intent(context, FarmLoginActivity.class);
                context.startActivity(intent);
            } else {
                // Collect acts as a toggle. A collected item switches to the plain icon and sends
                // what=4; otherwise it gets the highlighted icon and sends what=0.
                if (v == holder.linCollect) {
                    if ("1".equals(mdata.get(position).boolcollect)) {
                        holder.ivCollect.setImageResource(R.drawable.farm_follow);
                        Message message = handle.obtainMessage();
                        message.what = 4;
                        message.obj = position;
                        handle.sendMessage(message);
                    } else {
                        holder.ivCollect.setImageResource(R.drawable.farm_followselect_normal);
                        Message message = handle.obtainMessage();
                        message.what = 0;
                        message.obj = position;
                        handle.sendMessage(message);
                    }
                } else if (v == holder.linSupport) {
                    // Likes are one-way. An already liked item only shows a toast; otherwise the
                    // icon is highlighted and what=1 is sent with the position.
                    if ("1".equals(mdata.get(position).boolclicklike)) {
                        ToastUtil.toastShort(context, "已点赞");
                    } else {
                        holder.ivSupport.setImageResource(R.drawable.farm_praiseselect_normal);
                        Message message = handle.obtainMessage();
                        message.what = 1;
                        message.obj = position;
                        handle.sendMessage(message);
                    }
                }  else if (v == holder.ivHeadImageView) {
                    // Profile taps pass the post author's userId, and only logged-in users reach
                    // this branch.
                    Intent intent = new Intent(context, FarmUserInfoActivity.class);
                    intent.putExtra("userId",mdata.get(position).userId);
                    context.startActivity(intent);
                }
            }
        }
    }


}
