/*
 * Immutable holder that bundles an Android context, a container configuration, a container
 * listener and a container ID so they can be passed around as one value.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.tagmanager.ContainerConfig;
import com.google.android.gms.tagmanager.ContainerListener;

public final class TagContext {
    public final Context context;
    public final ContainerConfig config;
    public final ContainerListener listener;
    public final String containerId;

    public TagContext(Context context, ContainerConfig config, ContainerListener listener, String containerId) {
        // Keeps the application context rather than the one passed in, so a long-lived holder does
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.config = config;
        this.listener = listener;
        this.containerId = containerId;
    }
}
