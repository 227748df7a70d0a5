// Stand-in for the Embrace Android SDK (not served by any registry): the hook the SDK's bytecode
// instrumentation puts at the start of click listeners. Monitoring only: the stand-in records
// nothing and returns at once.
package io.embrace.android.embracesdk;

import android.view.View;

public final class ViewSwazzledHooks {
    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {
        private OnClickListener() {
        }

        public static void _preOnClick(View.OnClickListener listener, View view) {
            // no monitoring backend: nothing to record
        }
    }
}
