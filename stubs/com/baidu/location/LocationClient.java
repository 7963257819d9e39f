/* Stand-in for the Baidu location SDK's LocationClient: there is no positioning service here, so
 * the device's position is a setting. start() delivers one BDLocation to the registered listeners
 * (posted to the main looper; stop() before then cancels it), read from these JVM system
 * properties:
 *   location.latitude, location.longitude  degrees (bd09ll); both must be numbers for a fix
 *   location.radius                         accuracy in metres (default 0)
 *   location.address                        the whole address string (getAddrStr)
 *   location.province, location.city, location.district, location.street
 * The address parts are filled only when the option asks for the address (setIsNeedAddress(true)).
 * Without latitude/longitude the location is "no fix":
 * coordinates 4.9E-324, no address. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private static BDLocation currentLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        Double latitude = number(System.getProperty("location.latitude"));
        Double longitude = number(System.getProperty("location.longitude"));
        if (latitude == null || longitude == null) {
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Double radius = number(System.getProperty("location.radius"));
        location.setRadius(radius == null ? 0f : radius.floatValue());
        if (option.isNeedAddress) {
            location.setAddress(System.getProperty("location.address"),
                    System.getProperty("location.province"),
                    System.getProperty("location.city"),
                    System.getProperty("location.district"),
                    System.getProperty("location.street"));
        }
        return location;
    }

    private static Double number(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
