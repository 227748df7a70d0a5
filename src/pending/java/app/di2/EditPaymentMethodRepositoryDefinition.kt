package app.di2

import app.checkout.mapping.EditPaymentMethodMapper
import app.credits.RelationshipMapper
import app.data.helpcenter.EditPaymentMethodRepositoryImpl
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

/**
 * Two separate EditPaymentMethodMapper instances are built, one for requests and one for
 * responses; neither comes from the scope.
 */
val EditPaymentMethodRepositoryDefinition : Scope2.(ParametersHolder) -> EditPaymentMethodRepositoryImpl = {
            EditPaymentMethodRepositoryImpl(
                editPaymentMethodApi = get(),
                apiResponseParser = get(),
                singleResponseMapper = RelationshipMapper.singleResponseMapper,
                editPaymentRequestMapper =
                    EditPaymentRequestMapperRef(editPaymentRequestMapper = EditPaymentMethodMapper()),
                editPaymentMapper =
                    EditPaymentMethodMapperReference(editPaymentMethodMapper = EditPaymentMethodMapper())
            )
        }
