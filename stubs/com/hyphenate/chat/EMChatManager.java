/* Stand-in for the Hyphenate chat SDK's EMChatManager (EMClient.chatManager()): no chat server is
 * reachable here, so no message arrives; the unread count is kept in memory and stays 0. */
package com.hyphenate.chat;

public class EMChatManager {

    private int unreadMsgsCount;

    EMChatManager() {
    }

    public int getUnreadMsgsCount() {
        return unreadMsgsCount;
    }

    /** Loads the local conversations: there are none, so nothing is unread. */
    public void loadAllConversations() {
        unreadMsgsCount = 0;
    }
}
