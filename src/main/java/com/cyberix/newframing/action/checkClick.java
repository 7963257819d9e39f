/*
 * Throttles clicks across the whole app with one static timestamp.
 */
package com.cyberix.newframing.action;

public class checkClick {
    // 上一次点击的时间
    private static long mOldClickTime = 0;
    // 点击间隔小于CLICK_DELAY则不触发点击事件
    private static final long CLICK_DELAY =5000;

    /**
     * 延迟
     */
    public static  boolean isClickEvent() {
        boolean flag = false;
        // 当前时间
        long time = System.currentTimeMillis();
        if(time - mOldClickTime < CLICK_DELAY)
            return flag;
        flag = true;
        mOldClickTime = time;
        return  flag;
    }
}
