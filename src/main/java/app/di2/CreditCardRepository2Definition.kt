/*
 * Koin definition that builds CreditCardRepository2, taking creditCardsApi from the scope and
 * ignoring the passed parameters.
 */
package app.di2

import app.data.repository.CreditCardRepository2
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

val CreditCardRepository2Definition : Scope2.(ParametersHolder) -> CreditCardRepository2 = {
            CreditCardRepository2(creditCardsApi = get())
        }
