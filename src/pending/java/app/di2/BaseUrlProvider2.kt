package app.di2

import app.prefs2.SquadPrefs
import com.velrevo.R
import app.json.e_2

/** Base URL from resources with its "###" placeholder replaced by the squad id. */
object BaseUrlProvider2 : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, String> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): String {
        val baseUrl = e_2.a(scope).getString(R.string.base_url)
        val squadPrefs = scope.b<SquadPrefs>(SquadPrefs::class, null, null)
        // Every "###" occurrence is replaced, case-sensitively; a base URL without the placeholder
        // is returned unchanged.
        return baseUrl.replace("###", squadPrefs.getSquadId(), false)
    }
}
