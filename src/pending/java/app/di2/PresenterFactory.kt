/*
 * Factory that ignores its scope and parameters and creates a new OrderStatusRepository instance
 * each time it is called.
 */
package app.di2

import app.presentation.OrderStatusRepository
import org.koin.core.scope.Scope

@Suppress("ClassName")
object PresenterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> OrderStatusRepository {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): OrderStatusRepository =
        OrderStatusRepository()
}
