/* Stand-in for the Hyphenate chat UI demo's DemoDBManager: the chat's local database. The stand-in
 * keeps no database (the chat state is in memory), so there is nothing to close. */
package com.hyphenate.chatuidemo.db;

public class DemoDBManager {

    private static DemoDBManager instance;

    private DemoDBManager() {
    }

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    public void closeDB() {
    }
}
