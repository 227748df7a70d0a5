/*
 * Builds GetMyOrdersUseCase from two MyOrdersService implementations told apart by name
 * qualifiers. It also receives the user session, the token store, an adapter over the resolved
 * ApiClient, the app config store, and a resolver that holds the scope itself.
 */
package app.di2

import mappers.ApiClient
import app.cart.reorder.GetMyOrdersUseCase
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.orders3.MyOrdersService
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.named

object MyOrdersDefinition : Lambda<GetMyOrdersUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetMyOrdersUseCase> {
    /**
     * Both services share one type, so only the qualifier decides which goes first and which
     * second. Swapping the two names would still compile.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): GetMyOrdersUseCase = GetMyOrdersUseCase(
        scope.get(MyOrdersService::class, named("myOrdersRepository"), null) as MyOrdersService,
        scope.get(MyOrdersService::class, named("myOrdersLegacyRepository"), null) as MyOrdersService,
        scope.get(UserSession::class, null, null) as UserSession,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        OrdersPresentationMapperRef(scope.get(ApiClient::class, null, null) as ApiClient),
        scope.get(AppConfigStore::class, null, null) as AppConfigStore,
        LazyServiceResolver(scope)
    )
}
