/* Stand-in for the Hyphenate chat UI demo's ChatActivity: the chat screen with one user. No chat
 * server is reachable here, so it only opens for the user the caller names in its Intent extras
 * ("userId", "userName", "headImg") and shows that user; its view is built in code. */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

    /** The user this chat is with. */
    public String userId;
    public String userName;
    public String headImg;
    /** Shows userId. */
    public TextView tvUserId;
    /** Shows userName. */
    public TextView tvUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        headImg = getIntent().getStringExtra("headImg");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        tvUserName = new TextView(this);
        tvUserName.setTextSize(18);
        tvUserName.setText(TextUtils.isEmpty(userName) ? userId : userName);
        tvUserId = new TextView(this);
        tvUserId.setText(userId);
        root.addView(tvUserName);
        root.addView(tvUserId);
        setContentView(root);
        setTitle(TextUtils.isEmpty(userName) ? userId : userName);
    }
}
