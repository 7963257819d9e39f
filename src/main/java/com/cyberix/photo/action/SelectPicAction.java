/*
 * Static state kept alongside the photo picker: a default selection count, a list of open screens
 * and a list of chosen images. finishActys finishes every registered screen and empties the list,
 * and clearCach empties only the image list.
 */
package com.cyberix.photo.action;

import android.app.Activity;

import com.cyberix.photo.model.ImageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 临时变量存储
 */
public class SelectPicAction {
    //默认可选图片数
    public static int num = 3;
    //已打开的Activity列表
    public static List<Activity> activityList = new ArrayList<Activity>();
    //已选图片列表
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    public static void finishActys() {
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity != null) {
                activity.finish();
            }
            // Null entries are dropped as well, so the list is empty once the loop ends.
            iterator.remove();
        }
    }

    public static void clearCach() {
        tempSelectBitmap.clear();
    }
}
