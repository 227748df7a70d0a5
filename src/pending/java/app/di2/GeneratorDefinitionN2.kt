/*
 * Builds an InformationObmeRoRepository for a Koin scope, resolving its API and the mapping
 * function's dependency from that scope.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.obmero.InformationObmeRoRepository

/**
 * Builds InformationObmeRoRepository; it takes no apiResponseParser, only
 * singleResponseMapper and a mapping function.
 */
object GeneratorDefinitionN2 : Function2<Scope2, ParametersHolder, Any> {
    /**
     * The parameters holder p2 is never read, so values passed at injection time have no effect.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Each call constructs a new repository and a new mapping function, returned as Any to
        // match the Function2 signature.
        return InformationObmeRoRepository(
            obmeRoApi = p1.get(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper,
            obmeRoInfoMappingFunction = ObmeRoInfoMappingFunction(
                p1.get(),
            ),
        )
    }
}
