/*
 * Koin definition that builds EditPaymentMethodRepositoryImpl with positional arguments, so their
 * order must match the constructor's parameter order.
 */
package app.di2

import helpcenter.EditPaymentMethodMapper
import app.credits.RelationshipMapper
import app.data.helpcenter.EditPaymentMethodRepositoryImpl
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

/**
 * The first two arguments come from the scope, and each mapper wrapper gets its own
 * EditPaymentMethodMapper instance.
 */
val EditPaymentMethodRepositoryDefinition : Scope2.(ParametersHolder) -> EditPaymentMethodRepositoryImpl = {
            EditPaymentMethodRepositoryImpl(
                get(),
                get(),
                RelationshipMapper.singleResponseMapper,
                EditPaymentRequestMapperRef(EditPaymentMethodMapper()),
                EditPaymentMethodMapperReference(EditPaymentMethodMapper())
            )
        }
