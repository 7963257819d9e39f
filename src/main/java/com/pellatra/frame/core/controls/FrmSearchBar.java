/*
 * Wraps a search bar inside an inflated layout: it finds the container, the keyword field and the
 * button by resource name. A button click hides the keyboard and passes the field text to the
 * listener. Other methods show or hide the container and clear the field.
 */
package com.pellatra.frame.core.controls;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pellatra.frame.core.utils.KeyboardUtil;

public class FrmSearchBar implements View.OnClickListener {
	LinearLayout searchBarView;
	EditText etKeyWord;
	Button btSearch;
	SearchActionListener listener;

	public interface SearchActionListener {
		public void search(String keyword);
	}

	/**
	 * The layout must contain linsearchbar, etKeyWord and btSearch.
	 */
	public FrmSearchBar(View layout, SearchActionListener listener) {
		this.listener = listener;
		searchBarView = (LinearLayout) layout.findViewById(FrmControlsUtil.getId("linsearchbar"));
		etKeyWord = (EditText) layout.findViewById(FrmControlsUtil.getId("etKeyWord"));
		btSearch = (Button) layout.findViewById(FrmControlsUtil.getId("btSearch"));
		btSearch.setOnClickListener(this);
	}

	public EditText getEtKeyWord() {
		return etKeyWord;
	}

	/**
	 * The text is passed untrimmed, so an empty field sends an empty string.
	 */
	@Override
	public void onClick(View view) {
		// 隐藏键盘
		KeyboardUtil.hideInputKeyboard(etKeyWord);
		// 搜索事件
		listener.search(etKeyWord.getText().toString());
	}

	public void clearKeyWord() {
		etKeyWord.setText("");
	}

	public void hideSearchBar() {
		searchBarView.setVisibility(View.GONE);
	}

	public void showSearchBar() {
		searchBarView.setVisibility(View.VISIBLE);
	}

}
