// Stand-in for Firebase Crashlytics (18.4.3/19.3.0 are served but need firebase-common 20.3.1/21.0.0,
// play-services-tasks 18.x, transport 3.x and firebase-sessions, all newer than the versions the
// project pins): crash reporting is monitoring only, so this keeps the custom keys and the
// recorded exceptions in memory and sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final int MAX_KEPT = 64;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        // Keeps only the last 64 exceptions in memory and sends none, whereas Crashlytics stores
        // them for upload as non-fatal reports.
        if (recorded.size() == MAX_KEPT) recorded.remove(0);
        recorded.add(throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }
}
