/* Stand-in for the easechat module's ECChatActivity: the chat messages screen the app opens (the
 * callers pass no extras). No chat server is reachable here, so it shows the signed-in chat user
 * and the unread count from the EMClient stand-in; its view is built in code. */
package easechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

public class ECChatActivity extends Activity {

    /** Shows the signed-in chat user, or that nobody is signed in. */
    public TextView tvUser;
    /** Shows the unread message count. */
    public TextView tvUnread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        tvUser = new TextView(this);
        tvUnread = new TextView(this);
        root.addView(tvUser);
        root.addView(tvUnread);
        setContentView(root);
        setTitle("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient client = EMClient.getInstance();
        String user = client.getCurrentUser();
        tvUser.setText(client.isLoggedInBefore() && user != null ? user : "未登录");
        tvUnread.setText("未读消息：" + client.chatManager().getUnreadMsgsCount());
    }
}
