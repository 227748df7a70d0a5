package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.obmero.OptionsObmeRoRepository

/**
 * Builds OptionsObmeRoRepository from the scope, using the shared arrayResponseMapper and
 * wrapping one scope lookup in OptionListMappingFunction.
 */
object GeneratorDefinitionL2 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return OptionsObmeRoRepository(
            optionsObmeRoApi = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapOptionObmeRo = OptionListMappingFunction(
                p1.get(),
            ),
        )
    }
}
