/*
 * Builds one page of a paged menu grid. The AppMenuModel list is sliced into pages of eight, and
 * each adapter instance shows the slice picked by pagePosition, so several instances can share one
 * list. getCount sizes the page, while getItem and getView turn a page slot into a list index by
 * adding pagePosition times eight. Each cell shows the menu name and image, plus an unread badge
 * for the "daiban" entry. Its click handler first requires stored userId and organizationId config
 * values, then starts the activity matched to the entry's menuAction, or falls back to a web page
 * built from its menuUrl.
 */
package com.cyberix.newframing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyberix.framing.R;
import com.cyberix.newframing.action.FarmMainAppAction;
import com.cyberix.newframing.action.ServicePublishAction;
import com.cyberix.newframing.actys.ApplyListActivity;
import com.cyberix.newframing.actys.AuthCenterActivity;
import com.cyberix.newframing.actys.EconomyForFarmActivity;
import com.cyberix.newframing.actys.FarmInformActivity;
import com.cyberix.newframing.actys.FarmLoginActivity;
import com.cyberix.newframing.actys.FarmMyTodoActivity;
import com.cyberix.newframing.actys.FarmRegisterActivity;
import com.cyberix.newframing.actys.InsuranceListActivity;
import com.cyberix.newframing.actys.ManagerCollectActivity;
import com.cyberix.newframing.actys.ManagerGoodsActivity;
import com.cyberix.newframing.actys.ManagerMoneyActivity;
import com.cyberix.newframing.actys.ManagerOrderActivity;
import com.cyberix.newframing.actys.ManagerReportListActivity;
import com.cyberix.newframing.actys.MyCircleActivity;
import com.cyberix.newframing.actys.MyListBuyActivity;
import com.cyberix.newframing.actys.MyListSellActivity;
import com.cyberix.newframing.actys.MyPublishListActivity;
import com.cyberix.newframing.actys.MyRepeatListActivity;
import com.cyberix.newframing.actys.NewIndustryMapActivity;
import com.cyberix.newframing.actys.NongQingListActivity;
import com.cyberix.newframing.actys.PhotoWebViewActivity;
import com.cyberix.newframing.actys.SheetActivity;
import com.cyberix.newframing.actys.SignatureActivity;
import com.cyberix.newframing.actys.StatisticActivity;
import com.cyberix.newframing.actys.StatisticsOrderMonitorActivity;
import com.cyberix.newframing.actys.StatisticsZFListActivity;
import com.cyberix.newframing.actys.TJPageExamineListActivity;
import com.cyberix.newframing.actys.TreatmentHomeActivity;
import com.cyberix.newframing.actys.XMManagerActivity;
import com.cyberix.newframing.model.AppMenuModel;

import java.util.List;

public class ListMyGridViewAdapter extends BaseAdapter {

    private ImageLoader imageLoader;

    private DisplayImageOptions options;
    /**
     * Zero-based page index; page p covers list indexes p*8 up to p*8+7.
     */
    public int pagePosition;
    public Context mContext;
    /**
     * Whole, unsliced menu list shared by all pages. getCount treats null as empty, but getItem
     * and getView index it directly and need a list long enough for the computed index.
     */
    public List<AppMenuModel> mdata;

    /**
     * Cells per page; every index calculation in this adapter multiplies the page number by this
     * value.
     */
    private static final int GRIDVIEW_COUNT = 8;

    public ListMyGridViewAdapter(Context context, int pagePosition,
                                 List<AppMenuModel> data) {
        super();
        mContext = context;
        this.pagePosition = pagePosition;
        this.mdata = data;

        imageLoader = ImageLoader.getInstance();
        // Options come from ServicePublishAction with the no-picture drawable as argument, and
        // getView uses them for every menu icon.
        options = ServicePublishAction
                .getImageLoaderOptions(R.drawable.img_camera_no_pictures);
    }

    @Override
    public int getCount() {
        // 根据每页8个item进行布局
        int data_num = mdata == null ? 0 : mdata.size();
        // Items remaining from this page's first index onward. For example, 19 items on page 2
        // leaves 19 - 16 = 3.
        int num = data_num - pagePosition * GRIDVIEW_COUNT;
        // Clamped to 0..8. With 19 items, page 0 returns 8 and page 2 returns 3. Page 3 gives -5
        // and returns 0, so a page past the end is empty rather than negative.
        return num > GRIDVIEW_COUNT ? GRIDVIEW_COUNT : num > 0 ? num : 0;
    }

    @Override
    public Object getItem(int slot) {
        // Indexes the whole list with the same page offset that getView adds.
        return mdata.get(pagePosition * GRIDVIEW_COUNT + slot);
    }

    @Override
    public long getItemId(int position) {
        // The id is the slot within the page, not the list index that getItem uses.
        return position;
    }

    @Override
    public View getView(int slot, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Converts the page slot to a list index, so slot 3 on page 1 is item 11.
        final int position = pagePosition * GRIDVIEW_COUNT + slot;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Child views are inflated and looked up only for a new cell; a recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.farm_gridviewmenu_adapter,
                    null);
            holder = new ViewHolder();
            holder.tvMenuName = convertView.findViewById(R.id.tvMenuName);
            holder.ivMenu = convertView.findViewById(R.id.ivMenu);
            holder.rlMenu = convertView.findViewById(R.id.rlMenu);
            holder.ivUnread = convertView.findViewById(R.id.ivUnread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AppMenuModel m = mdata.get(position);
        // Read on every bind, so the badge follows the latest stored count when the grid redraws.
        // A non-empty value must parse as a decimal integer.
        String unread = FrmDBService.getConfigValue("countread");
        // Only the "daiban" entry can show the badge. Every other path hides it explicitly, so a
        // recycled view that once showed it does not keep it.
        if ("daiban".equals(m.menuAction)) {
            if (!TextUtils.isEmpty(unread) && Integer.parseInt(unread) > 0) {
                holder.ivUnread.setVisibility(View.VISIBLE);
            } else {
                holder.ivUnread.setVisibility(View.GONE);
            }
        } else {
            holder.ivUnread.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures this item's model, so a recycled cell
        // never acts on the item it displayed before.
        holder.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Config values are read at click time rather than bind time, so a login or
                // organization change after the grid was drawn takes effect.
                String orgId = FrmDBService
                        .getConfigValue("organizationId");
                String userId = FrmDBService
                        .getConfigValue("userId");
                // A missing userId opens the login screen and stops. The organization check only
                // runs once a user is stored.
                if (TextUtils.isEmpty(userId)) {
                    Intent in = new Intent(mContext, FarmLoginActivity.class);
                    mContext.startActivity(in);
                    return;
                }
                // With a user but no organizationId, FarmMainAppAction.showDialog is called
                // instead of opening any menu target.
                if (TextUtils.isEmpty(orgId)) {
                    FarmMainAppAction.showDialog(mContext);
                    return;
                }
                // menuAction is compared with fixed strings in order and the first match wins. An
                // unmatched or null action falls through to the web page branch at the end.
                if ("daiban".equals(m.menuAction)) {
                    Intent inte = new Intent(mContext, FarmMyTodoActivity.class);
                    mContext.startActivity(inte);
                } else if ("tongji".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, StatisticActivity.class);
                    mContext.startActivity(in);
                } else if ("fuwugl".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, StatisticsZFListActivity.class);
                    mContext.startActivity(in);
                } else if ("nongzijg".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, StatisticsOrderMonitorActivity.class);
                    mContext.startActivity(in);
                } else if ("diaochagl".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, TJPageExamineListActivity.class);
                    mContext.startActivity(in);
                } else if ("shengbaogl".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, ManagerReportListActivity.class);
                    mContext.startActivity(in);
                } else if ("tongzhi".equals(m.menuAction)) {
                    Intent in = new Intent(mContext, FarmInformActivity.class);
                    mContext.startActivity(in);
                } else if ("chanyemap".equals(m.menuAction)){
                    Intent in = new Intent(mContext,NewIndustryMapActivity.class);
                    mContext.startActivity(in);
                } else if ("qiuzhu".equals(m.menuAction)){
                    Intent in = new Intent(mContext,MyPublishListActivity.class);
                    mContext.startActivity(in);
                } else if ("zijingl".equals(m.menuAction)){

                    // ManagerMoneyActivity is shared with "myqianbao". The "flag" string extra,
                    // "2" here and "1" there, is what tells the two entries apart.
                    Intent in = new Intent(mContext,ManagerMoneyActivity.class);
                    in.putExtra("flag","2");
                    mContext.startActivity(in);
                }else if ("dingdangl".equals(m.menuAction)){
                    Intent in = new Intent(mContext,ManagerOrderActivity.class);
                    mContext.startActivity(in);
                }else if ("chanpingl".equals(m.menuAction)){
                    Intent in = new Intent(mContext,ManagerGoodsActivity.class);
                    mContext.startActivity(in);
                }else if ("gongyinggl".equals(m.menuAction)){
                    Intent in = new Intent(mContext,MyListSellActivity.class);
                    mContext.startActivity(in);
                }else if ("qiugougl".equals(m.menuAction)){
                    Intent in = new Intent(mContext,MyListBuyActivity.class);
                    mContext.startActivity(in);
                }else if("rengzheng".equals(m.menuAction)){
                    Intent in = new Intent(mContext,AuthCenterActivity.class);
                    mContext.startActivity(in);
                }else if ("xukesq".equals(m.menuAction)){

                    // ApplyListActivity serves two entries, told apart by the "type" string extra:
                    // "1" here and "2" for "xiangmusb".
                    Intent in  = new Intent(mContext,ApplyListActivity.class);
                    in.putExtra("type","1");
                    mContext.startActivity(in);
                }else if ("xiangmusb".equals(m.menuAction)){
                    Intent in  = new Intent(mContext,ApplyListActivity.class);
                    in.putExtra("type","2");
                    mContext.startActivity(in);
                }else if ("jinrongzn".equals(m.menuAction)){
                    // InsuranceListActivity likewise gets "type" "3" here and "4" for "nongyebx".
                    Intent in =  new Intent(mContext,InsuranceListActivity.class);
                    in.putExtra("type","3");
                    mContext.startActivity(in);
                }else if ("nongqingdc".equals(m.menuAction)){
                    Intent in = new Intent(mContext,NongQingListActivity.class);
                    mContext.startActivity(in);
                }else if("nongyebx".equals(m.menuAction)){
                    Intent in  = new Intent(mContext,InsuranceListActivity.class);
                    in.putExtra("type","4");
                    mContext.startActivity(in);
                }else if ("znfx".equals(m.menuAction)){
                    Intent in = new Intent(mContext,SheetActivity.class);
                    mContext.startActivity(in);
                }else if("czzn".equals(m.menuAction)){
                    Intent in = new Intent(mContext,EconomyForFarmActivity.class);
                    mContext.startActivity(in);
                }else if("myzhuanfa".equals(m.menuAction)){
                    Intent in = new Intent(mContext,MyRepeatListActivity.class);
                    mContext.startActivity(in);
                }else if("myqianbao".equals(m.menuAction)){
                    Intent in = new Intent(mContext,ManagerMoneyActivity.class);
                    in.putExtra("flag","1");
                    mContext.startActivity(in);
                }else if("myshoucang".equals(m.menuAction)){
                    Intent in = new Intent(mContext,ManagerCollectActivity.class);
                    mContext.startActivity(in);
                }else if("myhuati".equals(m.menuAction)){
                    Intent in = new Intent(mContext,MyCircleActivity.class);
                    mContext.startActivity(in);
                }else if("zzsq".equals(m.menuAction)){//组织申请
                    Intent in = new Intent(mContext,FarmRegisterActivity.class);
                    // This "flag" is put as an int, unlike the string flags passed to
                    // ManagerMoneyActivity, so the receiving screen must read it as an int.
                    in.putExtra("flag",1);
                    mContext.startActivity(in);
                }else if("mysign".equals(m.menuAction)){//我的签名
                    Intent in = new Intent(mContext,SignatureActivity.class);
                    mContext.startActivity(in);
                }
                else if("cwwz".equals(m.menuAction)){
                    // TreatmentHomeActivity gets "type" "0" for "cwwz" and "1" for "cwjy".
                    Intent in = new Intent(mContext,TreatmentHomeActivity.class);
                    in.putExtra("type","0");
                    mContext.startActivity(in);
                }
                else if("cwjy".equals(m.menuAction)){
                    Intent in = new Intent(mContext,TreatmentHomeActivity.class);
                    in.putExtra("type","1");
                    mContext.startActivity(in);
                }
                else if("xmgl".equals(m.menuAction)){//项目管理
                    Intent in = new Intent(mContext,XMManagerActivity.class);
                    mContext.startActivity(in);
                }
                else {
                    Intent intent = new Intent(mContext,
                            PhotoWebViewActivity.class);
                    // Appends userid and orgid as query parameters to menuUrl. For example,
                    // menuUrl "/page" with user 7 and org 3 gives "/page?userid=7&orgid=3", which
                    // presumes menuUrl has no query string of its own.
                    intent.putExtra("url", m.menuUrl + "?userid="
                            + FrmDBService.getConfigValue("userId") + "&orgid="
                            + FrmDBService.getConfigValue("organizationId"));
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tvMenuName.setText(m.menuName);
        // The icon comes from the menu's menuImg through the shared ImageLoader.
        imageLoader.displayImage(m.menuImg, holder.ivMenu,
                options);
        return convertView;
    }

    /**
     * Caches the four child views of one cell, so findViewById runs once per inflated view rather
     * than on every bind.
     */
    public class ViewHolder {
        public TextView tvMenuName;
        public ImageView ivMenu;
        public RelativeLayout rlMenu;
        public ImageView ivUnread;
    }
}
