package app.di2

import app.data.repository.CreditCardRepository2
import app.di.Scope2
import app.di.parameters.ParametersHolder

/**
 * Takes only the card API, with no parser or mappers, unlike CreditCardRepository.
 */
val CreditCardRepository2Definition : Scope2.(ParametersHolder) -> CreditCardRepository2 = {
            CreditCardRepository2(creditCardApi = get())
        }
