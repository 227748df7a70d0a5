/*
 * Creates a SurveyRepository backed by the SurveyApi instance that the supplied Koin scope
 * resolves with no qualifier or parameters.
 */
package app.di2

import app.data.repository.SurveyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.network.api2.SurveyApi

object TaxFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return SurveyRepository(p1.get(SurveyApi::class, null, null))
    }
}
