package app.di2

import app.prefs2.SquadPrefs
import com.velrevo.R
import org.koin.android.ext.koin.androidContext

/** Base URL from resources with its "###" placeholder replaced by the squad id. */
object BaseUrlProvider2 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, String> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): String {
        val baseUrl = scope.androidContext().getString(R.string.base_url)
        val squadPrefs = scope.get<SquadPrefs>(SquadPrefs::class, null, null)
        // Every "###" occurrence is replaced, case-sensitively; a base URL without the placeholder
        // is returned unchanged.
        return baseUrl.replace("###", squadPrefs.squadId, false)
    }
}
