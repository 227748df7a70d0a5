/*
 * Koin definition that assembles CreditCardRepository from scope-resolved dependencies plus two
 * mapping functions chosen here.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.CreditCardRepository
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

/**
 * Internal visibility limits it to this module; creditCardMapper is resolved from the scope and
 * wrapped in CreditCardMapperFunction.
 */
internal val CreditCardRepositoryDefinition : Scope2.(ParametersHolder) -> CreditCardRepository = {
            CreditCardRepository(
                creditCardsApi = get(),
                jsonMapper = get(),
                mapJsonApi = RelationshipMapper.singleResponseMapper,
                mapCreditCard = CreditCardMapperFunction(creditCardMapper = get())
            )
        }
