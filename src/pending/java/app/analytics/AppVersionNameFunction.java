/*
 * Macro function that takes no arguments and returns the installed app's version name as a string
 * value, read through the context's package manager. A failed lookup is logged and yields the
 * undefined sentinel rather than an exception.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

import util.StringBuilderUtil;

/**
 * Macro function to request the app version name via PackageManager.
 *
 */
public final class AppVersionNameFunction implements MacroFunction {

    public final Context context;

    public AppVersionNameFunction(Context context) {
        Objects.requireNonNull(context, "null reference");
        this.context = context;
    }

    @Override
    public Value evaluate(com.google.android.gms.internal.gtm.a0_2 evaluationContext, Value... args) {
        Preconditions.a(args != null);
        Preconditions.a(args.length == 0);
        try {
          PackageInfo packageInfo = context
              .getPackageManager()
              .getPackageInfo(context.getPackageName(), /* flags */ 0);
          // The version name is passed through unchanged, so it can be null when the app declares
          // no version name.
          return new StringValue(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
          String packageName = context.getPackageName();
          // String.valueOf of the exception gives its class name and message and is never null
          // here, so its length can be added directly below.
          String error = String.valueOf(e);
          // 25 reserves room for the fixed text "Package name " (13) and " not found. " (12).
          Log2.d(
              new StringBuilder(
                      error.length() + StringBuilderUtil.addLength(packageName, 25))
                  .append("Package name ")
                  .append(packageName)
                  .append(" not found. ")
                  .append(error)
                  .toString());
          return SentinelValue.UNDEFINED;
        }
      }

}
