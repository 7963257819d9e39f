/* Stand-in for the Hyphenate chat SDK's EMClient: the chat server cannot be reached here, so the
 * session is kept in memory. login succeeds for any non-empty user name (a third-party password
 * check cannot be done here) and calls onSuccess; an empty user name answers onError. */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    /** Error code of a login with an empty user name. */
    public static final int INVALID_USER_NAME = 101;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;
    private boolean loggedIn;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(INVALID_USER_NAME, "user name is empty");
            }
            return;
        }
        currentUser = username;
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        loggedIn = false;
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    /** The user logged in, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
