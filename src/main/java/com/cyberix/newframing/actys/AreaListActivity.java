/*
 * Lists the areas passed in under the "area" intent extra; the list is read once in onCreate and
 * shown through ListAreaAdapter, with no further loading.
 */
package com.cyberix.newframing.actys;

import android.os.Bundle;
import android.widget.ListView;

import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.ListAreaAdapter;
import com.cyberix.newframing.model.TJExamineModel;

import java.util.ArrayList;
import java.util.List;

public class AreaListActivity extends FrameBaseActivity {

    ListView listview;

    private ListAreaAdapter adapter;
    private List<TJExamineModel.Area> data=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.area_list_activity);
        getNbBar().setNBTitle("调查范围");

        // The extra replaces the empty list set at declaration through an unchecked cast, so the
        // caller must put a serializable list of TJExamineModel.Area there.
        data= (List<TJExamineModel.Area>) getIntent().getSerializableExtra("area");

        adapter=new ListAreaAdapter(AreaListActivity.this,data);
        listview.setAdapter(adapter);
    }
}
