package app.di2

import app.campaigns.prize.AlraVoRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds AlraVoRepository from two daos and a mapper, all three taken directly from the
 * scope.
 */
object CampaignsPrizesDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return AlraVoRepository(
            campaignsDao = p1.get(),
            prizesDao = p1.get(),
            jalvoDexMapper = p1.get(),
        )
    }
}
