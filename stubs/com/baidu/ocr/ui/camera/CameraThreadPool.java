/* Stand-in for the Baidu OCR UI module's CameraThreadPool: runs work off the main thread. */
package com.baidu.ocr.ui.camera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each task on a lazily created cached pool of daemon threads.
 */
public class CameraThreadPool {

    private static ExecutorService pool;

    public static synchronized void execute(Runnable runnable) {
        if (pool == null) {
            pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "CameraThreadPool");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        pool.execute(runnable);
    }
}
