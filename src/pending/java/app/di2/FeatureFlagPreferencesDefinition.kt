package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PrefsHolder
import kotlin.jvm.internal.Lambda

object FeatureFlagPreferencesDefinition : Lambda<PrefsHolder>(2), Function2<lu.a_2, iu.a_2, PrefsHolder> {
    override fun invoke(scope: lu.a_2, parameters: iu.a_2): PrefsHolder {
        // The context is resolved from the scope, so this definition fails if no Context is
        // registered.
        val context: Context = or.e_2.a(scope)
        // Private mode keeps this preference file readable only by this app; the file name fixes
        // which stored flags are read.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("FeatureFlagPreferences", Context.MODE_PRIVATE)
        return PrefsHolder(sharedPreferences)
    }
}
