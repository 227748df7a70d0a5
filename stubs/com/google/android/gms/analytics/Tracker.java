// Stand-in for Google Analytics v4 (the served play-services-analytics 17.0.0 AAR holds no Tracker):
// analytics are never rebuilt, so send() keeps nothing and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

/**
 * send drops every hit, where Google Analytics' Tracker dispatches it.
 */
public class Tracker {
    Tracker() {
    }

    public void send(Map<String, String> params) {
        // no analytics backend
    }
}
