/*
 * Shows purchase-request posts in a RecyclerView that can switch between a two-column staggered
 * grid and a single-column list. The tag flag decides which layout manager setTag installs and
 * which row layout and holder onCreateViewHolder builds. When data is present, one extra trailing
 * item serves as a loading footer, using view type 1 and RequireRecyclerAdapter's
 * LoadingViewHolder. Tapping a post row opens BuyDetailActivity with that post's producebuyId,
 * which onBindViewHolder stores in the row's view tag.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyberix.framing.R;
import com.cyberix.newframing.actys.BuyDetailActivity;
import com.cyberix.newframing.model.BuyInfoModel;

import java.util.List;

public class BuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This starts true, and setTag flips it before applying, so the first setTag call switches to
     * the linear list. While it is true, the RecyclerView must already use a
     * StaggeredGridLayoutManager, because onBindViewHolder casts the footer's layout params to
     * that manager's type.
     */
    private boolean tag = true;//true代表双列交错式，false代表线性布局 默认为双列


    public List<BuyInfoModel> mdata;
    public Context context;

    public BuyAdapter(Context context, List<BuyInfoModel> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the data size map to type 1, the footer. For example, with 4 posts,
        // positions 0–3 are type 0 and position 4 is type 1. With null or empty data every
        // position is type 0.
        if (mdata != null && mdata.size() > 0) {
            if (position < mdata.size()) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    public void setTag(RecyclerView recyclerView) {
        //每点击一次变换一次
        tag = !tag;
        if (tag) {//如果为true
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
        }
        //设置适配器
        recyclerView.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The footer is checked first, so it uses the same loading layout in both modes regardless
        // of tag.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.farm_loading_adapter, parent, false);
            holder = new RequireRecyclerAdapter.LoadingViewHolder(view);
            return holder;
        }
        // The holder class is fixed when the holder is created. onBindViewHolder checks instanceof
        // for each mode, so a holder made under the other mode is left unfilled instead of being
        // miscast.
        if (tag) {//如果为true
            //双列
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_require_adapter_view, parent, false);
            holder = new Vholder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supply_adapter, parent, false);
            holder = new LinearVholder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (tag) {
            if (holder instanceof RequireRecyclerAdapter.LoadingViewHolder) {
                // In the grid, the footer must span both columns instead of sitting in one of
                // them.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
            } else if (holder instanceof Vholder) {
                Vholder vh = (Vholder) holder;
                // The position here is always below mdata.size(), because only the last position
                // is past the data and it gets the LoadingViewHolder instead.
                final BuyInfoModel model = mdata.get(position);
                if (model != null) {
                    // The ID is kept on the row view because the click listener is created once
                    // per holder and must follow whichever post the holder is currently showing.
                    vh.itemView.setTag(model.producebuyId);
                    vh.tvTitle.setText(model.title);
                    vh.tvLowPrice.setVisibility(View.GONE);
                    vh.tvSpecName.setText(model.address);
                }
            }
        } else {
            if (holder instanceof LinearVholder) {
                LinearVholder vh = (LinearVholder) holder;
                final BuyInfoModel model = mdata.get(position);
                if (model != null) {
                    vh.itemView.setTag(model.producebuyId);
                    // Every list row loads the same bundled image through Glide, not a picture
                    // taken from the post.
                    Glide.with(context).load(R.drawable.fruit).into(vh.ivImg);
                    vh.tvTitle.setText(model.title);
                    vh.tvPrice.setVisibility(View.GONE);
                    vh.tvAddress.setText(model.address);
                    vh.tvTime.setText(model.time);
                    vh.tvDescribe.setText(model.describe);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty data both give zero items, so no footer appears without posts. Otherwise
        // one footer item is added, so 4 posts give a count of 5.
        if (mdata == null) {
            return 0;
        } else if (mdata.size() == 0) {
            return 0;
        } else {
            return mdata.size() + 1;
        }
    }

    private static class Vholder extends RecyclerView.ViewHolder {
        public TextView tvAddress;
        public TextView tvTime;
        public ImageView ivIcon;
        public TextView tvLowPrice;
        public TextView tvTitle;
        public TextView tvSpecName;

        public Vholder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(com.epoint.resource.R.id.ivIcon);
            tvLowPrice = (TextView) itemView.findViewById(R.id.tvLowPrice);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSpecName = (TextView) itemView.findViewById(R.id.tvSpecName);
            // The listener is set once per holder and reads the post ID from the view tag at tap
            // time, so it stays correct after the holder is rebound to another post.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(itemView.getContext(), BuyDetailActivity.class);
                    intent.putExtra("producebuyId", (String) itemView.getTag());
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }


    //线性布局
    private static class LinearVholder extends RecyclerView.ViewHolder {
        public TextView tvTitle,tvTime,tvAddress,tvPrice,tvDescribe;
        public ImageView ivImg;

        /**
         * This holder is built only while tag is false and is inflated from supply_adapter, so the
         * IDs looked up here must exist in that layout.
         */
        public LinearVholder(View itemView) {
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
                    Intent intent = new Intent(itemView.getContext(), BuyDetailActivity.class);
                    intent.putExtra("producebuyId", (String) itemView.getTag());
                    itemView.getContext().startActivity(intent);

                }
            });
        }
    }

}
