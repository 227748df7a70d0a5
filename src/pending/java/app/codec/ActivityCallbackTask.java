/*
 * Runs one activity lifecycle notification as a queued task. ActivityLifecycleForwarder builds it
 * with a stage code and posts it to its host's executor. When the task runs, it wraps the activity
 * and passes it to the matching method of the host's callbacks object. Each branch reads
 * host.callbacks only at run time, not at construction. If the callbacks object is null at that
 * point, Objects.requireNonNull throws a NullPointerException.
 */
package app.codec;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.p1_2;

import java.util.Objects;

public final class ActivityCallbackTask extends d_2 {
    /**
     * Stage codes as the forwarder sets them: 0 started, 1 resumed, 2 paused, 3 stopped, 4
     * destroyed.
     */
    public final int stage;

    public final ActivityLifecycleForwarder caller;

    public final Activity activity;

    public ActivityCallbackTask(ActivityLifecycleForwarder caller, Activity activity, int stage) {
        super(caller.host, true);
        this.stage = stage;
        this.caller = caller;
        this.activity = activity;
    }

    @Override
    public final void a() throws RemoteException {
        switch (stage) {
            case 0: {
                p1_2 callbacks = this.caller.host.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                callbacks.onActivityStarted(new wrapper.Wrapper<>(this.activity), this.c);
                return;
            }
            case 1: {
                p1_2 callbacks = this.caller.host.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                callbacks.onActivityResumed(new wrapper.Wrapper<>(this.activity), this.c);
                return;
            }
            case 2: {
                p1_2 callbacks = this.caller.host.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                callbacks.onActivityPaused(new wrapper.Wrapper<>(this.activity), this.c);
                return;
            }
            case 3: {
                p1_2 callbacks = this.caller.host.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                callbacks.onActivityStopped(new wrapper.Wrapper<>(this.activity), this.c);
                return;
            }
            // The default branch takes stage 4 and also any unlisted code, so a new stage needs
            // its own case above this one.
            default: {
                p1_2 callbacks = this.caller.host.callbacks;
                Objects.requireNonNull(callbacks, "null reference");
                callbacks.onActivityDestroyed(new wrapper.Wrapper<>(this.activity), this.c);
                return;
            }
        }
    }
}
