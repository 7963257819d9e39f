/*
 * Shows a list of already chosen OrgModel entries passed in the launching intent under "select".
 * The user removes entries by swiping a row to reveal a single delete button, and tapping the
 * title bar's right text hands the edited list back as the result. onCreate copies the incoming
 * list into data, which the adapter and the swipe menu listener share. Removals edit data in place
 * and notify the adapter, and onClick returns data under the same "select" key with RESULT_OK.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.SelectPeopleAdapter;
import com.cyberix.newframing.model.OrgModel;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectPeopleActivity extends FrameBaseActivity implements View.OnClickListener {

    /**
     * Assigned by SelectPeopleActivity$$ViewBinder and set back to null by its unbinder.
     */
    SwipeMenuListView listView;

    /**
     * Working selection that the adapter is built on, so removals made here show up after
     * notifyDataSetChanged.
     */
    private List<OrgModel> data = new ArrayList<>();

    private SelectPeopleAdapter adapter;
    private SwipeMenuCreator creator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.farm_selectpeople_activity);
        getNbBar().setNBTitle("编辑已选人员");
        getNbBar().nbRightText.setText("完成");
        getNbBar().nbRightText.setBackgroundResource(R.drawable.edittext_background);
        // The right text is given wrap-content size, pinned to the right edge and centred
        // vertically. Its margins are 10 px at the sides and 5 px top and bottom, in raw pixels,
        // unlike the menu width, which goes through dp2px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(10, 5, 10, 5);
        getNbBar().nbRightText.setLayoutParams(params);
        getNbBar().nbRightText.setPadding(10, 5, 10, 5);
        getNbBar().nbRightText.setOnClickListener(this);

        // The entries are copied into data with addAll, so later removals act on data rather than
        // on the list read from the intent.
        List<OrgModel> s = (List<OrgModel>) getIntent().getSerializableExtra("select");
        data.addAll(s);

        adapter = new SelectPeopleAdapter(this, data);
        listView.setAdapter(adapter);

        setSwipeMenu();

        initEvent();

    }

    private void initEvent() {

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only button the creator adds, the delete item; any other index
                // does nothing.
                switch (index) {
                    case 0:
                        // position is used directly as an index into data.
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

    }

    private void setSwipeMenu() {
        // step 1. create a MenuCreator
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                menu.removeAllItem();
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
    }

    /**
     * Converts dp to pixels with the display density, truncating toward zero: 90 dp at density 1.5
     * gives 135.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        // Only the right title text ends the screen; any other view routed here is ignored.
        if (v == getNbBar().nbRightText) {
            Intent intent = new Intent();
            // The cast holds because data is the ArrayList created in its initializer and is never
            // reassigned.
            intent.putExtra("select", (Serializable) data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
