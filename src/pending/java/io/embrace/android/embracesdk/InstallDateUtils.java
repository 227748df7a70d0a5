/*
 * Reports whether a stored install date exists and lies no more than one day before the current
 * time.
 */
package io.embrace.android.embracesdk;

public final class InstallDateUtils {
    // 86400000 ms is one day.
    public static boolean isInstalledWithinDay(PreferencesService sp) {
        return sp.getInstallDate().isPresent() && System.currentTimeMillis() - sp.getInstallDate().get() <= 86400000L;
    }
}
