/*
 * Builds an AppsFlyerEventTracker from the AppsFlyer SDK singleton and Koin's Android context.
 */
package analytics

import app.events4.AppsFlyerEventTracker
import com.appsflyer.AppsFlyerLib
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppsFlyerFactory {

  /**
   * androidContext() throws if Koin was started without an Android context.
   */
  val instance: (Scope, ParametersHolder) -> AppsFlyerEventTracker = { me, _ ->
    AppsFlyerEventTracker(
      appsFlyer = AppsFlyerLib.getInstance(),
      context = me.androidContext()
    )
  }
}
