/* Stand-in for the Baidu map SDK's MapView: a plain FrameLayout (usable from a layout XML) that
 * draws no map tiles; it holds the BaiduMap the screens put markers and info windows on. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** The map is released: its overlays and info window go. */
    public void onDestroy() {
        map.clear();
    }
}
