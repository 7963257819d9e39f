/* Stand-in for the Baidu map SDK's BaiduMap (MapView.getMap()): nothing is drawn; it keeps the
 * overlays the app adds (addOverlay returns the Marker made from the options), the info window
 * shown, the map status and the location dot. A status change made by animateMapStatus reaches the
 * OnMapStatusChangeListener once the "animation" ends (posted to the main looper); setMapStatus
 * changes the status without that callback. Tests tap a marker with clickMarker and the shown info
 * window with clickInfoWindow, and read getOverlays / getInfoWindow. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InfoWindow infoWindow;
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.applyTo(mapStatus);
        mapStatus = status;
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The overlays on the map, in the order they were added (read by tests). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The info window shown, or null (read by tests). */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** A tap on a marker of this map: the app's marker click listener gets it. */
    public boolean clickMarker(Marker marker) {
        if (!overlays.contains(marker)) {
            throw new IllegalArgumentException("marker is not on this map");
        }
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A tap on the info window shown: its click listener gets it. */
    public void clickInfoWindow() {
        if (infoWindow == null) {
            throw new IllegalStateException("no info window shown");
        }
        if (infoWindow.listener != null) {
            infoWindow.listener.onInfoWindowClick();
        }
    }
}
