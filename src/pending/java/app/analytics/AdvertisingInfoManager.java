/*
 * Keeps one process-wide manager that owns a background worker thread, built from a
 * DispatchRunnable over this instance and started when the instance is first created. Callers
 * nudge the worker through the infoLock monitor, rate-limited by lastNotifyTime. refreshAndWait
 * also blocks the caller on the manager's own monitor for up to half a second. Fields read across
 * threads (running, lastNotifyTime, fetchTime, infoHolder) are volatile.
 */
package app.analytics;

import adinfo.AdInfoClient;
import android.content.Context;
import app.dispatch.DispatchRunnable;

public final class AdvertisingInfoManager {
    public static Object instanceLock = new Object();
    public static AdvertisingInfoManager instance;
    public final Thread workerThread;
    public volatile boolean running;
    public final Object infoLock;
    public final Context context;
    public volatile long lastNotifyTime;
    public volatile long fetchTime;
    public InfoProvider infoProvider;
    public volatile AdInfoClient.AdInfo infoHolder;

    public AdvertisingInfoManager(Context ctx) {
        this.running = true;
        this.infoLock = new Object();
        this.infoProvider = new InfoFetcher(this);
        if (ctx != null) {
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold a short-lived context; a null argument is stored as null.
            this.context = ctx.getApplicationContext();
        } else {
            this.context = ctx;
        }
        // The clock starts at construction, so notifyIfStale does nothing for the first 30
        // seconds.
        this.lastNotifyTime = System.currentTimeMillis();
        this.workerThread = new Thread(new DispatchRunnable(this));
    }

    public static AdvertisingInfoManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (instanceLock) {
                // The second check under the lock means two racing first callers create, and
                // start, only one instance and one thread.
                if (instance == null) {
                    instance = new AdvertisingInfoManager(ctx);
                    // The worker is started only by the caller that created the instance, after it
                    // has been assigned to instance.
                    instance.workerThread.start();
                }
            }
        }
        return instance;
    }

    public final void refreshAndWait() {
        synchronized (this) {
            try {
                this.notifyIfStale();
                // wait releases this monitor and blocks up to 500 ms, returning earlier only if
                // this instance's monitor is notified; an interrupt is swallowed and the method
                // simply returns.
                this.wait(300 + 200);
            } catch (InterruptedException e) {
            }
        }
    }

    // Wakes the worker thread at most once every 30 seconds
    public final void notifyIfStale() {
        if (System.currentTimeMillis() - this.lastNotifyTime > 30000L) {
            synchronized (this.infoLock) {
                this.infoLock.notify();
            }
            this.lastNotifyTime = System.currentTimeMillis();
        }
    }
}
