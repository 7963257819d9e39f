/*
 * Shows a supply item's detail as two fragments inside a DragLayout and handles the bottom bar and
 * the top right cart icon. The first fragment reports a goods id through MyCallBack, which is
 * forwarded to the second fragment's showParam. The second fragment builds its view only when the
 * user drags to the next page. Every button first checks the stored userId and sends a user
 * without one to login; otherwise it acts on state the first fragment holds: its spec popup,
 * seller id and name, and organisation id.
 */
package com.cyberix.newframing.actys;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.framing.component.comm.DragLayout;
import com.cyberix.newframing.frgs.GoodsDetailFragment1;
import com.cyberix.newframing.frgs.GoodsDetailFragment2;

/**
 * 供应详情
 */
public class GoodsDetailActivity extends FrameBaseActivity implements View.OnClickListener {
    /**
     * Filled from the "sellId" intent extra in onCreate, before InitView creates the fragments,
     * and exposed through getSellId.
     */
    public String sellId;
    private GoodsDetailFragment1 fragment1;
    private GoodsDetailFragment2 fragment2;
    private Button btnAdd, btnOrder;
    private LinearLayout linKF, linShop;

    private DragLayout dragLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_goodsdetail_activity);
        getNbBar().setNBTitle("供应详情");
        getNbBar().nbRight.setImageResource(R.drawable.farm_shopcar);
        getNbBar().nbRight.setVisibility(View.VISIBLE);
        setSellId(getIntent().getStringExtra("sellId"));
        InitView();
    }

    private void InitView() {
        linKF = (LinearLayout) findViewById(R.id.linKF);
        linKF.setOnClickListener(this);
        linShop = (LinearLayout) findViewById(R.id.linShop);
        linShop.setOnClickListener(this);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);
        btnOrder = (Button) findViewById(R.id.btnOrder);
        btnOrder.setOnClickListener(this);

        fragment1 = new GoodsDetailFragment1();
        fragment2 = new GoodsDetailFragment2();
        // Links the two fragments: any goods id the first fragment passes is shown by the second,
        // which is already created by this point.
        fragment1.setCallBack(new MyCallBack() {
            @Override
            public void callBack(String goodsId) {
                fragment2.showParam(goodsId);
            }
        });
        FragmentManager fm = this.getFragmentManager();
        // Both fragments are added in one transaction, into the containers with ids first and
        // second.
        fm.beginTransaction().add(R.id.first, fragment1).add(R.id.second, fragment2).commit();

        // The second page's view is set up lazily, when DragLayout reports a drag to the next
        // page.
        DragLayout.ShowNextPageNotifier nextIntent = new DragLayout.ShowNextPageNotifier() {

            @Override
            public void onDragNext() {
                fragment2.initView();
            }
        };

        dragLayout = (DragLayout) findViewById(R.id.draglayout);
        dragLayout.setNextPageListener(nextIntent);
    }

    public String getSellId() {
        return this.sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    @Override
    public void onClick(View v) {
        String userId = FrmDBService.getConfigValue("userId");
        // An empty stored userId means no login, so every button opens the login screen instead of
        // its own action.
        if ("".equals(userId)) {
            startActivity(new Intent(GoodsDetailActivity.this, FarmLoginActivity.class));
        } else {
            // Add and order behave the same: each opens the first fragment's spec popup under the
            // button, loads its specs and dims the window to 0.7.
            if (v == btnAdd) {
                fragment1.specPopWindow.showAsDropDown(v);
                fragment1.specPopWindow.getSpec();
                backgroundAlpha(0.7f);
            } else if (v == btnOrder) {
                fragment1.specPopWindow.showAsDropDown(v);
                fragment1.specPopWindow.getSpec();
                backgroundAlpha(0.7f);
            } else if (v == linKF) {
                String currentUser = EMClient.getInstance().getCurrentUser();
                // Chatting is refused when the seller id equals the current chat user;
                // fragment1.userId must already be set, since equals is called on it.
                if (fragment1.userId.equals(currentUser)) {
                    ToastUtil.toastShort(GoodsDetailActivity.this, "不能和自己聊天");
                } else {
                    Intent intent = new Intent(GoodsDetailActivity.this, ChatActivity.class);
                    intent.putExtra("userId", fragment1.userId);
                    intent.putExtra("userName", fragment1.userName);
                    intent.putExtra("headImg", "");
                    startActivity(intent);
                }
            } else if (v == linShop) {
                Intent intent = new Intent(GoodsDetailActivity.this, ShopActivity.class);
                intent.putExtra("orgId", fragment1.orgId);
                startActivity(intent);
            }
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity when the spec popup closes, undoing the 0.7 dimming from
            // onClick.
            fragment1.specPopWindow.dissmiss();
            backgroundAlpha(1f);
        }

    }

    /**
     * 右上角
     */
    @Override
    public void onNBRight() {
        super.onNBRight();
        String userId = FrmDBService.getConfigValue("userId");
        if ("".equals(userId)) {
            startActivity(new Intent(GoodsDetailActivity.this, FarmLoginActivity.class));
        } else {
            startActivity(new Intent(GoodsDetailActivity.this, ShopCarActivity.class));
        }
    }

    /**
     * 回调接口
     */
    public interface MyCallBack {
        void callBack(String s);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the window's layout params dims the whole screen, and takes effect
        // only once the params are written back with setAttributes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

}
