/*
 * Builds a DeviceInfo that holds the default locale string and the screen width and height in
 * pixels, taken from the runtime context's display metrics. checkInit is called before anything is
 * read.
 */
package app.analytics;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;

public final class DeviceInfoCollector extends BaseFunction {

    public DeviceInfoCollector(RuntimeContext runtimeContext) {
        super(runtimeContext);
    }

    public final DeviceInfo collectDeviceInfo() {
        checkInit();
        RuntimeContext runtimeContext = runtimeContext();
        Context context = runtimeContext.context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        String localeString = LocaleUtil.getLocaleString(Locale.getDefault());
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.locale = localeString;
        // These are raw pixel counts, not density-independent units.
        deviceInfo.screenWidth = displayMetrics.widthPixels;
        deviceInfo.screenHeight = displayMetrics.heightPixels;
        return deviceInfo;
    }

    @Override
    public final void onInit() {}
}
