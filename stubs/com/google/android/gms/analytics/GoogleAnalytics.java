// Stand-in for Google Analytics v4's entry point (the served play-services-analytics 17.0.0 AAR holds
// no GoogleAnalytics): analytics are never rebuilt, so its trackers send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * newTracker ignores configResId; Google Analytics configures the tracker from that XML.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker for the configuration in the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
