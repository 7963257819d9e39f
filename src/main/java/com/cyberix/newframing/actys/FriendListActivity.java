/*
 * Shows the user's friends in a swipe-to-delete list, with a badge counting pending friend
 * applications. onCreate binds the adapter to data and builds the one-item swipe menu and its
 * click listener; onResume then fetches both the friend list and the application list, so they are
 * reloaded each time the screen returns to the front. A swipe delete removes the row locally at
 * once while Task_DelFriend runs, and tapping linChat hands the cached applylist to
 * ApplyFriendActivity.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.task.BaseRequestor;
import com.pellatra.frame.core.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ClickLikeByPeopleAdapter;
import com.cyberix.newframing.model.ListryByClickModel;
import com.cyberix.newframing.task.Task_ApplyFriend;
import com.cyberix.newframing.task.Task_DelFriend;
import com.cyberix.newframing.task.Task_MyFriend;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    // Bound by FriendListActivity$$ViewBinder
    SwipeMenuListView listView;

    LinearLayout linChat;

    TextView tvUnread;

    /**
     * Same list instance the adapter shows; refilled by myFriend and edited by swipe deletes.
     */
    private List<ListryByClickModel> data = new ArrayList<>();
    private ClickLikeByPeopleAdapter adapter;
    /**
     * Kept as an ArrayList so the Serializable cast in onClick succeeds; applyFriend clears and
     * refills it in place.
     */
    private List<ListryByClickModel> applylist = new ArrayList<>();
    private SwipeMenuCreator creator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.friend_list_activity);
        getNbBar().setNBTitle("好友列表");
        InitUI();
        setSwipeMenu();
        InitEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, including the first one after onCreate, so onCreate
        // starts none itself.
        myFriend();
        applyFriend();
    }

    private void InitUI() {
        adapter = new ClickLikeByPeopleAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        linChat.setOnClickListener(this);
    }

    private void setSwipeMenu() {
        // setup creator
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Clearing first means each menu holds exactly one item, the delete button at
                // index 0.
                menu.removeAllItem();
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(60));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);
    }

    /**
     * Scales dp by the display density and truncates; e.g. 60 dp at density 2.0 gives 120 px, the
     * delete button width.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    private void InitEvent() {
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete button.
                switch (index) {
                    case 0:
                        // delFriend reads data.get(position).userId immediately, so it must run
                        // before the row is removed; the row is removed without waiting for the
                        // reply, and if the server rejects the delete the friend reappears only
                        // when onResume reloads data.
                        delFriend(position);
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * 删除好友
     */
    private void delFriend(final int position) {
        Task_DelFriend task = new Task_DelFriend();
        task.backUser = data.get(position).userId;
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                // Only a successful reply shows the confirmation toast.
                if (CommnAction.CheckReturn(result, getActivity())) {
                    ToastUtil.toastShort(getActivity(), "删除成功");
                }
            }
        };
        task.start();
    }

    /**
     * 我的好友
     */
    private void myFriend() {
        showLoading();
        Task_MyFriend task = new Task_MyFriend();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                hideLoading();
                if (CommnAction.CheckReturn(result, getActivity())) {
                    // Rows are cleared only after a successful reply, so a failed reload keeps the
                    // old rows.
                    data.clear();
                    String info = CommnAction.getInfo(result);
                    // This local list shadows the applylist field and leaves it untouched.
                    List<ListryByClickModel> applylist = new Gson().fromJson(info, new TypeToken<ArrayList<ListryByClickModel>>() {
                    }.getType());
                    data.addAll(applylist);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        task.start();
    }

    /**
     * 申请列表
     */
    private void applyFriend() {
        Task_ApplyFriend task = new Task_ApplyFriend();
        task.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object result) {
                if (CommnAction.CheckReturn(result, getActivity())) {
                    applylist.clear();
                    String info = CommnAction.getInfo(result);
                    List<ListryByClickModel> strangelist = new Gson().fromJson(info, new TypeToken<ArrayList<ListryByClickModel>>() {
                    }.getType());
                    applylist.addAll(strangelist);

                    // The badge caps at 99: e.g. 150 applications show "99", 3 show "3", and none
                    // hides the badge.
                    int applyNum = applylist.size();
                    if (applyNum > 0) {
                        applyNum = applyNum > 99 ? 99 : applyNum;
                        tvUnread.setText(applyNum + "");
                        tvUnread.setVisibility(View.VISIBLE);
                    } else {
                        tvUnread.setVisibility(View.GONE);
                    }
                }
            }
        };
        task.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped friend's userId is passed to FarmUserInfoActivity under the extra name
        // userId.
        String friend = data.get(position).userId;
        Intent intent = new Intent(getActivity(), FarmUserInfoActivity.class);
        intent.putExtra("userId", friend);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // linChat is the only view this class registers with this listener.
        if (v == linChat) {
            Intent intent = new Intent(this, ApplyFriendActivity.class);
            intent.putExtra("applylist", (Serializable) applylist);
            startActivity(intent);
        }
    }
}
