/* Stand-in for the easechat module's DeviceUtils: screen lock check and wake-up for an incoming
 * push, through the platform's KeyguardManager and PowerManager. */
package easechat;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class DeviceUtils {

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** Turns the screen on for a moment and lifts the keyguard. */
    @SuppressWarnings("deprecation")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "easechat:wakeup");
            wakeLock.acquire(10 * 1000L);
            wakeLock.release();
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            keyguardManager.newKeyguardLock("easechat:unlock").disableKeyguard();
        }
    }
}
