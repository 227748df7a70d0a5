/*
 * Builds the purchase event logger for a Koin scope. It wraps a Facebook app events logger for the
 * Android context, a currency worked out from two config values, and the shared bundle mapper.
 */
package analytics

import app.contracts.AppConfigStore
import app.events4.PurchaseEventLogger
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Currency
import java.util.Locale

object AppEventsLoggerFactory : (Scope, ParametersHolder) -> PurchaseEventLogger {

    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseEventLogger {
        val context = scope.androidContext()
        val facebookLogger = AppEventsLogger.newLogger(context)
        val countryCode = scope.get<AppConfigStore>().getSupportEmail()
        val languageCode = scope.get<AppConfigStore>().getSupportPhone()
        // The first config value becomes the Locale's language and the second becomes its country.
        // Currency.getInstance throws IllegalArgumentException when that country has no currency.
        val currency = Currency.getInstance(Locale(countryCode, languageCode))
        val mapper = BundleMapper.instance
        return PurchaseEventLogger(facebookLogger, currency, mapper)
    }
}
