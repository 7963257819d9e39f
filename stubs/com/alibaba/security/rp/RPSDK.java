// Stand-in for Alibaba's real-person identity check (com.alibaba.security.rp.RPSDK): no check can
// be done here, so a started check never passes: the listener hears AUDIT_FAIL on the main thread.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum RPSDKEnv {
        RPSDKEnv_ONLINE
    }

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static RPSDKEnv env;

    public static void initialize(RPSDKEnv environment, Context context) {
        env = environment;
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_FAIL);
            }
        });
    }
}
