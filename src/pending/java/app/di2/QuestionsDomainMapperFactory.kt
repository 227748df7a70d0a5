/*
 * Gives Koin a definition function for QuestionsDomainMapper; scope and parameters are ignored, so
 * supplied parameters never change the mapper built.
 */
package app.di2

import app.credits.QuestionsDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Creates a new questions mapper each time; nothing is cached.
 */
internal class QuestionsDomainMapperFactory: Function2<Scope2, ParametersHolder, QuestionsDomainMapper> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): QuestionsDomainMapper {
        return QuestionsDomainMapper()
    }

    companion object {
        /**
         * Sharing this one instance works because the factory carries no state between calls.
         */
        @JvmField
        val instance = QuestionsDomainMapperFactory()
    }
}
