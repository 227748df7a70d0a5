/*
 * Builds CreditsRepositoryImpl from the credits API, four preference stores, a JSON mapper, and a
 * CreditsMapper, which maps history items.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import app.repository.CreditsRepositoryImpl
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionM0 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Each p1.get() is resolved by parameter type; if any of the seven lookups has no
        // definition in the scope, Koin throws and no repository is created.
        return CreditsRepositoryImpl(
            creditsApi = p1.get(),
            userPreferences = p1.get(),
            checkoutPreferences = p1.get(),
            configPreferences = p1.get(),
            storePreferences = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapCreditsHistoryItem = CreditsMapper(
                p1.get(),
            ),
        )
    }
}
