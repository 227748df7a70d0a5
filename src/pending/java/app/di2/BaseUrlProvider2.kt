package app.di2

import app.prefs2.SquadPrefs
import com.velrevo.R
import app.json.e_2

/** Base URL from resources with its "###" placeholder replaced by the squad id. */
object BaseUrlProvider2 : Function2<lu.a_2, iu.a_2, String> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): String {
        val baseUrl = e_2.a(scope).getString(R.string.base_url)
        val squadPrefs = scope.b<SquadPrefs>(SquadPrefs::class, null, null)
        // Every "###" occurrence is replaced, case-sensitively; a base URL without the placeholder
        // is returned unchanged.
        return baseUrl.replace("###", squadPrefs.getSquadId(), false)
    }
}
