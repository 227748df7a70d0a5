/*
 * A macro function that accepts no arguments and wraps Build.VERSION.RELEASE, the device's
 * user-visible OS version string, in a StringValue.
 */
package app.analytics;

import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a0_2;

/** Returns the Android OS release version. */
public final class VersionFunction implements MacroFunction
{
    @Override
    public final Value call(a0_2 evaluationContext, Value... values)
    {
        Preconditions.a(values != null);
        Preconditions.a(values.length == 0);
        return new StringValue(Build.VERSION.RELEASE);
    }
}
