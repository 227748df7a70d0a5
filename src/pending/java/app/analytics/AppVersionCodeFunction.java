/*
 * Macro function that takes no arguments and returns the installed app's version code as a number
 * value, looked up through the context's package manager. If the package lookup fails, the failure
 * is logged and the undefined sentinel is returned instead of throwing.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

import util.StringBuilderUtil;

/**
 * Macro function to request the app version code via PackageManager.
 *
 */
public final class AppVersionCodeFunction implements MacroFunction {

    public final Context context;

    public AppVersionCodeFunction(Context context) {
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
          // The int version code is passed on as a double, so code 42 becomes 42.0.
          return new NumberValue((double) packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
          String packageName = context.getPackageName();
          String message = e.getMessage();
          // The capacity starts at 25, the length of the fixed text "Package name " (13) plus "
          // not found. " (12), and is grown by both variable strings.
          Log2.d(
              new StringBuilder(
                      StringBuilderUtil.addLength(message,
                              StringBuilderUtil.addLength(packageName, 25)) )
                  .append("Package name ")
                  .append(packageName)
                  .append(" not found. ")
                  .append(message)
                  .toString());
          // Returning the sentinel lets callers treat a missing package as an undefined result
          // rather than catching an exception.
          return SentinelValue.UNDEFINED;
        }
      }
}
