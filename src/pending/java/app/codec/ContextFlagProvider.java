/*
 * Keeps a class-wide registry of flag providers and hands one out from getInstance under the class
 * lock. getInstance throws on the main thread before it takes the lock. If the registry lookup
 * hits, it returns that entry; otherwise it relaxes StrictMode to allow disk reads for the rest of
 * the block.
 */
package app.codec;

import android.content.Context;
import android.os.StrictMode;

import collection.ClassMethodMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ContextFlagProvider implements FlagSource {

    public static final Map<String, ContextFlagProvider> instances = new ClassMethodMap<>();
    public static synchronized void resetAll() {
        Iterator<ContextFlagProvider> it = instances.values().iterator();
        if (it.hasNext()) {
            ContextFlagProvider provider = it.next();
            Objects.requireNonNull(provider);
            throw null;
        }
        instances.clear();
    }

    public static ContextFlagProvider getInstance(Context context, String string) {

        if (ThreadGuard.isMainThread()) {
            throw null;
        }
        synchronized (ContextFlagProvider.class) {
            ContextFlagProvider provider = instances.get(null);
            if (provider != null) {
                return provider;
            }
            StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                // Restores the captured thread policy on every exit from the try, so the disk-read
                // allowance never outlives this block.
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
        }
    }

    @Override
    public final Object get(String key) {
        throw null;
    }

}
