/*
 * Lists the people who liked an item and opens a person's profile page when that row is tapped. No
 * request is made here: onCreate copies the list passed in the "clicklike" extra into data, and
 * the adapter displays it.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ClickLikeByPeopleAdapter;
import com.cyberix.newframing.model.ListryByClickModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞过的人
 *
 */
public class ClickLikeByPeopleActivity extends FrameBaseActivity implements AdapterView.OnItemClickListener{
    ListView listView;
    private ClickLikeByPeopleAdapter adapter;
    private List<ListryByClickModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.clicklikebypeople_list_activity);
        getNbBar().setNBTitle("赞过的人");

        // The caller must put a serializable List of ListryByClickModel under "clicklike"; if the
        // extra is absent, ArrayList.addAll throws a NullPointerException on the null value.
        List<ListryByClickModel> clicklike = (List<ListryByClickModel>) getIntent().getSerializableExtra("clicklike");
        data.addAll(clicklike);

        adapter = new ClickLikeByPeopleAdapter(this,data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //查询个人空间
        ListryByClickModel model = data.get(position);
        Intent intent = new Intent(ClickLikeByPeopleActivity.this, FarmUserInfoActivity.class);
        // The tapped person's userId goes to FarmUserInfoActivity, which is started normally, so
        // this list stays open underneath.
        intent.putExtra("userId", model.userId);
        startActivity(intent);
    }
}
