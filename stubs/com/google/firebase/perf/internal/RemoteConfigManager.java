// Stand-in for Firebase Performance Monitoring (not served by any registry): its RemoteConfigManager,
// whose fetch-and-activate success callback the app's code calls. Monitoring only: the callback
// just notes that a fetch succeeded.
package com.google.firebase.perf.internal;

public class RemoteConfigManager {
    private volatile boolean fetchedAndActivated;

    public static void _lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0(RemoteConfigManager manager, Boolean activated) {
        manager.fetchedAndActivated = true;
    }
}
