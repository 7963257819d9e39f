/*
 * Lets the user pick a search keyword, either by typing it or from the current user's saved
 * history, and returns it to the calling screen. onCreate loads the history from FrmDBService for
 * the configured userId, and ListAdapter shows it with one clear-history row added at the end.
 * Every accepted keyword goes through doSearch, which stores it, sets RESULT_OK with the keyword
 * under orgName and finishes. The button's tag, kept in step with the text by afterTextChanged,
 * decides whether a click searches or closes.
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
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;

import java.util.List;

public class SearchMapActivity extends FrameBaseActivity implements TextView.OnEditorActionListener, TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {

    ImageView ivBack;
    EditText etKeyWord;
    Button btSearch;
    ListView lv;

    /**
     * 关键字列表
     */
    private List<String> keyWordsList;
    private ListAdapter adapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.search_activity);
        userId = FrmDBService.getConfigValue("userId");
        // The history is loaded before the adapter is created because getCount reads keyWordsList.
        initKeyWords();
        etKeyWord.setOnEditorActionListener(this);
        etKeyWord.addTextChangedListener(this);
        btSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        adapter = new ListAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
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
    public void afterTextChanged(Editable s) {
        // The text is trimmed here, so spaces alone count as empty; onClick tests the tag, not the
        // label.
        if (TextUtils.isEmpty(etKeyWord.getText().toString().trim())) {
            btSearch.setText("取消");
            btSearch.setTag("0");
        } else {
            btSearch.setText("搜索");
            btSearch.setTag("1");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 当actionId == IME_ACTION_SEARCH时触发
        // 或者event.getKeyCode == ENTER时也触发
        // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event
                .getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            String key = etKeyWord.getText().toString().trim();
            // Empty input is consumed, since true is still returned, but it is not searched.
            if (!TextUtils.isEmpty(key)) {
                doSearch(key);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        if (v == btSearch) {
            String tag = btSearch.getTag().toString();
            String key = etKeyWord.getText().toString().trim();
            if ("0".equals(tag)) {
                finish();
            } else {
                // Tag 1 is set only when the trimmed text is non-empty, so key is not blank here.
                doSearch(key);
            }
        } else if (v == ivBack) {
            finish();
        }
    }

    public void doSearch(String searchString) {
        // The keyword is stored under userId before the screen closes with it as its result.
        FrmDBService.insertSearchRecord(searchString, userId);
        Intent intent = new Intent();
        intent.putExtra("orgName", searchString);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 saved keywords the list has 4 rows. Positions 0–2 fill the box and
        // search, while position 3 deletes this user's history, reloads it and redraws the list.
        if (position < keyWordsList.size()) {
            etKeyWord.setText(keyWordsList.get(position));
            doSearch(keyWordsList.get(position));
        } else {
            FrmDBService.deleteAllSearchByUserGuid(userId);
            keyWordsList = FrmDBService.getSearchRecordByUserGuid(userId);
            adapter.notifyDataSetChanged();
        }
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is one more than the history size to make room for the clear-history row,
            // so that row still shows when there is no history.
            return keyWordsList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from keyWordsList by position, so getItem and getItemId carry no data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            final ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(SearchMapActivity.this);
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(com.epoint.resource.R.layout.frm_common_search_list_layout, null);
                holder.tvWord = (TextView) view.findViewById(com.epoint.resource.R.id.tvWord);
                // The colors are saved on first inflation so that a recycled row which last showed
                // the grey clear row gets its original colors back when it shows a keyword.
                holder.defaultColors = holder.tvWord.getTextColors();
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Gravity is reset in both branches for the same reason, since a row may move between
            // a keyword and the clear row.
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

        class ViewHolder {
            public TextView tvWord;
            public ColorStateList defaultColors;
        }
    }
}
