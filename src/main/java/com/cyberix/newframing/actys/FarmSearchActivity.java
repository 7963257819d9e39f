/*
 * Search screen that lists the current user's saved search keywords and shows per-category hit
 * counts for a keyword. Typing, the keyboard search action, the button or a history row all lead
 * into doSearch, which saves the keyword, hides the history list, shows the results list and
 * starts Task_IndexSearch. The task's callback parses six counts from the response, and initData
 * rebuilds `data` in a fixed order. onItemClick relies on that order to choose which category
 * screen to open. Both lists share one click listener and are told apart by the clicked row's
 * parent.
 */
package com.cyberix.newframing.actys;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatra.frame.core.db.service.FrmDBService;
import com.pellatra.frame.core.task.BaseRequestor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyberix.framing.R;
import com.cyberix.framing.action.CommnAction;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.adapter.FarmSearchAdapter;
import com.cyberix.newframing.model.SearchModel;
import com.cyberix.newframing.task.Task_IndexSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener for clicks, list item clicks, editor actions and text changes. The
 * button's tag, "0" or "1", records whether it currently closes the screen or runs a search.
 */
public class FarmSearchActivity extends FrameBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EditText.OnEditorActionListener, TextWatcher {

    private ImageView ivBack;
    private Button btSearch;
    private EditText etKeyWord;
    private ListView lv;
    private ListView listview;
    private String userId;
    private String siteId;
    /**
     * Adapter for the history list `lv`. It has one extra trailing row that clears the history.
     */
    private ListAdapter adapter;
    /**
     * Adapter for the results list `listview`. It is backed by `data` and shares the same list
     * instance, so initData refreshes it by mutating `data` in place.
     */
    private FarmSearchAdapter madapter;
    /**
     * History keywords for the current user, loaded from the local database. Positions in the
     * history list map directly onto this list.
     */
    private List<String> keyWordsList;
    private List<SearchModel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.search_activity);
        getNbBar().hide();
        userId = FrmDBService.getConfigValue("userId");
        siteId = FrmDBService.getConfigValue("sideId");
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        lv = (ListView) findViewById(com.epoint.resource.R.id.lv);
        lv.setOnItemClickListener(this);
        etKeyWord = (EditText) findViewById(com.epoint.resource.R.id.etKeyWord);
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        btSearch = (Button) findViewById(com.epoint.resource.R.id.btSearch);
        btSearch.setOnClickListener(this);
        initKeyWords();
        adapter = new ListAdapter();
        lv.setAdapter(adapter);
        listview = (ListView) findViewById(R.id.listview);
        madapter = new FarmSearchAdapter(this,data);
        listview.setAdapter(madapter);
        listview.setOnItemClickListener(this);
    }

    public void initKeyWords() {
        keyWordsList = FrmDBService.getSearchRecordByUserGuid(userId);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(etKeyWord.getText().toString().trim())) {
            btSearch.setText("取消");
            btSearch.setTag("0");
            lv.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            btSearch.setText("搜索");
            btSearch.setTag("1");
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = etKeyWord.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                doSearch(keyword);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (view.getParent() == lv) {
            if (position < keyWordsList.size()) {
                etKeyWord.setText(keyWordsList.get(position));
                doSearch(keyWordsList.get(position));
            } else {
                FrmDBService.deleteAllSearchByUserGuid(userId);
                keyWordsList = FrmDBService.getSearchRecordByUserGuid(userId);
                adapter.notifyDataSetChanged();
            }
        }else if(view.getParent()==listview){
                // Rows with a count of "0" are ignored. Positions 0 to 5 follow the order initData
                // builds, so each index opens one category screen with the keyword. For example,
                // position 4 is the row filled from qxcount.
                SearchModel model = data.get(position);
                if("0".equals(model.count)){
                    return;
                }
                if (position==0){
                    Intent intent = new Intent(this,SearchChannelActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }else if(position==1){
                    Intent intent = new Intent(this,SearchCircleActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }else if(position==2){
                    Intent intent = new Intent(this,SearchSellListActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }else if(position==3){
                    Intent intent = new Intent(this,SearchFarmProduceActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }else if(position==4){
                    Intent intent = new Intent(this,SearchSupplyActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }else if(position==5){
                    Intent intent = new Intent(this,SearchBuyActivity.class);
                    intent.putExtra("keyword",model.keyword);
                    startActivity(intent);
                }


        }
    }

    @Override
    public void onClick(View view) {
        if (view == btSearch) {
            // Tag "0" is set only while the trimmed input is empty, so this branch closes the
            // screen. Tag "1" means the trimmed input was non-empty when the text last changed.
            String tag = btSearch.getTag().toString();
            String keyword = etKeyWord.getText().toString().trim();
            if ("0".equals(tag)) {
                finish();
            } else {
                doSearch(keyword);
            }
        } else if (view == ivBack) {
            finish();
        }
    }

    public void doSearch(String keyword) {
        // The history list is swapped for the results list right away, before the network reply
        // arrives. The results list keeps its previous contents until initData runs.
        lv.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        // The keyword is saved before the request starts, so a search is recorded even if the
        // request later fails. keyWordsList is not reloaded here.
        FrmDBService.insertSearchRecord(keyword, userId);
        IndexSearch(keyword);
    }

    private void IndexSearch(final String keyWord) {
        Task_IndexSearch search = new Task_IndexSearch();
        search.value = keyWord;
        search.site = siteId;
        // The callback runs only when CommnAction.CheckReturn accepts the response. It reads the
        // "data" object and takes its six count fields as strings, then hands them to initData in
        // the order xw, xx, nz, ncp, qg, qx.
        search.refreshHandler = new BaseRequestor.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                if (CommnAction.CheckReturn(obj, getActivity())) {
                    JsonObject objData = new JsonParser().parse(obj.toString()).getAsJsonObject();
                    JsonObject jsonObject = objData.get("data").getAsJsonObject();
                    String xwcount = jsonObject.get("xwcount").getAsString();
                    String xxcount = jsonObject.get("xxcount").getAsString();

                    String nzcount = jsonObject.get("nzcount").getAsString();
                    String ncpcount = jsonObject.get("ncpcount").getAsString();

                    String qgcount = jsonObject.get("qgcount").getAsString();
                    String qxcount = jsonObject.get("qxcount").getAsString();

                    initData(keyWord,xwcount,xxcount,nzcount,ncpcount,qgcount,qxcount);
                }
            }
        };
        search.start();
    }

    private void initData(String keyword, String xwcount, String xxcount, String nzcount, String ncpcount, String qgcount, String qxcount) {
        // The list is cleared first, so each search replaces the previous results rather than
        // adding to them. Exactly six rows are always added, in the order onItemClick expects.
        data.clear();
        SearchModel model = new SearchModel();
        model.count = xwcount;
        model.keyword = keyword;
        model.title = "相关的资讯";
        data.add(model);
        SearchModel model2 = new SearchModel();
        model2.count = xxcount;
        model2.keyword = keyword;
        model2.title = "相关的话题";
        data.add(model2);
        SearchModel model3 = new SearchModel();
        model3.count = nzcount;
        model3.keyword = keyword;
        model3.title = "相关的农资";
        data.add(model3);
        SearchModel model4 = new SearchModel();
        model4.count = ncpcount;
        model4.keyword = keyword;
        model4.title = "相关的农产";
        data.add(model4);
        SearchModel model5 = new SearchModel();
        // The fifth row takes qxcount and the sixth takes qgcount, which is the reverse of the
        // order these arrive as parameters. Swapping them changes which screen each count leads
        // to.
        model5.count = qxcount;
        model5.keyword = keyword;
        model5.title = "相关的供求";
        data.add(model5);
        SearchModel model6 = new SearchModel();
        model6.count = qgcount;
        model6.keyword = keyword;
        model6.title = "相关的求购";
        data.add(model6);
        madapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count is one more than the history size, to add the clear-history row. With no
            // saved keywords, only that row is shown.
            return keyWordsList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater=LayoutInflater.from(getActivity());
            if (view == null) {
                holder=new ViewHolder();
                view=inflater.inflate(com.epoint.resource.R.layout.frm_common_search_list_layout, null);
                holder.tvWord=(TextView) view.findViewById(com.epoint.resource.R.id.tvWord);
                holder.defaultColors=holder.tvWord.getTextColors();
                view.setTag(holder);
            }else {
                holder=(ViewHolder) view.getTag();
            }

            if (position < keyWordsList.size()) {
                holder.tvWord.setTextColor(holder.defaultColors);
                holder.tvWord.setGravity(Gravity.CENTER_VERTICAL);
                holder.tvWord.setText(keyWordsList.get(position));
            } else {
                holder.tvWord.setTextColor(getResources().getColor(com.epoint.resource.R.color.text_grey));
                holder.tvWord.setGravity(Gravity.CENTER);
                holder.tvWord.setText("清除历史记录");
            }

            return view;
        }
        class ViewHolder{
            public TextView tvWord;
            public ColorStateList defaultColors;
        }
    }
}
