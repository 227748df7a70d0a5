/*
 * Macro function that takes no arguments and returns the device's Settings.Secure "android_id" as
 * a StringValue, or the NULL sentinel when that setting is absent.
 */
package app.analytics;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.EvaluationContext;

import java.util.Objects;

public final class AndroidIdFunction implements MacroFunction {
    public final Context context;

    public AndroidIdFunction(Context context) {
        Objects.requireNonNull(context, "null reference");
        this.context = context;
    }

    @Override
    public final Value evaluate(EvaluationContext evaluationContext, Value... values) {
        // A null array fails these checks with IllegalArgumentException, and so does an array with
        // any arguments at all.
        Preconditions.checkArgument(values != null);
        Preconditions.checkArgument(values.length == 0);
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId != null) {
            return new StringValue(androidId);
        } else {
            return SentinelValue.NULL;
        }
    }
}
