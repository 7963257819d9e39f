// Stand-in for the swipe-menu builder (com.swipemenulistview.SwipeMenuCreator): fills a row's menu
// with its buttons.
package com.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
