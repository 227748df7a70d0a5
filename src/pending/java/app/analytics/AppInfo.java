/*
 * Payload that carries an app's name, version, ID and installer ID; merging into another AppInfo
 * copies only the non-empty fields, so values already in the target are never blanked.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.HashMap;

import model.Payload;

public final class AppInfo extends Payload {
    public String appName;
    public String appVersion;
    public String appId;
    public String appInstallerId;

    @Override
    public final void copyTo(Payload other) {
        // The cast throws ClassCastException when other is not an AppInfo.
        copyNonEmptyTo((AppInfo) other);
    }

    public final void copyNonEmptyTo(AppInfo other) {
        if (!TextUtils.isEmpty(appName)) {
            other.appName = appName;
        }
        if (!TextUtils.isEmpty(appVersion)) {
            other.appVersion = appVersion;
        }
        if (!TextUtils.isEmpty(appId)) {
            other.appId = appId;
        }
        if (!TextUtils.isEmpty(appInstallerId)) {
            other.appInstallerId = appInstallerId;
        }
    }

    @Override
    public final String toString() {
        // Null fields still get a map entry, so all four keys always reach format.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appName", appName);
        map.put("appVersion", appVersion);
        map.put("appId", appId);
        map.put("appInstallerId", appInstallerId);
        return format(map);
    }
}
