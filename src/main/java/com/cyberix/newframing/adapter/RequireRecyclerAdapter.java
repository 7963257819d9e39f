/*
 * Feeds a list of SupplyModel records to a RecyclerView, shown either as a two-column staggered
 * grid or as a single-column list, and adds one loading row after the data. The boolean tag picks
 * the layout manager in setTag and also picks which item layout and holder are created and bound,
 * so the two modes must stay in step. In grid mode, each position's image height is worked out
 * once from the first picture's aspect ratio and cached in heights. Tapping a data row opens
 * SupplyDetailActivity with the row's producebuyId and, for bitmap drawables, a Uri made from the
 * shown image, using a shared-element transition.
 */
package com.cyberix.newframing.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyberix.framing.R;
import com.cyberix.framing.util.Utils;
import com.cyberix.newframing.actys.SupplyDetailActivity;
import com.cyberix.newframing.model.SupplyModel;

import java.util.List;

public class RequireRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<SupplyModel> mdata;
  public Activity context;
  private boolean tag = true; //默认瀑布流，否则线性

  /**
   * Pixel heights of grid images, keyed by adapter position. An entry is filled the first time
   * that position's image loads, and later binds reuse it so the card has its size before the
   * image arrives.
   */
  private final SparseArray<Integer> heights;

  public RequireRecyclerAdapter(Activity context, List<SupplyModel> data) {
    this.context = context;
    mdata = data;
    heights = new SparseArray<>();
  }

  // 1：末尾的加载项；0：普通数据项
  @Override
  public int getItemViewType(int position) {
    // Rows 0 to size-1 are data and row size is the loading row, which matches the size+1 from
    // getItemCount; an empty or null list gives no rows, so the first branch only guards the size
    // checks.
    if(mdata == null || mdata.size() <= 0){
      return 0;
    }else if(position < mdata.size()){
      return 0;
    } else{
      return 1;
    }
  }

  /**
   * The mode is flipped before it is applied, so the first call switches from the default grid to
   * the linear list. The adapter is set again afterwards so views are created anew with the holder
   * type the new mode binds; holders from the old mode would fail the instanceof checks in
   * onBindViewHolder.
   */
  public void setTag(RecyclerView rv){
    tag = !tag;
    if(tag){ //瀑布流
      StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
          StaggeredGridLayoutManager.VERTICAL);
      // Stops the staggered layout manager from moving items between columns to close gaps, so
      // cards stay in the column where they were first placed.
      layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
      rv.setLayoutManager(layoutManager);
    } else{
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      rv.setLayoutManager(layoutManager);
    }
    rv.setAdapter(this);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The loading row uses the same layout in both modes; only data rows depend on tag.
    if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.farm_loading_adapter, parent, false);
      LoadingViewHolder vh = new LoadingViewHolder(view);
      return vh;
    } else{
      if(tag){ //瀑布流
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_require_adapter_view, parent, false);
        return new Vholder(view,context);
      } else{ //线性
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.supply_adapter, parent, false);
        return new LinearVholder(view,context);
      }
    }
  }

  // 替换View的内容，被LayoutManager调用
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if(tag){ //瀑布流
      if(holder instanceof LoadingViewHolder){
        // This cast only runs in grid mode, where setTag or the default has a
        // StaggeredGridLayoutManager, so the params are the staggered kind; full span lets the
        // loading row cross both columns.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
      } else if(holder instanceof Vholder){
        Vholder vholder = (Vholder) holder;
        if (mdata == null || mdata.size() == 0) {
          return;
        }
        final SupplyModel model = mdata.get(position);
        if (model == null)
          return;
        // The id is kept on the item view because the click listener, set once per holder, reads
        // it back from there as a String, so it always matches the row that was bound last.
        vholder.itemView.setTag(model.producebuyId);
        String[] imgPaths = model.imgPaths;
        if(imgPaths.length>0){
          final ViewGroup.LayoutParams lp = vholder.ivIcon.getLayoutParams();
          Integer integer = heights.get(position);
          // First load for this position: the height is unknown, so it is measured from the
          // decoded image inside the callback.
          if(integer == null){
            Glide.with(context)
                .load(imgPaths[0])
                .crossFade()
                .into(new GlideDrawableImageViewTarget(vholder.ivIcon) {
                  @Override
                  public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    int resourceHeight = resource.getIntrinsicHeight();
                    int resourceWidth = resource.getIntrinsicWidth();
                    // Column width is the screen width minus 30dp, halved. For example, a 1080px
                    // screen where 30dp becomes 90px gives (1080-90)/2 = 495px.
                    int i = (Utils.getScreenWidth(context)-Utils.dip2px(context, 30))/2;
                    // The 1d makes the division floating point, because int division would give 0
                    // whenever the column is narrower than the image. For example, an 800x600
                    // image in a 495px column gives 495/800*600 = 371.25, stored as 371px.
                    int showHeight = (int)(i*1d/resourceWidth*resourceHeight);
                    heights.put(position, showHeight);
                    lp.height = showHeight;
                    vholder.ivIcon.setLayoutParams(lp);
                    // Overriding onResourceReady replaces the target's own handling, so the
                    // drawable has to be set here by hand after the height.
                    vholder.ivIcon.setImageDrawable(resource);
                  }
                });
          } else{
            // The cached height is set before loading so the card keeps its final size while the
            // image is still on its way.
            lp.height = integer;
            vholder.ivIcon.setLayoutParams(lp);
            Glide.with(context)
                .load(imgPaths[0])
                .into(vholder.ivIcon);
          }
        } else{
          Integer integer = R.drawable.farm_noimage;
          Glide.with(context)
              .load(integer)
              .into(vholder.ivIcon);
        }

        vholder.tvTitle.setText(model.title);
        // Shows the price as "￥" + price + "/" + unit; for example, price 3.5 and unit kg give
        // "￥3.5/kg".
        vholder.tvLowPrice.setText("￥"+model.price+"/"+model.unit);
        vholder.tvSpecName.setText(model.address);
      }
    } else{ //线性
      // Linear mode binds only LinearVholder, so the loading row gets no binding here.
      if(holder instanceof LinearVholder){
        final LinearVholder vholder = (LinearVholder) holder;
        final SupplyModel model = mdata.get(position);
        vholder.itemView.setTag(model.producebuyId);
        String[] imgPaths = model.imgPaths;
        if(imgPaths.length>0){
          // asBitmap puts a plain BitmapDrawable in ivImg, which is why LinearVholder's click
          // handler also checks for BitmapDrawable.
          Glide.with(context)
              .load(imgPaths[0])
              .asBitmap()
              .placeholder(R.drawable.farm_noimage)
              .into(vholder.ivImg);
        } else{
          Integer integer = R.drawable.farm_noimage;
          Glide.with(context)
              .load(integer)
              .asBitmap()
              .into(vholder.ivImg);
        }
        vholder.tvTitle.setText(model.title);
        vholder.tvPrice.setText("￥"+model.price+"/"+model.unit);
        vholder.tvAddress.setText(model.address);
        vholder.tvTime.setText(model.time);
        vholder.tvDescribe.setText(model.describe);
      }
    }
  }

  @Override
  public int getItemCount() {
    if(mdata == null)
      return 0;

    if(mdata.size() == 0){
      return 0;
    } else{
      // One extra slot for the loading row; for example, 10 items report 11.
      return mdata.size() + 1;
    }
  }



  public static class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Card view for grid mode. Its click listener is set once here and uses only the view tag and
   * the drawable shown now, so it needs no update on rebind.
   */
  private static class Vholder extends RecyclerView.ViewHolder{
    public ImageView ivIcon;
    public TextView tvTitle;
    public TextView tvLowPrice;
    public TextView tvSpecName;
    private Vholder(final View itemView,final Activity activity) {
      super(itemView);
      ivIcon = (ImageView) itemView.findViewById(com.epoint.resource.R.id.ivIcon);
      tvLowPrice = (TextView) itemView.findViewById(R.id.tvLowPrice);
      tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
      tvSpecName = (TextView) itemView.findViewById(R.id.tvSpecName);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(itemView.getContext(),SupplyDetailActivity.class);
          intent.putExtra("producebuyId",(String)itemView.getTag());
          //动画所需
          Drawable drawable = ivIcon.getDrawable();
          // Only a bitmap-backed Glide drawable is passed on as a Uri; otherwise the detail screen
          // gets the id alone.
          if(drawable instanceof GlideBitmapDrawable){
            GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) drawable;
            Uri uri = Utils.bitmap2uri(itemView.getContext(),glideBitmapDrawable.getBitmap());
            intent.putExtra("Uri",uri);
          }
          // "ymy" is the shared-element name for the transition; the started activity must use the
          // same name on its image for the animation to join the two views.
          itemView.getContext().startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(activity,ivIcon,"ymy").toBundle());
        }
      });
    }
  }

  /**
   * Row view for linear mode, with the same click flow as Vholder.
   */
  private static class LinearVholder extends RecyclerView.ViewHolder{
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvAddress;
    public ImageView ivImg;
    public TextView tvPrice;
    public TextView tvDescribe;
    private LinearVholder(View itemView,final Activity activity) {
      super(itemView);
      tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
      tvTime = (TextView) itemView.findViewById(R.id.tvTime);
      tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
      ivImg = (ImageView) itemView.findViewById(R.id.ivImg);
      tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
      tvDescribe = (TextView) itemView.findViewById(R.id.tvDescribe);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(itemView.getContext(),SupplyDetailActivity.class);
          intent.putExtra("producebuyId",(String)itemView.getTag());
          //动画所需
          Drawable drawable = ivImg.getDrawable();
          if(drawable instanceof GlideBitmapDrawable){
            GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) drawable;
            Uri uri = Utils.bitmap2uri(itemView.getContext(),glideBitmapDrawable.getBitmap());
            intent.putExtra("Uri",uri);
          } else if(drawable instanceof BitmapDrawable){
            BitmapDrawable glideBitmapDrawable = (BitmapDrawable) drawable;
            Uri uri = Utils.bitmap2uri(itemView.getContext(),glideBitmapDrawable.getBitmap());
            intent.putExtra("Uri",uri);
          }
          itemView.getContext().startActivity(intent,ActivityOptions.makeSceneTransitionAnimation(activity,ivImg,"ymy").toBundle());
        }
      });
    }
  }
}
