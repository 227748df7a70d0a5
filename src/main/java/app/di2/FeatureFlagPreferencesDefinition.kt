/*
 * Gives Koin a definition function that wraps the app's private FeatureFlagPreferences
 * SharedPreferences file in a PrefsHolder.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PrefsHolder
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext

object FeatureFlagPreferencesDefinition : Lambda<PrefsHolder>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PrefsHolder> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PrefsHolder {
        // Koin's androidContext() throws unless the Koin application was started with an Android
        // context.
        val context: Context = scope.androidContext()
        // Every holder made here reads and writes the same named file.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("FeatureFlagPreferences", Context.MODE_PRIVATE)
        return PrefsHolder(sharedPreferences)
    }
}
