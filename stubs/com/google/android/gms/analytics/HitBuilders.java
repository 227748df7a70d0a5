// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; the served
// play-services-analytics 17.0.0 AAR holds only the service classes): HitBuilders, which collect
// a hit's parameters ("&ec", "&ea", ...) into a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    private HitBuilders() {
    }

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder set(String name, String value) {
            if (name != null) params.put(name, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
