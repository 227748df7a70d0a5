/*
 * Supplies Koin with a RatingPreferencesRepository whose single dependency is
 * PhoneVerificationPrefs, resolved from the scope without a qualifier; the ParametersHolder
 * argument is ignored.
 */
package app.di2

import app.data.repository.RatingPreferencesRepository
import app.prefs2.PhoneVerificationPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object RatingPreferencesRepositoryDefinition : Function2<Scope2, ParametersHolder, RatingPreferencesRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RatingPreferencesRepository {
        return RatingPreferencesRepository(
            p1.get(PhoneVerificationPrefs::class, null, null)
        )
    }
}
