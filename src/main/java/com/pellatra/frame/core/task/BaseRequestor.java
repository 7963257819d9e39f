package com.pellatra.frame.core.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One server request. start() runs execute() on a worker thread and hands its result to
 * refreshHandler.refresh on the main thread. An exception thrown by execute() is logged and
 * delivered as a null result, which the screens treat as a failed request.
 */
public abstract class BaseRequestor {

	/** Worker threads are daemons, so an idle pool never keeps the process alive. */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BaseRequestor");
			t.setDaemon(true);
			return t;
		}
	});

	public RefreshHandler refreshHandler;

	public interface RefreshHandler {
		void refresh(Object obj);
	}

	public abstract Object execute();

	public void start() {
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = execute();
				} catch (Exception e) {
					Log.e(BaseRequestor.this.getClass().getName(), "execute failed", e);
				}
				final Object obj = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A request started without a handler only does its work.
						if (refreshHandler != null) {
							refreshHandler.refresh(obj);
						}
					}
				});
			}
		});
	}
}
