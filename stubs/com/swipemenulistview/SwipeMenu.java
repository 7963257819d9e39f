// Stand-in for the menu of a swipe-menu list row (com.swipemenulistview.SwipeMenu): the buttons the
// SwipeMenuCreator adds, in order (the index the click listener gets).
package com.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final Context context;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void removeAllItem() {
        items.clear();
    }
}
