package app.di2

import app.presentation.OrderStatusRepository
import org.koin.core.scope.Scope

@Suppress("ClassName")
object PresenterFactory : (Scope, iu.a_2) -> OrderStatusRepository {
    /**
     * Builds a new instance per call and needs nothing from the scope.
     */
    override fun invoke(scope: Scope, parameters: iu.a_2): OrderStatusRepository =
        OrderStatusRepository()
}
