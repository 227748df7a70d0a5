/*
 * Koin factory that opens the app-private SharedPreferences file named CampaignPrizePreferences
 * and wraps it in a new PreferencesHolder.
 */
package app.di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import org.koin.android.ext.koin.androidContext as getAndroidContext
import app.prefs2.PreferencesHolder

object CampaignPrizePreferencesFactory : (Scope2, ParametersHolder) -> PreferencesHolder {
    override fun invoke(scope: Scope2, params: ParametersHolder): PreferencesHolder {
        // Requires an Android context registered with Koin; without one this call throws.
        val context = scope.getAndroidContext()
        val sharedPreferences = context.getSharedPreferences("CampaignPrizePreferences", Context.MODE_PRIVATE)

        return PreferencesHolder(sharedPreferences)
    }
}
