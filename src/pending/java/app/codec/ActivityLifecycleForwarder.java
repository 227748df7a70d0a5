/*
 * Forwards Android activity lifecycle callbacks as tasks posted to the host's executor. The
 * created, destroyed, paused, resumed, started and stopped callbacks each post one task and
 * return. Only the save-instance-state path blocks, waiting for a bundle to copy into the outgoing
 * one.
 */
package app.codec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final AnalyticsExecutor host;

    public ActivityLifecycleForwarder(AnalyticsExecutor caller) {
        this.host = caller;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AnalyticsExecutor caller = this.host;
        // The created-path task carries the saved-state bundle, which Android passes as null when
        // the activity starts fresh.
        caller.executor.execute(new ActivityStateTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.host.executor.execute(new ActivityCallbackTask(this, activity, 4));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.host.executor.execute(new ActivityCallbackTask(this, activity, 2));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.host.executor.execute(new ActivityCallbackTask(this, activity, 1));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        final BundleWaiter futureTask = new BundleWaiter();
        final AnalyticsExecutor caller = this.host;
        caller.executor.execute(new ActivityStateTask(this, activity, futureTask));
        // Blocks on the waiter with a bound of 50. A null result leaves the outgoing bundle
        // untouched; otherwise every entry of the returned bundle is copied in with putAll.
        Bundle bundle2 = futureTask.await(50L);
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.host.executor.execute(new ActivityCallbackTask(this, activity, 0));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.host.executor.execute(new ActivityCallbackTask(this, activity, 3));
    }
}
