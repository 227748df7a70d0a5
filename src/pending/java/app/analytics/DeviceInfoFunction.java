/*
 * Script builtin that returns a device identification string from android.os.Build. The string is
 * read once, when the function object is constructed: kind 1 captures the model and any other kind
 * captures the brand.
 */
package app.analytics;

import android.os.Build;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.a0_2;

public final class DeviceInfoFunction implements MacroFunction {
    public final String deviceName;
    public final int kind;

    public DeviceInfoFunction(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.deviceName = Build.MODEL;
                return;
            default:
                this.deviceName = Build.BRAND;
                return;
        }
    }

    @Override
    public final Value evaluate(a0_2 evaluationContext, Value... functionArguments) {
        // Both branches behave the same: the arguments must be non-null and empty, and the stored
        // name is returned as a StringValue.
        switch (this.kind) {
            case 0:
                Preconditions.checkArgument(functionArguments != null);
                Preconditions.checkArgument(functionArguments.length == 0);
                return new StringValue(this.deviceName);
            default:
                Preconditions.checkArgument(functionArguments != null);
                Preconditions.checkArgument(functionArguments.length == 0);
                return new StringValue(this.deviceName);
        }
    }
}
