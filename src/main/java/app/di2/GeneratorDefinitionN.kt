/*
 * Wires the remote repository to its API, the scope's JSON mapper, the shared arrayResponseMapper,
 * and a domain mapper.
 */
package app.di2

import app.campaigns.prize.RemoteJalvoDexRepository
import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds RemoteJalvoDexRepository, the remote source; CampaignsPrizesDefinition builds the
 * dao-backed AlraVoRepository.
 */
object GeneratorDefinitionN : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // MapJalvoDexToDomain gets its one dependency from the scope; the other scope lookups are
        // resolved from the declared constructor parameter types.
        return RemoteJalvoDexRepository(
            jalvoDexApi = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapJalvoDex = MapJalvoDexToDomain(
                p1.get(),
            ),
        )
    }
}
