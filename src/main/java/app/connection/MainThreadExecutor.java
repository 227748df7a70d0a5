/*
 * Runs each submitted Runnable asynchronously by posting it to a Handler, which is either supplied
 * by the caller or bound to the main Looper.
 */
package app.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.base.zap;

import java.util.concurrent.Executor;

/**
 * Executor that posts runnables to its handler; the mode constructor uses the main looper.
 */
public final class MainThreadExecutor implements Executor {

    public final int mode;

    public final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.mode = 0;
        this.handler = handler;
    }

    /**
     * Mode 2 builds a plain Handler, and mode 0 or any other value builds a zap handler; every
     * case uses the main looper.
     */
    public MainThreadExecutor(int mode) {
        this.mode = mode;
        switch (this.mode) {
            case 0:
                this.handler = new zap(Looper.getMainLooper());
                break;
            case 2:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            default:
                this.handler = new zap(Looper.getMainLooper());
                break;
        }
    }

    @Override
    public void execute(Runnable command) {
        // All branches post the same way, so mode changes only which handler was built, not how
        // execute behaves; the boolean returned by post is ignored.
        switch (mode) {
            case 0:
            case 2:
                handler.post(command);
                break;
            case 1:
                handler.post(command);
                break;
            default:
                handler.post(command);
                break;
        }
    }
}
